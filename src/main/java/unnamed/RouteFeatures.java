/*
 * The preferred media-route features handed to a route discovery preference.
 */
package unnamed;

import java.util.ArrayList;

public class RouteFeatures extends ArrayList<String> {
}
