/*
 * Key handed to the kind-22 holder, which keeps it beside its bytes.
 */
package unnamed;

public class CipherKey {
}
