/*
 * App-side peer of the page's JavaScript reply proxy, holding its boundary interface.
 */
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class ReplyProxy {
    public final JsReplyProxyBoundaryInterface boundary;

    public ReplyProxy(JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
