/*
 * Holder whose final fields pair a ConfigSource with a SettingsStore, set once at construction.
 */
package unnamed;

public final class ConfigPair {
    public final ConfigSource first;
    public final SettingsStore second;

    public ConfigPair(ConfigSource configSource, SettingsStore settingsStore) {
        this.first = configSource;
        this.second = settingsStore;
    }
}
