/*
 * Class-name helpers; A joins a package name and a relative class name.
 */
package unnamed;

public final class ClassNameUtils {
    public static String A(String prefix, String suffix) {
        return prefix + suffix;
    }
}
