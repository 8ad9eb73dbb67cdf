package unnamed;

/**
 * One frame of an animation: its parts, its time, the width it is mirrored in, its height, and
 * its x and y offset.
 */
public class SpriteData {
    public int partCount;
    public int width;
    public int height;
    public int duration;
    public int offsetX;
    
    public int offsetY;
    public Frame[] parts;
}
