/*
 * Hears how one engine load ends: loaded with the engine, or failed (with a reported cause).
 */
package unnamed;

public class EngineLoadListener {
    public ScriptEngine engine;
    public boolean failed;
    public String failureTag;
    public Throwable failure;

    public void loaded(ScriptEngine engine) {
        this.engine = engine;
    }

    public void fail() {
        failed = true;
    }

    public void reportFailure(String tag, Throwable error) {
        failureTag = tag;
        failure = error;
        fail();
    }
}
