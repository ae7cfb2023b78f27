/*
 * A stored Secure Store item that cannot be decrypted as it is.
 */
package unnamed;

public class DecryptException extends Exception {
    public DecryptException(String message) {
        super(message);
    }
}
