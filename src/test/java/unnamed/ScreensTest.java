/*
 * Answers the sound prompt with -7 and checks that sound stays off. It then writes
 * GameContext.screenWidth to make the game see a size change, and checks the intro keeps its logo
 * and state until the width matches the layout again. Next it follows fire to screen 1, where UP
 * leaves the screen unchanged. Finally -6 moves on to screen 2 and clears the left label.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ScreensTest {

    @Test
    public void theWaitScreenKeepsThroughAResizeAndHandsOverToTheCreditsThenPlay() {
        GameScreen screen = Game.start();
        IntroScreen intro = Game.toPrompt();
        Game.key(-7);
        Game.waitFor(() -> intro.state == 3);
        assertEquals(20, GameContext.pendingAction);
        assertFalse(SoundManager.soundEnabled);
        assertFalse(screen.game.soundManager.player.isPlaying(0));

        // While the canvas differs from the size the game was laid out for, the screen is kept.
        ImageHolder logo = intro.logo;
        GameContext.screenWidth = 400;
        Game.waitFor(() -> GameScreen.resizing && GameScreen.busy);
        // The extra 100 ms gives the intro time to drop its logo if it were going to; assertSame
        // then shows the same object was kept.
        Game.sleep(100);
        assertSame(logo, intro.logo);
        GameContext.screenWidth = 360;
        Game.waitFor(() -> !GameScreen.busy);
        assertSame(logo, intro.logo);
        assertEquals(3, intro.state);

        Game.key(Game.fire());
        Game.waitFor(() -> screen.taskManager.getCurrentScreen() == 1);
        // Leaving the intro clears its game reference.
        assertNull(intro.game);
        Game.waitFor(() -> "Next".equals(GameScreen.leftLabel));

        Game.key(screen.getKeyCode(Canvas.UP));
        // No wait is needed here, because key already paused 300 ms and the screen is expected not
        // to change.
        assertEquals(1, screen.taskManager.getCurrentScreen());
        Game.key(-6);
        Game.waitFor(() -> screen.taskManager.getCurrentScreen() == 2);
        assertEquals("", GameScreen.leftLabel);
    }
}
