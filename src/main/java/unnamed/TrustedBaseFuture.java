/*
 * A BaseFuture whose state field is trusted to be its outcome, so a failure can be read from it
 * directly (DispatchTask kind 0) instead of through get.
 */
package unnamed;

public abstract class TrustedBaseFuture extends BaseFuture {
}
