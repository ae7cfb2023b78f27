/*
 * Host canonicalization: lowercase ASCII (IDN) form, or null for a host that is not valid.
 */
package unnamed;

import java.net.IDN;
import java.net.InetAddress;
import java.util.Locale;

public final class HostNames {
    public static String canonicalize(String host) {
        if (host == null || host.isEmpty()) return null;
        if (host.startsWith("[") && host.endsWith("]")) host = host.substring(1, host.length() - 1);
        try {
            if (host.indexOf(':') >= 0) {
                // The brackets keep InetAddress to literal parsing, with no name lookup.
                InetAddress.getByName("[" + host + "]");
                return host.toLowerCase(Locale.US);
            }
            String ascii = IDN.toASCII(host, IDN.USE_STD3_ASCII_RULES).toLowerCase(Locale.US);
            return ascii.isEmpty() || ascii.startsWith(".") || ascii.endsWith(".") ? null : ascii;
        } catch (Exception e) {
            return null;
        }
    }
}
