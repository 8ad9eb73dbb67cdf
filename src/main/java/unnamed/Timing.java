/*
 * Plain data holder with no behaviour; the outer index is the animation, the inner one the frame.
 */
package unnamed;

/**
 * End time of each frame, per animation.
 */
public class Timing {
    public int[][] cumulative;
}
