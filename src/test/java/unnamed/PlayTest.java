/*
 * Drives the game from the sound prompt through screens 1 and 2 into play, then bowls with fire
 * and follows the ball's vertical position. Finally it checks that pausing the MIDlet unloads the
 * bowler and ball animations and that resuming loads them again.
 */
package unnamed;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class PlayTest {

    @Test
    public void fireBowlsTheBallAlongItsFramesAndPausingFreesTheAnimations() throws Exception {
        GameScreen screen = Game.start();
        IntroScreen intro = Game.toPrompt();
        // Answering the prompt with -7 moves the intro to state 3.
        Game.key(-7);
        Game.waitFor(() -> intro.state == 3);
        Game.key(Game.fire());
        Game.waitFor(() -> screen.taskManager.getCurrentScreen() == 1);
        Game.key(Game.fire());
        Game.waitFor(() -> screen.taskManager.getCurrentScreen() == 2);

        PlayScreen play = (PlayScreen) Game.screen(2);
        // Waits for the bowler's animation to load and its position to reach y 44, then checks the
        // ball is still held before fire is pressed.
        Game.waitFor(() -> play.bowler.animator.isLoaded() && play.bowler.getPosition().y == 44);
        assertFalse(play.ball.released);

        Game.key(Game.fire());
        Game.waitFor(() -> play.ball.released);
        // Down the pitch, back to the bowler on the last frame, and down again.
        Game.waitFor(() -> play.ball.getPosition().y > 60);
        Game.waitFor(() -> play.ball.getPosition().y == 60);
        Game.waitFor(() -> play.ball.getPosition().y > 60);

        Game.midlet().pauseApp();
        // pauseApp runs on this thread, so the unloaded animations are asserted straight away
        // without a wait.
        assertFalse(play.bowler.animator.isLoaded());
        assertFalse(play.ball.animator.isLoaded());
        Game.midlet().startApp();
        Game.waitFor(() -> play.bowler.animator.isLoaded() && play.ball.animator.isLoaded());
    }
}
