/*
 * Extra part of a device status, kept by the client without a callback.
 */
package unnamed;

public record ExtraStatus(String data) {
}
