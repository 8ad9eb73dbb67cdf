/*
 * Drawing helpers over the static GameContext.graphics, which must be set before any draw call,
 * plus a static registry of pointer targets. register and remove set or clear a component's
 * focusable flag as they add or drop it. componentAt returns the first focusable component, in
 * registration order, that holds the point, and GameLogic keeps it in pressed.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws on GameContext.graphics, and keeps the on-screen components that the pointer can press.
 */
public class Renderer {

    private static Vector components = new Vector();
    /**
     * The component the pointer holds, or null.
     */
    static UiComponent pressed;

    /**
     * Puts a component on screen for the pointer; registering twice keeps one entry.
     */
    public static void register(UiComponent component) {
        if (!components.contains(component)) {
            components.addElement(component);
        }
        component.focusable = true;
    }

    public static void remove(UiComponent component) {
        components.removeElement(component);
        component.focusable = false;
    }

    /**
     * Forgets the pressed component; the registry stays.
     */
    public static void reset() {
        pressed = null;
    }

    /**
     * The first focusable registered component at (x, y), or null.
     */
    static UiComponent componentAt(int x, int y) {
        for (int i = 0; i < components.size(); i++) {
            UiComponent component = (UiComponent) components.elementAt(i);
            // Earlier registrations win where components overlap.
            if (component.focusable && component.contains(x, y)) {
                return component;
            }
        }
        return null;
    }

    public void clear(int rgb) {
        Graphics g = GameContext.graphics;
        g.setColor(rgb);
        // Fills the whole canvas size, not only the paint area.
        g.fillRect(0, 0, GameContext.screenWidth, GameContext.screenHeight);
    }

    /**
     * MIDP fills opaque, so the alpha of argb is not used.
     */
    public void fillRect(Rect rect, int argb, boolean fill) {
        GameContext.graphics.setColor(argb & 0xFFFFFF);
        GameContext.graphics.fillRect(rect.x, rect.y, rect.width, rect.height);
    }

    /**
     * Draws a region of the holder's image at (x, y) with a Sprite transform; blend 1 halves its
     * opacity.
     */
    public void drawImage(ImageHolder holder, int x, int y, int srcX, int srcY, int width,
            int height, int transform, int blend) {
        Image image = holder.image;
        if (blend == 1) {
            int[] argb = new int[width * height];
            // Copies just the region into an ARGB array, row by row, with a scan length of width.
            image.getRGB(argb, 0, width, srcX, srcY, width, height);
            for (int i = 0; i < argb.length; i++) {
                // Halves only the alpha byte: 0xFF becomes 0x7F, so the pixel draws at about half
                // opacity, and the colour bits are kept as they are.
                argb[i] = ((argb[i] >>> 1) & 0x7F000000) | (argb[i] & 0xFFFFFF);
            }
            image = Image.createRGBImage(argb, width, height, true);
            // The new image holds only the region, so the source offset goes back to 0.
            srcX = 0;
            srcY = 0;
        }
        GameContext.graphics.drawRegion(image, srcX, srcY, width, height, transform, x, y,
                Graphics.TOP | Graphics.LEFT);
    }
}
