package unnamed;

/**
 * One animation frame; alpha is a signed byte, so values above 127 read negative.
 */
public class Frame {
    public int srcX;
    public int srcY;
    public int duration;
    public boolean flipped;
    public byte alpha;
}
