/*
 * Drives the real GameScreen through the Game helper. The one-time setup starts the game, waits
 * for the layout, checks the stored option and then destroys the MIDlet. After that the frame loop
 * has ended, so the tests can call input and drawing methods directly without frames running. The
 * tests cover key mapping, one-frame presses, pointer presses on pad buttons, disabled and
 * detached pads, and drawImage mirroring and fading.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The canvas's input and drawing, with the frames ended by the MIDlet's destroy.
 */
public class CanvasTest {

    static GameScreen screen;
    static long introElapsed;

    @BeforeClass
    public static void destroy() throws Exception {
        screen = Game.start();
        // Waits until GameScreen clears layoutPending, so the pad buttons exist before any test
        // touches them.
        Game.waitFor(() -> !GameScreen.layoutPending);
        assertEquals(21, GameContext.selectedOption);
        Game.midlet().destroyApp(true);
        // A frame already asked for may still be painted.
        Game.sleep(500);
        // Read after the pause, once any frame already asked for has been painted.
        introElapsed = Game.intro().elapsed;
    }

    @Test
    public void destroyEndsTheFramesAfterSavingThePreferences() {
        Game.sleep(200);
        // No frame ran in the 200 ms since, so the intro's elapsed time has not moved.
        assertEquals(introElapsed, Game.intro().elapsed);
        // The value is changed first, so reading 21 back shows that load read it from the store.
        GameContext.selectedOption = 5;
        Preferences.getInstance().load();
        assertEquals(21, GameContext.selectedOption);
    }

    @Test
    public void keysBecomeGameCodesHeldUntilReleased() {
        int[] actions = {Canvas.UP, Canvas.LEFT, Canvas.RIGHT, Canvas.DOWN, Canvas.FIRE};
        for (int i = 0; i < actions.length; i++) {
            // getKeyCode gives the device key for each action. held is indexed by the action
            // itself, because toCode maps keys to game actions.
            screen.keyPressed(screen.getKeyCode(actions[i]));
            assertTrue(screen.isKeyHeld((byte) actions[i]));
            screen.keyReleased(screen.getKeyCode(actions[i]));
            assertFalse(screen.isKeyHeld((byte) actions[i]));
        }
        // -6 and -7 are the soft keys, held as codes 27 and 29.
        screen.keyPressed(-6);
        screen.keyPressed(-7);
        assertTrue(screen.isKeyHeld((byte) 27));
        assertTrue(screen.isKeyHeld((byte) 29));
        screen.clearHeldKeys();
        assertFalse(screen.isKeyHeld((byte) 27));
    }

    @Test
    public void aPressCountsForTheNextFrameOnly() {
        int fire = screen.getKeyCode(Canvas.FIRE);
        screen.keyPressed(fire);
        screen.keyReleased(fire);
        // 8 is Canvas.FIRE. The press is not seen until updateInput starts a frame, and it is seen
        // then even though the key was already released.
        assertFalse(screen.isKeyPressed((byte) 8));
        screen.updateInput();
        assertTrue(screen.isKeyPressed((byte) 8));
        screen.updateInput();
        // A second frame with no new press sees nothing.
        assertFalse(screen.isKeyPressed((byte) 8));

        screen.keyPressed(fire);
        // Clearing pressed keys drops the press waiting for the next frame.
        screen.clearPressedKeys();
        screen.updateInput();
        assertFalse(screen.isKeyPressed((byte) 8));
        // The key was never released, so held is cleared to keep it from staying down for later
        // tests.
        screen.clearHeldKeys();
    }

    @Test
    public void thePointerHoldsThePadButtonUnderItAndFollowsTheFinger() {
        // This point falls on the pad button with code -1, as the assertions show.
        screen.pointerPressed(177, 487);
        assertEquals(1, PointerInput.getCount());
        // isGroupEnabled reads held, so it is true at once, before any frame.
        assertTrue(screen.isGroupEnabled((byte) -1));
        screen.updateInput();
        assertTrue(screen.isKeyPressed((byte) -1));

        // Dragging onto the button with code -2 lets go of -1 and holds -2.
        screen.pointerDragged(177, 418);
        assertFalse(screen.isGroupEnabled((byte) -1));
        assertTrue(screen.isGroupEnabled((byte) -2));
        // (5, 5) is on no button, so this drag only lets go of -2.
        screen.pointerDragged(5, 5);
        assertFalse(screen.isGroupEnabled((byte) -2));
        screen.pointerReleased(5, 5);
        assertEquals(0, PointerInput.getCount());
    }

    @Test
    public void aDisabledPointerOrADetachedPadTakesNoPress() {
        PointerInput.setEnabled(false);
        // With the pointer disabled, no component is looked up and nothing is held.
        screen.pointerPressed(177, 487);
        assertFalse(screen.isGroupEnabled((byte) -1));
        screen.pointerReleased(177, 487);
        PointerInput.setEnabled(true);

        // By these assertions, detachButtons leaves the pad unable to take a press and
        // layoutButtons restores it.
        screen.detachButtons();
        screen.pointerPressed(177, 487);
        assertFalse(screen.isGroupEnabled((byte) -1));
        screen.pointerReleased(177, 487);

        screen.layoutButtons();
        screen.pointerPressed(177, 487);
        assertTrue(screen.isGroupEnabled((byte) -1));
        // clearPointer lets go of the held button while the finger is still down.
        screen.clearPointer();
        assertFalse(screen.isGroupEnabled((byte) -1));
        screen.pointerReleased(177, 487);
    }

    @Test
    public void drawsImageRegionsMirroredAndFaded() {
        Image target = Image.createImage(2, 1);
        // Draws into a 2 by 1 image so its pixels can be read back.
        GameContext.graphics = target.getGraphics();
        ImageHolder holder = new ImageHolder();
        holder.image = Image.createRGBImage(new int[] {0xFFFF0000, 0xFF0000FF}, 2, 1, false);
        int[] pixels = new int[2];

        // Transform 2 is Sprite.TRANS_MIRROR, so the red and blue pixels swap places.
        GameContext.renderer.drawImage(holder, 0, 0, 0, 0, 2, 1, 2, 0);
        target.getRGB(pixels, 0, 2, 0, 0, 2, 1);
        assertEquals(0x0000FF, pixels[0] & 0xFFFFFF);
        assertEquals(0xFF0000, pixels[1] & 0xFFFFFF);

        // Half the red over white.
        GameContext.renderer.clear(0xFFFFFF);
        // Blend 1 draws only the red pixel, with alpha 0x7F, over white. Red stays 0xFF and green
        // becomes about 0xFF * 128 / 255, i.e. 0x80, within 2.
        GameContext.renderer.drawImage(holder, 0, 0, 0, 0, 1, 1, 0, 1);
        target.getRGB(pixels, 0, 2, 0, 0, 2, 1);
        assertEquals(0xFF, pixels[0] >> 16 & 0xFF);
        assertEquals(0x80, pixels[0] >> 8 & 0xFF, 2);
    }
}
