/*
 * Holds the record of the context currently tracked by the ad services, guarded by lock.
 */
package unnamed;

public final class ContextHolder {
    public final Object lock = new Object();
    public ContextRecord activeRecord;
}
