/*
 * Configuration flags of the script engine.
 */
package unnamed;

public final class ConfigFlags {
    // When true, only an engine context in the Play services package gets the /requestReload handler.
    public static final FlagKey reloadRestricted = new FlagKey(false);
}
