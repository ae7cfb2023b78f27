/*
 * Handler of the page's /requestReload message: unregisters itself (through callback) and loads a
 * fresh engine from the loader.
 */
package unnamed;

public final class ReloadHandler implements Runnable {
    final ScriptEngineLoader loader;
    final ScriptEngine engine;
    final ScriptCallback callback;

    public ReloadHandler(ScriptEngineLoader loader, ScriptEngine engine, ScriptCallback callback) {
        this.loader = loader;
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public void run() {
        AdLog.debug("JS engine is requesting an update");
        engine.unregisterHandler("/requestReload", callback.wrapped);
        new DispatchTask(loader, 28, new EngineLoadListener()).run();
    }
}
