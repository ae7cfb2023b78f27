/*
 * Argument checks.
 */
package unnamed;

import java.util.Objects;

public final class Guard {
    public static <T> T checkNotNull(T value) {
        return Objects.requireNonNull(value);
    }
}
