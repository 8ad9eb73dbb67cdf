/*
 * Bowled ball as a BaseState that keeps a current position and a target Point. setup places both
 * points at the same spot and makes the ball visible but not yet released. launch marks it
 * released and starts the animator at the current position. update then advances that animation on
 * every tick. The static counters and pause flag are shared by all balls.
 */
package unnamed;

public class Ball
extends BaseState {
    public Point ballPos;
    public Point ballTarget;
    public int stumpWidth = 12;
    public int stumpHeight = 20;
    public boolean released = false;
    public int ballsBowled = 0;
    public static int bowlCount = 0;
    public int runsScored = 0;
    public static int totalBalls = 0;
    public static boolean isPaused = false;
    public static int maxBalls = 25;

    public Ball(GameContext gameContext) {
        context = gameContext;
        this.ballPos = new Point();
        this.ballTarget = new Point();
    }

    public void setup(int x, int y, int state, int layer) {
        this.ballPos.x = x;
        this.ballPos.y = y;
        this.ballTarget.x = x;
        this.ballTarget.y = y;
        this.ballsBowled = 0;
        this.released = false;
        this.state = state;
        this.layer = layer;
        this.visible = true;
    }

    public void launch(int state, int layer) {
        this.released = true;
        this.state = state;
        this.layer = layer;
        this.animator.start(state, layer, this.ballPos.x, this.ballPos.y);
        // Both counters restart at zero on every launch, so they count only since the latest
        // delivery.
        this.ballsBowled = 0;
        this.runsScored = 0;
    }

    @Override
    public void update(int elapsedMs, long delta) {
        this.animator.advance(delta, this.layer);
        // A finished layer is restarted at the ball's current position, so the animation loops for
        // as long as update is called.
        if (this.animator.isFinished(this.layer)) {
            this.startAnimation(this.state, this.layer, this.getPosition().x, this.getPosition().y);
        }
    }
}
