/*
 * Continuation of the suspended caller of a Secure Store read; handed through decryptKey.
 */
package unnamed;

public interface SuspendHandle {
}
