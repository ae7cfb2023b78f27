/*
 * A received web message: type 0 carries text, type 1 an array buffer.
 */
package unnamed;

public final class MessageData {
    public final String text;
    public final int type;

    // The int is not kept; a text message always has type 0.
    public MessageData(String text, int unusedFlag) {
        this.text = text;
        this.type = 0;
    }

    public MessageData(byte[] unusedBytes) {
        this.text = null;
        this.type = 1;
    }
}
