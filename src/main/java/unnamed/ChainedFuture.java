/*
 * A settable future: DispatchTask kind 0 copies another future's outcome into it.
 */
package unnamed;

public class ChainedFuture extends TrustedBaseFuture {
    public boolean complete(Object value) {
        return finish(value == null ? NULL : value);
    }

    public boolean setException(Throwable cause) {
        return finish(new FailureState(cause));
    }
}
