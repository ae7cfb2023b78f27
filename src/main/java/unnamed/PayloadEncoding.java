/*
 * Names the encoding of event payloads, e.g. "proto".
 */
package unnamed;

public class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
