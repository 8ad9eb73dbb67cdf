/*
 * Gives the height kept free below the drawing: none in mode 0, otherwise screenHeight minus
 * paintHeight, e.g. 320 - 280 = 40 pixels.
 */
package unnamed;

/**
 * Screen layout mode. Mode 0 is the whole screen; other modes keep a soft-key bar at the foot,
 * which on the pad layout is everything below the paint area.
 */
public class Layout {
    public int mode;

    public int getMargin() {
        if (mode == 0) {
            return 0;
        }
        return GameContext.screenHeight - GameContext.paintHeight;
    }
}
