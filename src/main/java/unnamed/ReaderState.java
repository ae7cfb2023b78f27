/*
 * Reader state of the kind-11 holder, made from its options.
 */
package unnamed;

public final class ReaderState {
    public final ReaderOptions options;

    public ReaderState(ReaderOptions options) {
        this.options = options;
    }
}
