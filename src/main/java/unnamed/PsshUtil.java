/*
 * Builds and parses PSSH boxes: size, 'pssh', version, system UUID, key ids (v1), sized data.
 */
package unnamed;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Builds and parses PSSH boxes as big-endian byte arrays laid out as size, type, version and
 * flags, system UUID, an optional key-id list, then length-prefixed data. buildPssh writes version
 * 1 only when key ids are given. parsePssh accepts one exact box and returns null on any mismatch
 * or short read. parseSchemeSpecificData also filters by system UUID.
 */
public final class PsshUtil {
    private static final int TYPE_PSSH = 0x70737368;

    public static byte[] buildPssh(UUID systemId, UUID[] keyIds, byte[] data) {
        int dataLength = data == null ? 0 : data.length;
        // The fixed 32 bytes are size, type, version/flags, the 16-byte UUID and the data length;
        // key ids add a 4-byte count plus 16 bytes each, so two key ids and 10 data bytes give 32
        // + 10 + 4 + 32 = 78.
        int size = 32 + dataLength + (keyIds == null ? 0 : 4 + keyIds.length * 16);
        ByteBuffer box = ByteBuffer.allocate(size);
        // Version 1 sits in the top byte with zero flags; without key ids the whole word is 0,
        // version 0.
        box.putInt(size).putInt(TYPE_PSSH).putInt(keyIds == null ? 0 : 0x01000000);
        box.putLong(systemId.getMostSignificantBits()).putLong(systemId.getLeastSignificantBits());
        if (keyIds != null) {
            box.putInt(keyIds.length);
            for (UUID keyId : keyIds) {
                box.putLong(keyId.getMostSignificantBits()).putLong(keyId.getLeastSignificantBits());
            }
        }
        box.putInt(dataLength);
        if (dataLength > 0) {
            box.put(data);
        }
        return box.array();
    }

    /** Null unless the bytes are one whole version 0 or 1 PSSH box. */
    public static PsshInfo parsePssh(byte[] atom) {
        if (atom == null || atom.length < 32) {
            return null;
        }
        ByteBuffer in = ByteBuffer.wrap(atom);
        try {
            // The declared size must equal the whole array length, so trailing bytes or a cut-off
            // box give null.
            if (in.getInt() != atom.length || in.getInt() != TYPE_PSSH) {
                return null;
            }
            // The unsigned shift keeps only the version byte and drops the 24 flag bits.
            int version = in.getInt() >>> 24;
            if (version > 1) {
                return null;
            }
            UUID uuid = new UUID(in.getLong(), in.getLong());
            UUID[] keyIds = null;
            if (version == 1) {
                int count = in.getInt();
                keyIds = new UUID[count];
                for (int i = 0; i < count; i++) {
                    keyIds[i] = new UUID(in.getLong(), in.getLong());
                }
            }
            int dataSize = in.getInt();
            // The data length must account for exactly every remaining byte.
            if (dataSize != in.remaining()) {
                return null;
            }
            byte[] data = new byte[dataSize];
            in.get(data);
            return new PsshInfo(uuid, version, keyIds, data);
        } catch (BufferUnderflowException e) {
            return null;
        }
    }

    /** The box's scheme data, or null if it is malformed or for another system. */
    public static byte[] parseSchemeSpecificData(UUID uuid, byte[] atom) {
        PsshInfo info = parsePssh(atom);
        return info == null || !uuid.equals(info.uuid) ? null : info.schemeData;
    }
}
