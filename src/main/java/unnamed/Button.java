package unnamed;

public class Button
extends UiComponent {
    private GameScreen screen;

    public Button(GameScreen gameScreen, byte alignX, byte keyCode) {
        super(alignX, keyCode);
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
     * Both must hold: the button's key code is down on the screen, and the button is focusable.
     */
    public boolean isActive() {
        if (this.screen.isGroupEnabled(this.keyCode) && this.focusable) {
            return true;
        }
        return false;
    }
}
