/*
 * Byte array constants; EMPTY is MediaUtil's shared empty array.
 */
package unnamed;

public final class ByteArrays {
    public static final byte[] EMPTY = MediaUtil.EMPTY_BYTE_ARRAY;
}
