/*
 * Unchecked wrapper a continuation throws around the real cause of its failure.
 */
package unnamed;

public class ContinuationException extends RuntimeException {
    public ContinuationException(Throwable cause) {
        super(cause);
    }
}
