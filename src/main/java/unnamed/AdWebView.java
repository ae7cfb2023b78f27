/*
 * WebView of a script engine: JavaScript on, page-load callback through its client, and the page's
 * messages (gmsg.send(path)) routed to the handler registered for that path.
 */
package unnamed;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdWebView extends WebView {
    public final Map<String, Runnable> handlers = new ConcurrentHashMap<>();
    final Client client = new Client();

    public AdWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(client);
        addJavascriptInterface(this, "gmsg");
    }

    public WebView getView() {
        return this;
    }

    public Client getViewClient() {
        return client;
    }

    // Called by the page on the JavaScript bridge thread; the handler runs on the main thread.
    @JavascriptInterface
    public void send(String path) {
        Runnable handler = handlers.get(path);
        if (handler != null) {
            ScriptEngine.post(handler);
        }
    }

    public static class Client extends WebViewClient {
        public ScriptCallback loadListener;

        @Override
        public void onPageFinished(WebView view, String url) {
            if (loadListener != null) {
                loadListener.run();
            }
        }
    }
}
