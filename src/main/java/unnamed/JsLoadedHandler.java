/*
 * Handler of the page's /jsLoaded message: unless the load already ended, the listener hears the
 * engine loaded.
 */
package unnamed;

public final class JsLoadedHandler implements Runnable {
    final long startTime;
    final EngineLoadListener listener;
    final ScriptEngine engine;

    public JsLoadedHandler(ScriptEngineLoader loader, long startTime, EngineLoadListener listener, ScriptEngine engine) {
        this.startTime = startTime;
        this.listener = listener;
        this.engine = engine;
    }

    @Override
    public void run() {
        if (listener.failed || listener.engine != null) {
            return;
        }
        AdLog.debug("onGmsgJsLoaded after " + (System.currentTimeMillis() - startTime) + " ms.");
        listener.loaded(engine);
    }
}
