/*
 * Factory placed as a ValueHolder's delegate; its kind says what it makes.
 */
package unnamed;

public final class KindFactory {
    public final int kind;

    public KindFactory(int kind) {
        this.kind = kind;
    }
}
