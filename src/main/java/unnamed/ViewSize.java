/*
 * Size of an ad view in pixels.
 */
package unnamed;

public final class ViewSize {
    public final int width;
    public final int height;

    public ViewSize(int width, int height, int mode) {
        this.width = width;
        this.height = height;
    }
}
