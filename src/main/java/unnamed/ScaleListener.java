/*
 * Receives a new scale factor.
 */
package unnamed;

public interface ScaleListener {
    void setScale(float scale);
}
