/*
 * An absolute http or https URL with its host; built by ParsedUrlBuilder.
 */
package unnamed;

import java.net.URI;

public final class ParsedUrl {
    public final URI uri;
    public final String hostName;

    public ParsedUrl(URI uri) {
        this.uri = uri;
        this.hostName = uri.getHost();
    }

    public URI toUri() {
        return uri;
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
