/*
 * Draws a static credits page once per frame and waits for the player to move on. onShow clears
 * the canvas, writes the name, vendor and version as three centred white lines, and labels the
 * left soft key "Next". On FIRE or code 27, onKeyPress clears that label and passes screen 2 and
 * true to notifyListener.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Shows the game's name, vendor and version; FIRE or the left soft key goes on to play.
 */
public class CreditsScreen extends BaseScreen {

    public GameContext game;
    public Font font;

    public CreditsScreen() {
        super();

        game = (GameContext)getData();
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    }

    public void onKeyPress(int keyCode) {
        switch (keyCode) {
            case Canvas.FIRE:
            // 27 is the code GameLogic gives the left soft key, so it works the same as FIRE here.
            case 27:
                // The label is cleared before leaving, so the next screen does not show "Next".
                GameScreen.getInstance().setLeftLabel("");
                notifyListener(2, true);
                break;
        }
    }

    public void onShow() {
        GameContext.renderer.clear(0);

        GameContext.graphics.setFont(font);
        GameContext.graphics.setColor(255, 255, 255);

        // Three centred lines around the middle of the area above the pad.
        int y = (GameContext.paintHeight >> 1) - font.getHeight() - (font.getHeight() >> 1);
        String[] lines = {game.midletName, game.midletVendor, game.midletVersion};
        for (int i = 0; i < lines.length; i++) {
            GameContext.graphics.drawString(lines[i], GameContext.screenWidth >> 1,
                y + i * font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        }

        GameScreen.getInstance().setLeftLabel("Next");
    }
}
