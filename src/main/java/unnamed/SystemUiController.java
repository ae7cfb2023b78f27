/*
 * Receives the system-UI visibility flags of the view it controls.
 */
package unnamed;

public interface SystemUiController {
    void onSystemUiVisibilityChange(int visibility);
}
