/*
 * String helpers; e compares two strings, either of which may be null.
 */
package unnamed;

public final class StringUtils {
    public static boolean e(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
