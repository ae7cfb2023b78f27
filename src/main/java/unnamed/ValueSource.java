/*
 * Source object kept by the kind-5 holder.
 */
package unnamed;

public interface ValueSource {
}
