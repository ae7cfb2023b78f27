/*
 * Option flags for the kind-11 holder's reader.
 */
package unnamed;

public final class ReaderOptions {
    public final int flags;

    public ReaderOptions(int flags) {
        this.flags = flags;
    }
}
