/*
 * Base for screens, with empty hook methods that subclasses override to handle keys, commands,
 * updates, focus and visibility. Each screen gets its own GameOptions. The listener and data
 * fields are static, so all screens share them. notifyListener forwards an id and a destroy flag
 * to that shared listener.
 */
package unnamed;

public abstract class BaseScreen {
    public GameOptions options;
    public static ScreenListener screenListener;
    public static Object data;
    public int currentIndex = 0;
    public int selectedIndex = -1;
    public boolean active = true;
    public int pendingCount = 0;

    public BaseScreen() {
        this.options = new GameOptions();
    }

    public void destroy() {
    }

    public void onKeyPress(int keyCode) {
    }

    public void onCommand(int keyCode) {
    }

    public void onUpdate() {
    }

    public void onFocusChanged(boolean hasFocus) {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void notifyListener(int id, boolean destroy) {
        // Without a registered listener the event is simply dropped.
        if (screenListener != null) {
            screenListener.onEvent(id, destroy);
        }
    }

    public Object getData() {
        return data;
    }
}
