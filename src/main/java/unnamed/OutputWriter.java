/*
 * Writes tagged protobuf fields into an ArrayOutput, registering itself as that output's writer.
 */
package unnamed;

import java.io.IOException;

/**
 * Each write emits a tag varint, the field number shifted left three bits with the wire type in
 * the low bits, then the payload.
 */
public final class OutputWriter {
    public final ArrayOutput output;

    public OutputWriter(ArrayOutput output) {
        this.output = output;
        output.writer = this;
    }

    public void writeVarint(int field, long value) throws IOException {
        output.writeVarint(field << 3);
        output.writeVarint(value);
    }

    public void writeBytes(int field, byte[] bytes) throws IOException {
        // Wire type 2: field 3 gives tag 26, followed by the length varint and the raw bytes.
        output.writeVarint(field << 3 | 2);
        output.writeVarint(bytes.length);
        for (byte b : bytes) {
            output.write(b);
        }
    }
}
