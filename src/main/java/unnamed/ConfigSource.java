/*
 * Source of configuration, paired with a SettingsStore in ConfigPair.
 */
package unnamed;

public interface ConfigSource {
}
