/*
 * Owns a KeyedRegistry.
 */
package unnamed;

public class RegistryOwner {
    public final KeyedRegistry registry = new KeyedRegistry();
}
