/*
 * Keeps the playlist result lists delivered for a source, by index.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public class SourceHolder {
    public final HashMap<Integer, List> results = new HashMap<>();
}
