/*
 * The parts of a parsed PSSH box: system UUID, box version, key ids (version 1 only) and scheme data.
 */
package unnamed;

import java.util.UUID;

public class PsshInfo {
    public final UUID uuid;
    public final int version;
    public final UUID[] keyIds;
    public final byte[] schemeData;

    public PsshInfo(UUID uuid, int version, UUID[] keyIds, byte[] schemeData) {
        this.uuid = uuid;
        this.version = version;
        this.keyIds = keyIds;
        this.schemeData = schemeData;
    }
}
