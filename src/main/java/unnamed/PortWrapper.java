/*
 * App-side wrapper of one web message port, holding the port's boundary interface.
 */
package unnamed;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public final class PortWrapper {
    public WebMessagePortBoundaryInterface boundary;
}
