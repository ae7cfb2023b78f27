/*
 * What the app asks for in an ad request: content URL and keywords.
 */
package unnamed;

import java.util.List;

public final class AdRequestData {
    public final String contentUrl;
    public final List<String> keywords;

    public AdRequestData(String contentUrl, List<String> keywords) {
        this.contentUrl = contentUrl;
        this.keywords = keywords;
    }
}
