/*
 * Runs engineLoadDelayMs after an engine load started: if /jsLoaded has not come by then, the
 * listener fails and the engine's WebView is destroyed.
 */
package unnamed;

import java.util.List;

public final class EngineTimeoutTask implements Runnable {
    final EngineLoadListener listener;
    final ScriptEngine engine;
    final List<Long> latencies;
    final long startTime;

    public EngineTimeoutTask(ScriptEngineLoader loader, EngineLoadListener listener, ScriptEngine engine,
            List<Long> latencies, long startTime, int kind) {
        this.listener = listener;
        this.engine = engine;
        this.latencies = latencies;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        if (listener.failed || listener.engine != null) {
            return;
        }
        listener.fail();
        AdLog.debug("Could not receive /jsLoaded in " + Flags.engineLoadDelayMs.getValue() + " ms. Page load latencies "
                + latencies + " ms. Total latency " + (System.currentTimeMillis() - startTime) + " ms.");
        engine.webView.destroy();
    }
}
