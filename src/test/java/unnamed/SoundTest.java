/*
 * Answers the sound prompt with -6 and checks that sound is enabled with track 0 playing. It then
 * checks that pausing the MIDlet stops the track and drops the intro's logo. Resuming restarts the
 * track and reloads the logo, and leaves the intro in state 3 with the screen unpaused.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SoundTest {

    @Test
    public void yesPlaysTrackZeroWhichStopsOnPauseAndStartsAgainOnResume() throws Exception {
        GameScreen screen = Game.start();
        IntroScreen intro = Game.toPrompt();
        SoundPlayer player = screen.game.soundManager.player;
        assertFalse(player.isPlaying(0));

        Game.key(-6);
        Game.waitFor(() -> intro.state == 3);
        assertEquals(19, GameContext.pendingAction);
        assertTrue(SoundManager.soundEnabled);
        assertEquals(0, SoundManager.currentSound);
        assertTrue(player.isPlaying(0));

        // Pausing stops the sound and frees the intro's images, keeping its state.
        Game.midlet().pauseApp();
        assertFalse(player.isPlaying(0));
        assertNull(intro.logo);

        Game.midlet().startApp();
        // Both the track and the logo come back after startApp returns, so each is polled instead
        // of asserted at once.
        Game.waitFor(() -> player.isPlaying(0));
        Game.waitFor(() -> Game.loaded(intro.logo));
        assertEquals(3, intro.state);
        assertFalse(screen.paused);
    }
}
