/*
 * WebView features checked by the message bridge; each is webkit's own feature, supported when
 * the framework or the installed WebView provider reports it.
 */
package unnamed;

import androidx.webkit.internal.ApiFeature;
import androidx.webkit.internal.WebViewFeatureInternal;

public final class WebViewFeatures {
    public static final ApiFeature ARRAY_BUFFER = WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER;
}
