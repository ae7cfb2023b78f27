/*
 * Base of the protobuf-style messages; their size and encoding come from the message's schema.
 */
package unnamed;

public abstract class ProtoMessage implements Cloneable {

    public int getSerializedSize() {
        return SchemaRegistry.INSTANCE.schemaFor(getClass()).getSerializedSize(this);
    }

    public ProtoMessage copy() {
        try {
            return (ProtoMessage) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
