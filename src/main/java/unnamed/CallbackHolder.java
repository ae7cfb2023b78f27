/*
 * A dismiss callback tied to the PromiseHolder that owns it.
 */
package unnamed;

public final class CallbackHolder {
    public final PromiseHolder owner;

    public CallbackHolder(PromiseHolder owner) {
        this.owner = owner;
    }
}
