/*
 * Mutable playback position of one animation. reset zeroes every field, so one object can be
 * reused for a fresh play.
 */
package unnamed;

/**
 * Playback position of one animation.
 */
public class PlayState {
    public int frameIndex;
    public int startFrame;
    public int loopIndex;
    public int posX;
    public int posY;
    public long elapsed;
    public byte flags;

    public void reset() {
        frameIndex = 0;
        startFrame = 0;
        loopIndex = 0;
        posX = 0;
        posY = 0;
        elapsed = 0;
        flags = 0;
    }
}
