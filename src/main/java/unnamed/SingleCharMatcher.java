/*
 * Matches one character.
 */
package unnamed;

/**
 * A CharFilter that accepts exactly one char by equality, with no case folding, so 'a' matches 'a'
 * but not 'A'.
 */
public final class SingleCharMatcher implements CharFilter {
    public final char match;
    public final int kind;

    public SingleCharMatcher(char match, int kind) {
        this.match = match;
        this.kind = kind;
    }

    @Override
    public boolean matches(char c) {
        return c == match;
    }
}
