/*
 * Plain data holder with no behaviour: one public array that callers fill and read.
 */
package unnamed;

/**
 * Extra time added to each frame's end time.
 */
public class Offsets {
    public int[] offsets;
}
