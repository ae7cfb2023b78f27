/*
 * The shared immutable empty header map.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class EmptyEntries extends AbstractMap<String, List<String>> {
    public static final EmptyEntries INSTANCE = new EmptyEntries();

    private EmptyEntries() {
    }

    @Override
    public Set<Entry<String, List<String>>> entrySet() {
        return Collections.emptySet();
    }
}
