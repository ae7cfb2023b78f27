/*
 * Loads content into an engine's WebView: kind 0 an HTML page given as text, kind 1 a URL.
 */
package unnamed;

public final class LoadContentTask implements Runnable {
    final ScriptEngine engine;
    final String content;
    final int kind;

    public LoadContentTask(ScriptEngine engine, String content, int kind) {
        this.engine = engine;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            engine.webView.loadData(content, "text/html", "UTF-8");
        } else {
            engine.webView.loadUrl(content);
        }
    }
}
