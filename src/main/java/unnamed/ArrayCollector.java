/*
 * Collects a string-array annotation argument; at the end the strings become the owner's payload.
 */
package unnamed;

import java.util.ArrayList;

public class ArrayCollector implements ArrayArgumentVisitor {
    public final ProxyHolder owner;
    public final int kind;
    public final ArrayList<String> values = new ArrayList<>();

    public ArrayCollector(ProxyHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void visit(Object value) {
        if (value instanceof String) {
            values.add((String) value);
        }
    }

    @Override
    public void visitEnd() {
        owner.payload = values.toArray(new String[0]);
    }
}
