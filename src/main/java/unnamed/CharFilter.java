/*
 * Test on a character; NONE matches nothing, so as a trimmer it trims nothing.
 */
package unnamed;

public interface CharFilter {
    CharFilter NONE = c -> false;

    boolean matches(char c);
}
