/*
 * Plain data holder with no behaviour: one animation's sprites, their count and the shared frame
 * size.
 */
package unnamed;

/**
 * One animation: its frames and the frame width and height.
 */
public class FrameGroup {
    public int spriteCount;
    public int width;
    public int height;
    public SpriteData[] sprites;
}
