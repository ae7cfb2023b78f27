/*
 * Key of one flag; creating it puts its default value into FlagRegistry.shared.
 */
package unnamed;

public final class FlagKey {
    public FlagKey(Object defaultValue) {
        FlagRegistry.shared.values.put(this, defaultValue);
    }

    public Object getValue() {
        return FlagRegistry.shared.values.get(this);
    }
}
