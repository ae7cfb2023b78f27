/*
 * Unlocks a cipher for an item stored with requireAuthentication (a biometric or device prompt).
 */
package unnamed;

import javax.crypto.Cipher;

public interface AuthHelper {
    Cipher authenticate(Cipher cipher) throws AuthException;
}
