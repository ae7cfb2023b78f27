/*
 * One cookie with its attributes; toHeader formats it as a Set-Cookie header value.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Immutable cookie whose fields toHeader writes out in a fixed order: name=value, then expiry,
 * domain, path, secure and httponly.
 */
public final class CookieEntry {
    public final String name;
    public final String value;
    public final long expiresAt;
    public final String domain;
    public final String path;
    public final boolean secure;
    public final boolean httpOnly;
    public final boolean persistent;
    public final boolean hostOnly;

    public CookieEntry(String name, String value, long expiresAt, String domain, String path, boolean secure, boolean httpOnly, boolean persistent, boolean hostOnly) {
        this.name = name;
        this.value = value;
        this.expiresAt = expiresAt;
        this.domain = domain;
        this.path = path;
        this.secure = secure;
        this.httpOnly = httpOnly;
        this.persistent = persistent;
        this.hostOnly = hostOnly;
    }

    // With forObsoleteRfc2965 the domain gets a leading dot, as RFC 2965 cookie stores expect.
    public String toHeader(boolean forObsoleteRfc2965) {
        StringBuilder sb = new StringBuilder(name).append('=').append(value);
        // A non-persistent (session) cookie gets neither expires nor max-age.
        if (persistent) {
            // Long.MIN_VALUE is written as max-age=0 instead of being formatted as a date.
            if (expiresAt == Long.MIN_VALUE) {
                sb.append("; max-age=0");
            } else {
                // A new formatter is made on each call because SimpleDateFormat is not
                // thread-safe; Locale.US keeps English day and month names, and the GMT zone
                // matches the literal suffix.
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                sb.append("; expires=").append(format.format(new Date(expiresAt)));
            }
        }
        // A host-only cookie omits the domain attribute, so it applies only to the host that set
        // it.
        if (!hostOnly) {
            sb.append("; domain=");
            if (forObsoleteRfc2965) sb.append('.');
            sb.append(domain);
        }
        // The path is always written; for a session, host-only cookie a=b with path / the result
        // is just "a=b; path=/".
        sb.append("; path=").append(path);
        if (secure) sb.append("; secure");
        if (httpOnly) sb.append("; httponly");
        return sb.toString();
    }
}
