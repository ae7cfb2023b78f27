/*
 * Parses a URL, resolving it against a base URL when one is given; a result that is not an
 * http(s) URL with a host throws IllegalArgumentException.
 */
package unnamed;

import java.net.URI;

public final class ParsedUrlBuilder {
    private URI uri;

    public ParsedUrlBuilder parse(ParsedUrl base, String input) {
        URI parsed = base == null ? URI.create(input.trim()) : base.uri.resolve(input.trim());
        String scheme = parsed.getScheme();
        if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) || parsed.getHost() == null) {
            throw new IllegalArgumentException("Invalid URL: " + input);
        }
        uri = parsed.normalize();
        return this;
    }

    public ParsedUrl build() {
        if (uri == null) throw new IllegalStateException("no URL parsed");
        return new ParsedUrl(uri);
    }
}
