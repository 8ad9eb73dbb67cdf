package unnamed;

/**
 * Playback position for one sprite plus the frames it steps through.
 */
public class SpriteData {
    public int frameIndex;
    public int frameTime;
    public int loopCount;
    public int offsetX;
    public int offsetY;
    
    public int frameTotal;
    public Frame[] frames;
}
