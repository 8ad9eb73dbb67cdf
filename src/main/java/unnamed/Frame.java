package unnamed;

/**
 * One part of an animation frame: a tile of one tile set, drawn at x, y; tileSet is a signed
 * byte, so values above 127 read negative.
 */
public class Frame {
    public int x;
    public int y;
    public int tile;
    public boolean flipped;
    public byte tileSet;
}
