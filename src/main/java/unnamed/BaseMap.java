/*
 * Base of the immutable maps the pair builders make; AbstractMap already refuses put, and the
 * entry iterators refuse remove.
 */
package unnamed;

import java.util.AbstractMap;

public abstract class BaseMap extends AbstractMap {
}
