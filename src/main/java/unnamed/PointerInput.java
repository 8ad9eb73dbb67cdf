/*
 * Static pointer state shared with the canvas. enabled decides whether presses reach components,
 * count is 1 from a press until the release, and lastKey holds the code of the last component
 * pressed.
 */
package unnamed;

/**
 * State of the touch pointer.
 */
public class PointerInput {
    static boolean enabled;
    static int count;
    static byte lastKey = (byte) 0xFF;

    /**
     * While disabled, pointer presses reach no component.
     */
    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /**
     * Pointer contacts down now.
     */
    public static int getCount() {
        return count;
    }

    /**
     * The code the pointer gave last; 0xFF for none.
     */
    public static void setLastKey(byte key) {
        lastKey = key;
    }

    public static void clear() {
        count = 0;
    }
}
