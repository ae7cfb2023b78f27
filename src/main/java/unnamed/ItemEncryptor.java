/*
 * Key naming and key-store entry creation of a Secure Store encryptor.
 */
package unnamed;

import expo.modules.securestore.SecureStoreOptions;

import java.security.KeyStore;

public interface ItemEncryptor {
    String getEncryptionKeyName(SecureStoreOptions options);

    String getKeyName(SecureStoreOptions options, boolean requireAuthentication);

    KeyStore.Entry createKeyEntry(KeyStore keyStore, SecureStoreOptions options);
}
