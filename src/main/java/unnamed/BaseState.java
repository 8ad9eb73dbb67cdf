/*
 * Base for a field entity that owns one AnimationPlayer and reaches its own animation in it
 * through layer. Position reads and writes go through the animator by that layer. startAnimation
 * hands an animation index, start frame and position straight to the animator, and subclasses
 * advance the animation in update by the frame's time.
 */
package unnamed;

/**
 * Something on the field with its own animation: the animator's animation number layer is its
 * own.
 */
public abstract class BaseState {
    public GameContext context;
    /**
     * Every instance takes BaseScreen.data as its context when it is built. The cast throws if
     * that field holds something other than a GameContext; a null value passes through as null.
     */
    public AnimationPlayer animator = new AnimationPlayer((GameContext) BaseScreen.data);
    public int state;
    public int layer;
    public boolean visible;
    public int nextSequence;
    public boolean finished;
    public int elapsed;
    public int stepCount;
    public int type;
    /**
     * The side it plays from; 1 is the mirrored side.
     */
    public int mode;
    public int variant;

    public void setSide(int side) {
        mode = side;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }

    /**
     * Puts the animation at the point.
     */
    public void placeAt(int team, int place, Point point) {
        animator.setPosition(layer, point);
    }

    public Point getPosition() {
        return animator.getPosition(layer);
    }

    public void startAnimation(int index, int frameIndex, int x, int y) {
        animator.start(index, frameIndex, x, y);
    }

    public abstract void update(int elapsedMs, long delta);
}
