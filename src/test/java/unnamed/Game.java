/*
 * Shared helpers for the tests. start boots the headless emulator with the MIDlet at most once per
 * JVM and reuses the GameScreen singleton on later calls, so every test class shares one running
 * game and whatever state earlier tests left. The other helpers reach the running MIDlet, its
 * display and its screens through the MIDlet bridge, and send key events with pauses between them.
 * They also poll a Condition every 20 ms for up to 15 s.
 */
package unnamed;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import Default.CricketMidlet;

/**
 * Starts the MIDlet once in the headless emulator, laid out for the 360x640 pad, and plays it
 * through the emulator's own key and pointer events.
 */
final class Game {

    interface Condition {
        boolean holds();
    }

    static GameScreen start() {
        if (GameScreen.getInstance() != null) {
            return GameScreen.getInstance();
        }
        Headless.main(new String[] {"--resizableDevice", "360", "640", "--propertiesjad", "Cricket.jad",
            "--appclassloader", "system", "Default.CricketMidlet"});
        // The game signals readiness by setting GameScreen.initialized. If it never does, waitFor
        // fails the test after 15 s.
        waitFor(() -> GameScreen.initialized);
        return GameScreen.getInstance();
    }

    static MIDletAccess midlet() {
        return MIDletBridge.getMIDletAccess(CricketMidlet.getInstance());
    }

    static DisplayAccess display() {
        return midlet().getDisplayAccess();
    }

    /**
     * Presses and releases a raw key code, each held for a few frames.
     */
    static void key(int keyCode) {
        display().keyPressed(keyCode);
        // The 150 ms gaps let the game's loop see the key as held and then as released before the
        // next event arrives.
        sleep(150);
        display().keyReleased(keyCode);
        sleep(150);
    }

    static IntroScreen intro() {
        return (IntroScreen) screen(0);
    }

    static int fire() {
        return GameScreen.getInstance().getKeyCode(javax.microedition.lcdui.Canvas.FIRE);
    }

    static BaseScreen screen(int id) {
        // Screen ids index taskManager.screens directly: the tests use 0 for the intro, and 1 and
        // 2 for the screens reached after it.
        return GameScreen.getInstance().taskManager.screens[id];
    }

    /**
     * Waits through the logo and the faded image to the sound question.
     */
    static IntroScreen toPrompt() {
        waitFor(() -> intro().state == 2);
        return intro();
    }

    /**
     * A screen sets its state before it loads the state's image, so tests wait for the image too.
     */
    static boolean loaded(ImageHolder image) {
        return image != null && image.getWidth() > 0;
    }

    static void waitFor(Condition condition) {
        // The deadline is fixed once, before polling starts. A condition still false after 15000
        // ms fails the test with an AssertionError instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            sleep(20);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure, so the helpers need no checked exceptions.
            throw new AssertionError(e);
        }
    }
}
