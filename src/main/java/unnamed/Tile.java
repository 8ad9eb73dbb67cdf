/*
 * Pixel rectangle within an image, with x and y at its top-left corner; all four fields are set by
 * the constructor.
 */
package unnamed;

/**
 * One region of an animation's image.
 */
public class Tile {
    public int x;
    public int y;
    public int width;
    public int height;

    public Tile(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
