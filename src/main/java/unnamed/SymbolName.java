/*
 * A simple name (of an annotation argument or enum entry) from class metadata.
 */
package unnamed;

public final class SymbolName {
    public final String name;

    public SymbolName(String name) {
        this.name = name;
    }

    public String asString() {
        return name;
    }
}
