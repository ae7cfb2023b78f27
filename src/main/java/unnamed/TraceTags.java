/*
 * Tag under which session work is traced.
 */
package unnamed;

public final class TraceTags {
    public static final String tag = "SessionBridge";
}
