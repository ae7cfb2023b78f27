/*
 * A mutable cell: value is set by DispatchTask kind 2; delegate is what produces it (TypedHolder
 * kind 5).
 */
package unnamed;

public final class ValueHolder {
    public Object delegate;
    public Object value;
}
