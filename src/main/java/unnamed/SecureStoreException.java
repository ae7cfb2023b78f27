/*
 * Secure Store failure carrying its error code.
 */
package unnamed;

public class SecureStoreException extends RuntimeException {
    public final int code;

    public SecureStoreException(String message, int code) {
        super(message);
        this.code = code;
    }
}
