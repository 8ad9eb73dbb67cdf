package unnamed;

public class Button
extends UiComponent {
    private GameScreen screen;

    public Button(GameScreen gameScreen, byte by, byte by2) {
        super(by, by2);
        this.screen = gameScreen;
    }

    public void setBounds(int n, int n2, int n3, int n4) {
        this.x = n;
        this.y = n2;
        this.width = n3;
        this.height = n4;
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
