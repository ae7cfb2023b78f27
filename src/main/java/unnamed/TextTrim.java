/*
 * Trims every Unicode whitespace or space character from both ends.
 */
package unnamed;

public final class TextTrim {
    public static CharSequence trim(String s) {
        int start = 0, end = s.length();
        while (start < end && isBlank(s.charAt(start))) start++;
        while (end > start && isBlank(s.charAt(end - 1))) end--;
        return s.substring(start, end);
    }

    private static boolean isBlank(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
