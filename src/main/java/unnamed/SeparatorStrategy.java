/*
 * Split strategy for a separator of several characters.
 */
package unnamed;

/**
 * Finds a multi-character separator by plain substring search; separatorEnd gives the index just
 * past a match.
 */
public final class SeparatorStrategy implements SplitStrategy {
    public final String separator;
    public final int kind;

    public SeparatorStrategy(String separator, int kind) {
        this.separator = separator;
        this.kind = kind;
    }

    @Override
    public int separatorStart(CharSequence text, int from) {
        // Returns -1 when no occurrence remains at or after from.
        return text.toString().indexOf(separator, from);
    }

    @Override
    public int separatorEnd(int start) {
        // For example, "::" found at 4 ends at 6.
        return start + separator.length();
    }
}
