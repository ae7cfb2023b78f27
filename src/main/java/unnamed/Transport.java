/*
 * A transport: the target its events go to, the encoding of their payloads and the runtime
 * that schedules them.
 */
package unnamed;

public class Transport {
    public final TransportTarget target;
    public final PayloadEncoding encoding;
    public final TransportRuntime runtime;

    public Transport(TransportTarget target, PayloadEncoding encoding, TransportRuntime runtime) {
        this.target = target;
        this.encoding = encoding;
        this.runtime = runtime;
    }
}
