/*
 * Authentication needed to unlock a Secure Store item was missing or failed.
 */
package unnamed;

public class AuthException extends Exception {
    public AuthException(String message) {
        super(message);
    }
}
