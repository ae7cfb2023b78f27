/*
 * A class named by its fully qualified name in class metadata.
 */
package unnamed;

public final class ClassIdentifier {
    public final String fqName;

    public ClassIdentifier(String fqName) {
        this.fqName = fqName;
    }
}
