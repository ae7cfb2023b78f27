/*
 * Proto3 schema of a message class: the fields named in its static FIELDS, numbered from 1, each a
 * string (length-delimited) or a number (varint); fields at their default are not written.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

public final class MessageSchema {
    final Field[] fields;

    public MessageSchema(Class<?> type) {
        try {
            String[] names = (String[]) type.getDeclaredField("FIELDS").get(null);
            fields = new Field[names.length];
            for (int i = 0; i < names.length; i++) {
                fields[i] = type.getField(names[i]);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No schema for " + type, e);
        }
    }

    // UTF-8 bytes of a string, the Number itself, or null for a default value.
    Object value(ProtoMessage message, int i) {
        Object v;
        try {
            v = fields[i].get(message);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (v instanceof String) {
            return ((String) v).isEmpty() ? null : ((String) v).getBytes(StandardCharsets.UTF_8);
        }
        return v == null || ((Number) v).longValue() == 0 ? null : v;
    }

    public int getSerializedSize(ProtoMessage message) {
        int size = 0;
        for (int i = 0; i < fields.length; i++) {
            Object v = value(message, i);
            if (v != null) {
                size += ArrayOutput.varintSize((i + 1) << 3) + (v instanceof byte[]
                        ? ArrayOutput.varintSize(((byte[]) v).length) + ((byte[]) v).length
                        : ArrayOutput.varintSize(((Number) v).longValue()));
            }
        }
        return size;
    }

    public void writeTo(ProtoMessage message, OutputWriter writer) throws IOException {
        for (int i = 0; i < fields.length; i++) {
            Object v = value(message, i);
            if (v instanceof byte[]) {
                writer.writeBytes(i + 1, (byte[]) v);
            } else if (v != null) {
                writer.writeVarint(i + 1, ((Number) v).longValue());
            }
        }
    }
}
