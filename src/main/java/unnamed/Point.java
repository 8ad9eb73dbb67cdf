/*
 * Mutable integer pair with public fields; a new Point is (0, 0).
 */
package unnamed;

public class Point {
    public int x;
    public int y;
}
