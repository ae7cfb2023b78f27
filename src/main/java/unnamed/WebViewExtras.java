/*
 * Optional extras for WebViewFactory.create; the callers set none.
 */
package unnamed;

public final class WebViewExtras {
}
