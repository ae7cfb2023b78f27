/*
 * Font-load callback: the loaded typeface goes to target (DispatchTask kind 4); a null target drops it.
 */
package unnamed;

public class TypefaceCallback {
    public TypefaceTarget target;

    public TypefaceCallback(TypefaceTarget target) {
        this.target = target;
    }
}
