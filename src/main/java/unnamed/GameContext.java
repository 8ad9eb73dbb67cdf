/*
 * Holds what the screens share: static input, option and layout values, plus per-instance app
 * properties, images and sound. initialize reads the canvas size and copies GameScreen.imageY into
 * paintHeight, so it must run after the canvas exists and that value is set. It also creates the
 * renderer, timer and layout that other classes reach through these statics. String tables are
 * read whole from a resource, decoded as UTF-8 and split on newlines. countStrings is used to size
 * the array that loadStrings then fills.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import Default.CricketMidlet;

/**
 * What the screens share: the app's properties and texts, the sound, the drawing and the layout.
 */
public class GameContext {

    public static Preferences preferences;
    public static int languageIndex;
    public static String[] texts;
    public static String[] secondaryTexts;
    /**
     * -1 means no option chosen; Preferences.load also resets it to -1 when nothing is stored.
     */
    public static int selectedOption = -1;
    public static int currentState;
    public static int pendingAction;
    public static int cursorX;
    public static int cursorY;
    /**
     * The graphics of the frame being painted.
     */
    public static Graphics graphics;
    public static Renderer renderer;
    public static FrameTimer timer;
    public static Layout layout;
    /**
     * The canvas size the game was laid out for.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Height of the area above the pad.
     */
    public static int paintHeight;

    public String midletName;
    public String midletVendor;
    public String midletVersion;
    public ImageHolder assets = new ImageHolder();
    public SoundManager soundManager;

    public void initialize() {
        soundManager = new SoundManager();
        renderer = new Renderer();
        timer = new FrameTimer();
        layout = new Layout();
        screenWidth = CricketMidlet.gameCanvas.getWidth();
        screenHeight = CricketMidlet.gameCanvas.getHeight();
        paintHeight = GameScreen.imageY;
    }

    public static void setState(int state, int n) {
        currentState = state;
    }

    public static void switchTo(Layout layout, int mode) {
        layout.mode = mode;
    }

    public int countStrings(int id) {
        return readLines(id).size();
    }

    /**
     * into must have at least countStrings(id) elements or copyInto throws. Each of the two calls
     * reads and decodes the resource again.
     */
    public void loadStrings(int id, String[] into) {
        readLines(id).copyInto(into);
    }

    /**
     * A string table is UTF-8 text, one string per line.
     */
    private Vector readLines(int id) {
        Vector lines = new Vector();
        DataInputStream in = ResourceLoader.openStream(id);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                bytes.write(b);
            }
            String text = new String(bytes.toByteArray(), "UTF-8");
            int start = 0;
            int end;
            // Each string must end with a newline; text after the last newline is not returned. So
            // "a\nb\n" gives two strings and "a\nb" gives one.
            while ((end = text.indexOf('\n', start)) != -1) {
                lines.addElement(text.substring(start, end));
                start = end + 1;
            }
        } catch (IOException e) {
        }
        // Closes the stream opened above, and any other still registered, whether the read
        // finished or threw.
        ResourceLoader.releaseStreams();
        return lines;
    }
}
