/*
 * Media route selector: the control categories a route must offer.
 */
package unnamed;

import java.util.List;

public class RouteFilter {
    public final List<String> categories;

    public RouteFilter(String... categories) {
        this.categories = List.of(categories);
    }
}
