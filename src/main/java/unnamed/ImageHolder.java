/*
 * Wraps one Image with its width and height. loadImage fetches the image by id from
 * ResourceLoader. On success it stores the image's size and returns true. On failure it returns
 * false with everything cleared.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class ImageHolder
{ 

    public Image image;
    public int width;
    public int height;

    public ImageHolder() {
        destroy();
    }
    
    
    public void destroy() {
        image = null;
        width = 0;
        height = 0;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean loadImage(int id, Object ignored) {
        // Clearing first means a failed load leaves no stale image or size from an earlier load.
        destroy();
        image = ResourceLoader.getImage(id);
        if (image != null) {
            width = image.getWidth();
            height = image.getHeight();
            return true;
        }
        return false;
    }

    public void setFrame(int index) {
    }
}
