/*
 * Loads images and streams from jar resources named "/" followed by the decimal id, e.g. id 25600
 * reads "/25600". Streams from openStream are kept in a static list until releaseStreams closes
 * them all. Callers may read a stream and leave the closing to one releaseStreams call after they
 * finish.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Resources ship in the jar, one file per id, named by the id in decimal.
 */
public class ResourceLoader {

    /**
     * Streams handed out by openStream and not yet released.
     */
    private static Vector streams = new Vector();

    /**
     * Returns null when the resource is missing or is no image.
     */
    public static Image getImage(int id) {
        try {
            return Image.createImage("/" + id);
        } catch (IOException e) {
            return null;
        }
    }

    public static DataInputStream openStream(int id) {
        InputStream in = ResourceLoader.class.getResourceAsStream("/" + id);
        // A missing resource gives null and is not registered.
        if (in == null) {
            return null;
        }
        DataInputStream stream = new DataInputStream(in);
        streams.addElement(stream);
        return stream;
    }

    public static Image createImage(byte[] data, int offset, int length) {
        return Image.createImage(data, offset, length);
    }

    /**
     * Closes every stream that openStream handed out, whether or not its user closed it.
     */
    public static void releaseStreams() {
        for (int i = 0; i < streams.size(); i++) {
            try {
                ((DataInputStream) streams.elementAt(i)).close();
            } catch (IOException e) {
            }
        }
        // The list is emptied after closing, so a later call closes only the streams opened since.
        streams.removeAllElements();
    }
}
