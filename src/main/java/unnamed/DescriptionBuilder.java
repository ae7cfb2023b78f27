/*
 * Builds "ClassName{item, item}" from a linked list of entries; current is the last one.
 */
package unnamed;

public final class DescriptionBuilder {
    public final String className;
    public final DescriptionEntry head = new DescriptionEntry();
    public Object current = head;

    public DescriptionBuilder(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(className).append('{');
        String separator = "";
        for (DescriptionEntry entry = head.next; entry != null; entry = entry.next) {
            out.append(separator).append(entry.item);
            separator = ", ";
        }
        return out.append('}').toString();
    }
}
