/*
 * One item of a DescriptionBuilder's linked list.
 */
package unnamed;

public final class DescriptionEntry {
    public Object item;
    public DescriptionEntry next;
}
