/*
 * setup registers this listener and the shared GameContext on BaseScreen, so it must run before
 * any screen is built, because screens read that data in their constructors. Screens are kept by
 * id in a fixed array. switchScreen tells the current screen it lost focus and optionally destroys
 * it, then calls onVisibilityChanged(false) on the new one. Keys and each frame's onUpdate, onShow
 * and onHide go to the current screen, so one must be switched to before the first paint or key.
 */
package unnamed;

/**
 * Keeps the screens by id, shows one at a time and hands it the frames and keys.
 */
public class ScreenListener {

    public BaseScreen[] screens;
    /**
     * -1 means no screen yet, so the first switch skips the old screen's calls.
     */
    public int current = -1;

    /**
     * Becomes the listener of every screen, and hands game to them as their data.
     */
    public void setup(int count, GameContext game) {
        screens = new BaseScreen[count];
        BaseScreen.screenListener = this;
        BaseScreen.data = game;
    }

    /**
     * Given options are copied into the screen.
     */
    public void addScreen(int id, BaseScreen screen, GameOptions options) {
        if (options != null) {
            screen.options.copyFrom(options);
        }
        screens[id] = screen;
    }

    /**
     * The current screen gives up its resources, and is destroyed when destroy is set; the new
     * one prepares the resources of its state.
     */
    public void switchScreen(int id, boolean destroy) {
        // The old screen gives up focus before it is destroyed, and both happen before the new
        // screen prepares its resources.
        if (current >= 0) {
            screens[current].onFocusChanged(false);
            if (destroy) {
                screens[current].destroy();
            }
        }
        current = id;
        screens[current].onVisibilityChanged(false);
    }

    public void onEvent(int id, boolean destroy) {
        switchScreen(id, destroy);
    }

    public void onKeyPressed(int code) {
        screens[current].onKeyPress(code);
    }

    public void onKeyHeld(int code) {
        screens[current].onCommand(code);
    }

    public int getCurrentScreen() {
        return current;
    }

    public void pause() {
        screens[current].onFocusChanged(false);
    }

    public void resume() {
        screens[current].onVisibilityChanged(false);
    }

    /**
     * One frame of the current screen; onHide applies what the frame asked for.
     */
    public void paint() {
        BaseScreen screen = screens[current];
        screen.onUpdate();
        screen.onShow();
        screen.onHide();
    }
}
