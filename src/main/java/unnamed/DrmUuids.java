/*
 * The DRM system UUIDs.
 */
package unnamed;

import java.util.UUID;

/**
 * Each UUID is built from its most significant and least significant 64-bit halves, so the hex
 * digits read in standard UUID order.
 */
public final class DrmUuids {
    public static final UUID COMMON_PSSH = new UUID(0x1077EFECC0B24D02L, 0xACE33C1E52E2FB4BL);
    public static final UUID CLEARKEY = new UUID(0xE2719D58A985B3C9L, 0x781AB030AF78D30EL);
    public static final UUID WIDEVINE = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    public static final UUID PLAYREADY = new UUID(0x9A04F07998404286L, 0xAB92E65BE0885F95L);
}
