/*
 * Small adapter whose kind picks its role: kind 21 is the split strategy on the characters its
 * CharFilter matches; as the weighted map's weigher it gives a value's size.
 */
package unnamed;

import java.util.Collection;

public final class KindAdapter implements SplitStrategy {
    public final int kind;
    public final Object target;

    public KindAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int separatorStart(CharSequence text, int from) {
        CharFilter matcher = (CharFilter) target;
        for (int i = from; i < text.length(); i++) {
            if (matcher.matches(text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int separatorEnd(int start) {
        return start + 1;
    }

    /**
     * Bytes of an array, characters of a text, elements of a collection; any other value weighs 1.
     */
    public int sizeOf(Object value) {
        if (value instanceof byte[]) {
            return ((byte[]) value).length;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length();
        }
        return value instanceof Collection ? ((Collection) value).size() : 1;
    }
}
