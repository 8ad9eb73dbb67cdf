/*
 * Checks what start leaves behind: the JAD's name, vendor and version, the text tables, and the
 * 360x640 layout. It then times the intro from the logo to the faded image to the Yes/No prompt,
 * and checks that the busy flag holds the logo past its normal time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void startsIntoTheLogoThenTheFadedImageForThreeSecondsEachThenAsks() {
        GameScreen screen = Game.start();
        assertEquals("Cricket", screen.game.midletName);
        assertEquals("Cricket Team", screen.game.midletVendor);
        assertEquals("1.0.0", screen.game.midletVersion);
        assertFalse(GameScreen.loading);
        assertEquals(104, GameContext.texts.length);
        assertEquals(1, GameContext.secondaryTexts.length);
        assertEquals(360, GameContext.screenWidth);
        assertEquals(640, GameContext.screenHeight);

        IntroScreen intro = Game.intro();
        assertEquals(0, screen.taskManager.getCurrentScreen());
        assertTrue(intro.logo.getWidth() > 0);
        // While the game screen is busy the logo is kept, and its end waits.
        GameScreen.busy = true;
        // 3500 ms is past the three-second logo time, so state still being 0 shows the busy flag
        // held it.
        Game.sleep(3500);
        assertEquals(0, intro.state);
        GameScreen.busy = false;

        Game.waitFor(() -> intro.state == 1 && Game.loaded(intro.logo));
        // Timing starts once the faded image has loaded. The 2500 ms bound leaves slack under
        // three seconds for the 20 ms polling.
        long fade = System.currentTimeMillis();
        Game.waitFor(() -> intro.state == 2);
        assertTrue(System.currentTimeMillis() - fade >= 2500);
        // Reaching the prompt frees the intro's image.
        assertNull(intro.logo);
        Game.waitFor(() -> "Yes".equals(GameScreen.leftLabel) && "No".equals(GameScreen.rightLabel));
    }
}
