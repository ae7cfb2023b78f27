/*
 * Decrypts a Secure Store item with AES-GCM: "ct" holds the ciphertext and "iv" the IV (both Base64),
 * "tlen" the tag length in bits; "requireAuthentication" items are unlocked through the AuthHelper.
 */
package unnamed;

import android.util.Base64;

import expo.modules.securestore.SecureStoreOptions;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AesEncryptor {

    // The decryption finishes before returning, so the suspend handle is never resumed.
    public Object decryptItem(String key, JSONObject item, KeyStore.SecretKeyEntry keyEntry, SecureStoreOptions options, AuthHelper authHelper, SuspendHandle suspendHandle) throws JSONException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, DecryptException, AuthException {
        int tagLength = item.getInt("tlen");
        if (tagLength < 96) {
            throw new DecryptException("Authentication tag length must be at least 96 bits long for " + key + " in " + options.getKeychainService());
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, keyEntry.getSecretKey(), new GCMParameterSpec(tagLength, Base64.decode(item.getString("iv"), Base64.DEFAULT)));
        if (item.optBoolean("requireAuthentication")) {
            if (authHelper == null) {
                throw new AuthException("Authentication is required to read " + key);
            }
            cipher = authHelper.authenticate(cipher);
        }
        return new String(cipher.doFinal(Base64.decode(item.getString("ct"), Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
