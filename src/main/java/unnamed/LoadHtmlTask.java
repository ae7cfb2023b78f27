/*
 * Loads raw HTML into an engine's WebView verbatim (loadDataWithBaseURL keeps '#' and '%' as they are).
 */
package unnamed;

public final class LoadHtmlTask implements Runnable {
    final ScriptEngine engine;
    final String html;

    public LoadHtmlTask(ScriptEngine engine, String html, int kind) {
        this.engine = engine;
        this.html = html;
    }

    @Override
    public void run() {
        engine.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
