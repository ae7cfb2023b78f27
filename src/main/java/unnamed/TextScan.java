/*
 * Index scans over a range [start, end) of a string; a scan that finds nothing returns its end
 * bound. Whitespace here is ASCII tab, newline, form feed, carriage return and space.
 */
package unnamed;

public final class TextScan {
    public static int delimiterOffset(int start, int end, String s, String delimiters) {
        for (int i = start; i < end; i++) {
            if (delimiters.indexOf(s.charAt(i)) >= 0) return i;
        }
        return end;
    }

    public static int charOffset(String s, char c, int start, int end) {
        for (int i = start; i < end; i++) {
            if (s.charAt(i) == c) return i;
        }
        return end;
    }

    // First index not whitespace, or end.
    public static int trimStart(int start, int end, String s) {
        for (int i = start; i < end; i++) {
            if (!isSpace(s.charAt(i))) return i;
        }
        return end;
    }

    // One past the last index not whitespace, or start.
    public static int trimEnd(int start, int end, String s) {
        for (int i = end - 1; i >= start; i--) {
            if (!isSpace(s.charAt(i))) return i + 1;
        }
        return start;
    }

    private static boolean isSpace(char c) {
        return c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ';
    }
}
