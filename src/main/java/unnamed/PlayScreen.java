/*
 * The bowling screen owns a bowler and a ball, each with its own animator. When shown, it loads
 * both animations, puts the bowler on the mark and the ball 16 right and 40 below it, and resets
 * the timer. Each frame, onShow advances both by the time since the last frame and draws them, the
 * ball only after it is bowled. FIRE restarts the run-up and launches the ball, and losing focus
 * frees both animators.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * The field: the bowler runs in and FIRE bowls the ball down the pitch.
 */
public class PlayScreen extends BaseScreen {

    /**
     * Resource ids of each animation's data and its image, passed in pairs to load.
     */
    public final int BOWLER_DATA = 25600;
    public final int BOWLER_IMAGE = 25601;
    public final int BALL_DATA = 26624;
    public final int BALL_IMAGE = 26625;

    public GameContext game;
    public DeliveryState bowler;
    public Ball ball;
    /**
     * Where the bowler starts the run-up.
     */
    public Point mark = new Point();

    public PlayScreen() {
        super();

        game = (GameContext)getData();
        bowler = new DeliveryState(game);
        ball = new Ball(game);
        mark.x = 168;
        mark.y = 20;
    }

    /**
     * FIRE starts a run-up and sends the ball from where setup put it.
     */
    public void onKeyPress(int keyCode) {
        switch (keyCode) {
            case Canvas.FIRE:
                runUp();
                ball.launch(0, 0);
                break;
        }
    }

    /**
     * Per-frame paint: both entities move on by the frame's time and are drawn.
     */
    public void onShow() {
        // The timer is reset on showing, so the first frame's delta counts only time since then.
        GameContext.timer.tick();
        int delta = GameContext.timer.getDelta();

        GameContext.renderer.clear(0x006600);

        // The same delta is passed both as the int time and as the long delta.
        bowler.update(delta, delta);
        bowler.animator.drawSequence(bowler.layer, 0);

        // Until it is bowled, the ball stays out of play.
        if (ball.released) {
            ball.update(delta, delta);
            ball.animator.drawSequence(ball.layer, 0);
        }
    }

    public void runUp() {
        bowler.reset();
        bowler.configure(0, 0, mark, 0, 0);
    }

    /**
     * Frees the animations, unless the game screen is busy.
     */
    public void onFocusChanged(boolean hasFocus) {
        if (!hasFocus && !GameScreen.isBusy()) {
            bowler.animator.release();
            ball.animator.release();
        }
    }

    /**
     * Loads the animations and places the bowler and the ball, unless the game screen is busy.
     */
    public void onVisibilityChanged(boolean visible) {
        if (!visible && !GameScreen.isBusy()) {
            bowler.animator.load(BOWLER_DATA, BOWLER_IMAGE);
            ball.animator.load(BALL_DATA, BALL_IMAGE);
            // loadData leaves its streams open.
            ResourceLoader.releaseStreams();

            runUp();
            // With the mark at (168, 20), the ball starts at (184, 60).
            ball.setup(mark.x + 16, mark.y + 40, 0, 0);
        }
        // Runs even when the game screen is busy, so time spent away is not taken as one long
        // first frame.
        GameContext.timer.reset();
    }
}
