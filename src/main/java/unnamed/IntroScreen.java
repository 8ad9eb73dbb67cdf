/*
 * Runs the opening sequence as four states: a logo image held until elapsed reaches 3000, a second
 * image drawn with blend mode 1 for the same time, a yes/no sound prompt, and a final image with a
 * blinking text line that waits for a key. onShow draws the current state each frame and may set
 * advanceRequested, and onKeyPress sets it from input. onHide then frees images through
 * onFocusChanged(false), sets the next state and loads that state's image through
 * onVisibilityChanged(false). From the last state, onHide notifies the listener instead.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class IntroScreen extends BaseScreen {

    public GameContext game;
    /**
     * States run in display order, and onHide steps through them one at a time.
     */
    public final int STATE_LOGO = 0;
    public final int STATE_FADE = 1;
    public final int STATE_PROMPT = 2;
    public final int STATE_WAIT = 3;
    public int state;
    /**
     * Logo or loading frame image.
     */
    public ImageHolder logo = null;
    /**
     * Second image slot, released together with the logo.
     */
    public ImageHolder overlay = null;
    /**
     * Time accumulated in the current state.
     */
    public long elapsed = 0;
    public Font font;
    /**
     * Set by the timers in onShow or by key presses, and cleared by onVisibilityChanged(false)
     * once the next state's resources are loaded, so onHide moves at most one state per request.
     */
    public boolean advanceRequested = false;

    /**
     * Starts in the logo state; images are loaded by onVisibilityChanged(false), not here.
     */
    public IntroScreen() {
        super();
        
        game = (GameContext)getData();
        state = STATE_LOGO;
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    }

    /**
     * Only the prompt and wait states react to keys. In the prompt, key 27 turns sound on, plays
     * sound 0 and sets pending action 19, while key 29 turns sound off and sets pending action 20;
     * both then request the next state.
     */
    public void onKeyPress(int keyCode) {
        switch (state) {
            case STATE_LOGO:
                break;
            case STATE_FADE:
                break;
            case STATE_PROMPT:
                switch (keyCode) {
                    case 27:
                        GameContext.pendingAction = 19;

                        SoundManager.soundEnabled = true;
                        game.soundManager.playSound((byte)0);
                        advanceRequested = true;
                        break;
                    case 29:
                        GameContext.pendingAction = 20;
                        SoundManager.soundEnabled = false;
                        advanceRequested = true;
                        break;
                }
                break;
            case STATE_WAIT:
                break;
        }
        // In STATE_WAIT, FIRE and key code 21 both leave the screen, with the cursor moved back to
        // the origin first.
        switch (state) {
            case STATE_LOGO:
            case STATE_FADE:
                break;
            case STATE_PROMPT:
                break;
            case STATE_WAIT:
                switch (keyCode) {
                    case Canvas.FIRE:
                    case 21:
                        GameContext.cursorX = GameContext.cursorY = 0;
                        advanceRequested = true;
                        break;
                }
                break;
        }
    }

    /**
     * Draws one frame and advances the state timer; it never changes state itself, only sets
     * advanceRequested for onHide to act on.
     */
    public void onShow() {
        int x = 0;
        int y = 0;

        // Advance the frame timer.
        GameContext.timer.tick();
        elapsed += GameContext.timer.getDelta();

        if (logo != null) {
            // Centres the logo: a 240-wide screen and a 200-wide logo give x = 20. Without a logo,
            // as in the prompt state, x and y stay 0.
            x = (GameContext.screenWidth - logo.getWidth()) >> 1;
            y = (GameContext.screenHeight - logo.getHeight()) >> 1;
        }


        // Paint the corner pixels black.
        Rect rect = new Rect();

        rect.set(0, 0, 1, 1);

        GameContext.renderer.fillRect(rect, 0xff000000, true);

        rect.set(GameContext.screenWidth - 1,
            GameContext.screenHeight - 1, 1, 1);

        GameContext.renderer.fillRect(rect, 0xff000000, true);

        GameContext.renderer.clear(0);

        // Ready to render canvas of current frame state.
        switch (state) {
            case STATE_LOGO:
                // Draw logo frame.
                GameContext.renderer.drawImage(logo, x, y, 0, 0, logo.getWidth(), logo.getHeight(),
                    0, 0);

                // Requests the next state once 3000 has accumulated; onHide then resets elapsed to
                // 0.
                if (elapsed >= 3000) {
                    advanceRequested = true;
                }
                break;

            case STATE_FADE:
                // Draw logo frame with blend mode 1.
                GameContext.renderer.drawImage(logo, x, y, 0, 0, logo.getWidth(), logo.getHeight(),
                    0, 1);

                if (elapsed >= 3000) {
                    advanceRequested = true;
                }
                break;

            case STATE_PROMPT:

                GameContext.graphics.setFont(font);
                GameContext.graphics.setColor(255, 255, 255);

                // Text 95 is centred horizontally by half its width; with the TOP anchor, its top
                // edge sits at mid-screen.
                GameContext.graphics.drawString(GameContext.texts[95],
                    (GameContext.screenWidth >> 1) - (font.stringWidth(GameContext.texts[95]) >> 1),
                    GameContext.screenHeight >> 1, Graphics.TOP | Graphics.LEFT);

                // These soft-key labels belong to the prompt and are cleared again in the wait
                // state.
                GameScreen.getInstance().setLeftLabel("Yes");
                GameScreen.getInstance().setRightLabel("No");

                break;

            case STATE_WAIT:

                GameScreen.getInstance().setLeftLabel("");
                GameScreen.getInstance().setRightLabel("");

                // Draw logo frame.
                GameContext.renderer.drawImage(logo, x, y, 0, 0, logo.getWidth(), logo.getHeight(),
                    0, 0);

                // Blink: the text is drawn while elapsed is at most 500 and hidden after that, and
                // elapsed restarts at 1000, so each cycle of about 1000 shows the text for the
                // first half.
                if (elapsed <= 500) {
                    GameContext.graphics.setFont(font);
                    GameContext.graphics.setColor(255, 255, 255);

                    // With margin 20 and screen height 320, the text sits at x 5 and y 320 - 20 -
                    // 5 - 15 = 280.
                    GameContext.graphics.drawString(GameContext.texts[97],
                        (GameContext.layout.getMargin() >> 2),
                        GameContext.screenHeight - GameContext.layout.getMargin() - (GameContext.layout.getMargin() >> 2) - 15,
                        Graphics.TOP | Graphics.LEFT);

                    GameContext.graphics.setColor(0);
                }
                else {
                    if (elapsed >= 1000) {
                        elapsed = 0;
                    }
                }
                break;
        }
    }

    /**
     * Applies a pending advance. Order matters: onFocusChanged(false) releases the old images,
     * then state is set, then onVisibilityChanged(false) loads images chosen by the new state and
     * clears advanceRequested. While the game screen is busy the advance waits.
     */
    public void onHide() {
        // Move on to the next state once requested.
        
        if (advanceRequested && !GameScreen.isBusy()) {
            switch (state) {
                case STATE_LOGO:
                    elapsed = 0;
                    onFocusChanged(false);

                    state = STATE_FADE;

                    onVisibilityChanged(false);
                    break;

                case STATE_FADE:
                    elapsed = 0;
                    onFocusChanged(false);

                    state = STATE_PROMPT;

                    GameContext.switchTo(GameContext.layout, 4);

                    onVisibilityChanged(false);
                    break;

                case STATE_PROMPT:
                    elapsed = 0;
                    onFocusChanged(false);

                    state = STATE_WAIT;

                    onVisibilityChanged(false);
                    break;

                case STATE_WAIT:
                    // Leaving the wait state is handed to the listener; state stays STATE_WAIT and
                    // advanceRequested stays set.
                    notifyListener(1, true);
                    break;
            }
        }
    }

    /**
     * Destroys both image slots and drops the game reference, so game must not be used after this.
     */
    public void destroy() {
        if (logo != null) {
            logo.destroy();

            logo = null;
        }

        if (overlay != null) {
            overlay.destroy();

            overlay = null;
        }

        game = null;
    }

    /**
     * Losing focus marks the game screen hidden. While that screen is busy, the timer is reset and
     * the screen refreshed and no images are freed; otherwise both images are destroyed.
     */
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            GameContext.timer.reset();
        }
        else {
            GameScreen.hidden = true;
            
            if (GameScreen.isBusy()) {
                // Keep the current screen while the game screen is busy.
                GameContext.timer.reset();

                GameScreen.getInstance().refresh();
            }
            else {
                // Free some resources now.
                if (logo != null) {
                    logo.destroy();

                    logo = null;
                }

                if (overlay != null) {
                    overlay.destroy();

                    overlay = null;
                }
            }
        }
    }

    /**
     * Becoming hidden while the game screen is not busy loads the image for the current state,
     * clears advanceRequested, resets the timer, refreshes and un-hides the game screen. onHide
     * depends on this being called after state has been set.
     */
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            GameContext.timer.reset();
        }
        else if (GameScreen.isBusy()) {
            // visible is always false here, because the first branch already handled true.
            if (!visible) {
                // Prevent current screen from being hidden.
                GameContext.timer.reset();

                GameScreen.getInstance().refresh();
            }
        }
        else {
            // Prepare needed resources now.
            switch (state) {
                case STATE_LOGO:
                    if (logo == null) {
                        logo = new ImageHolder();
                    }

                    if (overlay != null) {
                        overlay = null;
                    }

                    logo.loadImage(21504, null);
                    break;
                
                case STATE_FADE:
                    if (logo == null) {
                        logo = new ImageHolder();
                    }

                    if (overlay != null) {
                        overlay = null;
                    }

                    logo.loadImage(20481, null);
                    break;
                
                // The prompt draws only text, so both slots are emptied; when reached through
                // onHide, onFocusChanged has already destroyed the logo.
                case STATE_PROMPT:
                    if (logo != null) {
                        logo = null;
                    }

                    if (overlay != null) {
                        overlay = null;
                    }
                    break;

                case STATE_WAIT:
                    if (logo == null) {
                        logo = new ImageHolder();
                    }

                    if (overlay != null) {
                        overlay = null;
                    }

                    logo.loadImage(62464, null);
                    break;
            }

            advanceRequested = false;

            // The timer restarts so that the new state's elapsed counting begins from this point.
            GameContext.timer.reset();

            GameScreen.getInstance().refresh();
            
            GameScreen.hidden = false;
        }
    }
}
