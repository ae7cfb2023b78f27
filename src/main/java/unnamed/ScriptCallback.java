/*
 * Runnable that runs the callback it wraps; wrapped may be set after construction.
 */
package unnamed;

public final class ScriptCallback implements Runnable {
    public Runnable wrapped;

    public ScriptCallback() {
    }

    public ScriptCallback(int kind, Runnable wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void run() {
        wrapped.run();
    }
}
