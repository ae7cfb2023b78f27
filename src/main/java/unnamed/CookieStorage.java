/*
 * Cookie jar role: loads the cookies to send to a URL and saves the cookies a URL set.
 */
package unnamed;

import java.util.List;

public interface CookieStorage {
    List loadCookies(ParsedUrl url);

    void saveCookies(ParsedUrl url, List cookies);
}
