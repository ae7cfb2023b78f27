/*
 * Flags read by DispatchTask, with their defaults.
 */
package unnamed;

public final class Flags {
    // Name of the id resource (res/values/ids.xml) under which a view's skip tag is stored.
    public static final FlagKey contentTagIdName = new FlagKey("ad_content_tag");
    public static final FlagKey engineLoadDelayMs = new FlagKey(10000);
    public static final FlagKey reportEngineErrors = new FlagKey(false);
    public static final FlagKey reportEngineErrorsQuietly = new FlagKey(false);
}
