/*
 * WebView provider factory role (ProxyHolder wraps the real one) and the factory of ad WebViews.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface WebViewFactory {
    WebViewProviderBoundaryInterface createWebView(WebView webview);

    String[] getFeatures();

    ProfileStoreBoundaryInterface getProfileStore();

    StaticsBoundaryInterface getStatics();

    // Builds an ad WebView of the given size and config; the arguments passed null are not used.
    static AdWebView create(Context context, ViewSize size, String html, boolean a, boolean b, Object c, Object d,
            EngineConfig config, Object e, Object f, WebViewExtras extras, Object g, Object h, Object i, Object j,
            Object k) {
        AdWebView view = new AdWebView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
        view.getSettings().setUserAgentString(config.userAgent);
        return view;
    }
}
