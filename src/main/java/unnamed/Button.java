package unnamed;

public class Button
extends UiComponent {
    private GameScreen screen;

    public Button(GameScreen gameScreen, byte alignX, byte alignY) {
        super(alignX, alignY);
        this.screen = gameScreen;
    }

    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // Each call registers the button with Renderer again.
        Renderer.register(this);
    }

    /**
     * alignY is used as the group id checked on the screen; both the group and focusable must
     * hold.
     */
    public boolean isActive() {
        if (this.screen.isGroupEnabled(this.alignY) && this.focusable) {
            return true;
        }
        return false;
    }
}
