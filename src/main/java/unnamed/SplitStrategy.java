/*
 * How a splitter finds its separators; iterator cuts the text into parts, trimmed by the splitter's
 * CharFilter (primary) and with at most counter parts, the last taking the rest.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface SplitStrategy {
    /** Index of the first separator at or after from, or -1. */
    int separatorStart(CharSequence text, int from);

    int separatorEnd(int start);

    default Iterator iterator(TypedHolder splitter, CharSequence text) {
        CharFilter trimmer = (CharFilter) splitter.primary;
        int limit = splitter.counter;
        ArrayList parts = new ArrayList();
        for (int from = 0; from >= 0; ) {
            int start = from, end = separatorStart(text, from);
            if (end < 0 || --limit == 0) {
                end = text.length();
                from = -1;
            } else {
                from = separatorEnd(end);
            }
            while (start < end && trimmer.matches(text.charAt(start))) {
                start++;
            }
            while (end > start && trimmer.matches(text.charAt(end - 1))) {
                end--;
            }
            parts.add(text.subSequence(start, end).toString());
        }
        return parts.iterator();
    }
}
