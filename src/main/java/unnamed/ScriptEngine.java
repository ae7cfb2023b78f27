/*
 * JavaScript engine backed by a non-drawing AdWebView; the page messages it by path (see AdWebView.send).
 */
package unnamed;

public final class ScriptEngine {
    public AdWebView webView;

    public void registerHandler(String path, Runnable handler) {
        webView.handlers.put(path, handler);
    }

    public void unregisterHandler(String path, Runnable handler) {
        webView.handlers.remove(path, handler);
    }

    // Engine work runs on the main thread.
    public static void post(Runnable task) {
        UiThreads.mainHandler.post(task);
    }
}
