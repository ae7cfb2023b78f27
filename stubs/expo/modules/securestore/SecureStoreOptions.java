/*
 * Stand-in for expo-secure-store's SecureStoreOptions (no registry serves it): the options of a
 * Secure Store call, of which only the keychain service is read here.
 */
package expo.modules.securestore;

public class SecureStoreOptions {
    public String keychainService;

    public SecureStoreOptions(String keychainService) {
        this.keychainService = keychainService;
    }

    public String getKeychainService() {
        return keychainService;
    }
}
