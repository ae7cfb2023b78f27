/*
 * Presents the values of an IndexedHashMap as a live collection: queries and removals act directly
 * on the map, adding is refused, and every removal path first calls the map's mutability check.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class ValuesView extends AbstractCollection implements Collection, CollectionMarker
{
    /**
     * The view holds no state of its own, so changes made through it or through the map show up on
     * both sides.
     */
    public final IndexedHashMap map;
    
    public ValuesView(final IndexedHashMap map) {
        this.map = map;
    }
    
    @Override
    public final boolean add(final Object o) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final boolean addAll(final Collection collection) {
        // getClass forces a NullPointerException for a null argument before the
        // UnsupportedOperationException is thrown.
        collection.getClass();
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final void clear() {
        this.map.clear();
    }
    
    @Override
    public final boolean contains(final Object o) {
        return this.map.containsValue(o);
    }
    
    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }
    
    @Override
    public final Iterator iterator() {
        final IndexedHashMap map = this.map;
        map.getClass();
        return new IndexedMapIterator(map, 2);
    }
    
    @Override
    public final boolean remove(final Object o) {
        final IndexedHashMap map = this.map;
        map.checkMutable();
        // Only the single index returned is removed, so with duplicate values one call removes one
        // entry; a negative index, such as -1 for a missing value, returns false.
        final int index = map.indexOfValue(o);
        if (index < 0) {
            return false;
        }
        map.removeEntryAt(index);
        return true;
    }
    
    @Override
    public final boolean removeAll(final Collection collection) {
        collection.getClass();
        this.map.checkMutable();
        // After the mutability check, AbstractCollection does the work through this view's
        // iterator.
        return super.removeAll(collection);
    }
    
    @Override
    public final boolean retainAll(final Collection collection) {
        collection.getClass();
        this.map.checkMutable();
        return super.retainAll(collection);
    }
    
    @Override
    public final int size() {
        return this.map.entryCount;
    }
}
