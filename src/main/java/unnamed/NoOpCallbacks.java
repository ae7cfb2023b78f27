/*
 * Shared callback that does nothing beyond noting its calls, for holders that need one.
 */
package unnamed;

public final class NoOpCallbacks {
    public static final MultiCallback NO_OP = new MultiCallback(0);
}
