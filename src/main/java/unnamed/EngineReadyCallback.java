/*
 * Built for each engine load (it makes that engine the loader's latest); runs when the engine's page
 * has finished loading and records the page-load latency in the shared list.
 */
package unnamed;

import java.util.List;

public final class EngineReadyCallback implements Runnable {
    final List<Long> latencies;
    final long startTime;

    public EngineReadyCallback(ScriptEngineLoader loader, List<Long> latencies, long startTime,
            EngineLoadListener listener, ScriptEngine engine) {
        this.latencies = latencies;
        this.startTime = startTime;
        loader.engine = engine;
    }

    @Override
    public void run() {
        long latency = System.currentTimeMillis() - startTime;
        latencies.add(latency);
        AdLog.debug("LoadNewJavascriptEngine(onEngLoaded) latency is " + latency + " ms.");
    }
}
