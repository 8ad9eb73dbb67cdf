/*
 * Keeps the time of the last tick so that each tick can measure the frame just ended. reset
 * restarts the measure, so time spent paused is not counted as one long frame.
 */
package unnamed;

/**
 * Measures the time between frames.
 */
public class FrameTimer {
    private long last = GameLogic.currentTimeMillis();
    private int delta;

    public void tick() {
        long now = GameLogic.currentTimeMillis();
        delta = (int) (now - last);
        last = now;
    }

    /**
     * Milliseconds between the last two ticks.
     */
    public int getDelta() {
        return delta;
    }

    public void reset() {
        last = GameLogic.currentTimeMillis();
        delta = 0;
    }
}
