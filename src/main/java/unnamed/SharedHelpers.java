/*
 * Shared media helpers: the global decoder switch and reading a PCR from a transport-stream packet.
 */
package unnamed;

public class SharedHelpers {
    public static volatile boolean globalSwitch;

    public static boolean isGloballyEnabled() {
        return globalSwitch;
    }

    /** The 90 kHz PCR base of the packet at start if it is on pid and carries one, else -9223372036854775807L. */
    public static long readPcrFromPacket(ParsableBuffer buffer, int start, int pid) {
        byte[] d = buffer.data;
        // Header: transport error bit, 13-bit PID, adaptation field flag (0x20 in byte 3).
        if ((d[start + 1] & 0x80) != 0 || ((d[start + 1] & 0x1F) << 8 | (d[start + 2] & 0xFF)) != pid
                || (d[start + 3] & 0x20) == 0 || (d[start + 4] & 0xFF) < 7 || (d[start + 5] & 0x10) == 0) {
            return -9223372036854775807L;
        }
        return (d[start + 6] & 0xFFL) << 25 | (d[start + 7] & 0xFFL) << 17 | (d[start + 8] & 0xFFL) << 9
                | (d[start + 9] & 0xFFL) << 1 | (d[start + 10] & 0xFFL) >> 7;
    }
}
