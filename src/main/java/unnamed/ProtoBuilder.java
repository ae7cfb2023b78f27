/*
 * Builder over a message: copyOnWrite copies the instance before its first change after creation
 * or build, so neither the template nor a built message is ever modified.
 */
package unnamed;

public class ProtoBuilder {
    public ProtoMessage instance;
    boolean copied;

    public ProtoBuilder(ProtoMessage template) {
        instance = template;
    }

    public void copyOnWrite() {
        if (!copied) {
            instance = instance.copy();
            copied = true;
        }
    }

    public ProtoMessage build() {
        copied = false;
        return instance;
    }
}
