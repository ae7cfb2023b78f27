/*
 * What DispatchTask kind 28 loads an engine from; engine is the one of its latest load.
 */
package unnamed;

import android.content.Context;

public final class ScriptEngineLoader {
    public final Context engineContext;
    public final EngineConfig engineConfig;
    public final String javascriptPath;
    public ScriptEngine engine;

    public ScriptEngineLoader(Context engineContext, EngineConfig engineConfig, String javascriptPath) {
        this.engineContext = engineContext;
        this.engineConfig = engineConfig;
        this.javascriptPath = javascriptPath;
    }
}
