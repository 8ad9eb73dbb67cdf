/*
 * Runs the game's main canvas: update() drives one-time setup, resize detection, key dispatch and
 * sound upkeep, while render() draws the loading or resize message, the current screen from the
 * ScreenListener and an on-screen button overlay. Seven buttons are created in onEvent(0) and
 * placed from buttonBounds, and their highlight images and the soft-key labels are cut from one
 * sprite sheet using labelBounds. Static flags (initialized, loading, resizing, busy,
 * resumePending, layoutPending) are shared by update, render and the show/hide handlers and decide
 * which steps run each frame. The buttons array exists only after onEvent(0), and key handling,
 * layout and drawButtons all index it.
 */
package unnamed;

import Default.CricketMidlet;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen extends GameLogic {

    public Display display = null;

    /**
     * Seven buttons made by onEvent(0); index i matches row i of buttonBounds and labelBounds and
     * the value stored in selectedButton.
     */
    private Button[] buttons;

    public CricketMidlet midlet = null;

    public static GameScreen instance = null;

    public GameContext game;

    /**
     * Created in init with three screen slots, ids 0 to 2; it receives dispatched keys, is paused
     * and resumed with visibility, and paints each frame.
     */
    public ScreenListener taskManager; 

    public Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
            Font.SIZE_SMALL);
    /**
     * Set by onHideNotify when not busy; it blocks key handling and sound restarts until render's
     * resume branch clears it.
     */
    public boolean paused; 

    /**
     * initialized is set once at the end of init; resizing is true while the canvas size differs
     * from GameContext.screenWidth/screenHeight; loading is true from construction until init
     * finishes or a resume is pending; resumePending is set by onShowNotify and consumed by
     * render; busy blocks key dispatch and layout reload, is set on resize and cleared only in
     * render's resume branch; layoutPending means reloadLayout must re-place the buttons.
     */
    public static boolean initialized,resizing,loading,
    resumePending,busy,layoutPending;

    public static Image spriteSheet;

    /**
     * -1 after construction and 0 after the first init call; drawLoadingScreen picks its
     * full-screen or banded form from it.
     */
    public static int state; 

    /**
     * Index of the last button matched by a key; -1 matches no branch in drawButtons, so no
     * highlight is drawn.
     */
    public static int selectedButton = -1;

    public static boolean hidden;

    public static String debugNote = "";
    public static boolean hideNotified = false;

    /**
     * buttonSize is copied into labelBounds when the class loads, so later changes don't resize
     * those entries.
     */
    public static int buttonSize = 83, margin = 45;

    public static int insets_offset_x = 0;

    public static int canvas_width = 360;

    /**
     * Also copied into the x of several labelBounds rows at class load; changing it later leaves
     * those rows at 360.
     */
    public static int logicalWidth = 360;

    // sprite sheet position on screen
    public static int imageX = 0;

    public static int imageY = 360;

    public static int canvasWidth = 360, labelRowY = 280;

    /**
     * Screen rectangles {x, y, width, height}, applied by layoutButtons to the button with the
     * same index.
     */
    public int[][] buttonBounds = {
            {136, 446, 83, 83}, //center
            {136, 400, 83, 37}, //up
            {136, 536, 83, 38}, //down
            {89, 446, 38, 83}, //left
            {227, 446, 39, 83}, //right
            {13, 365, 106, 35},//upleft
            {242, 365, 106, 35} }; /// upright  

    // source rectangles inside the sprite sheet
    public static int[][] labelBounds = {
        {logicalWidth, 0, buttonSize, 83}, //center
        {logicalWidth, buttonSize, buttonSize, 37}, //up
        {logicalWidth, 120, buttonSize, 38}, // down
        {logicalWidth, 158, 38, buttonSize}, // left
        {398, 158, 39, buttonSize}, // right
        {logicalWidth, 241, 23, 24},
        {383, 241, 23, 24},
        {logicalWidth, 265, 35, 15}, // NO
        {0, 280, 65, 15}, // MAIN_MENU
        {65, 280, 52, 15}, // SKIP
        {117, 280, 60, 15}, // NEXT
        {177, 280, 49, 15}, // YES
        {226, 280, 59, 15},
        {285, 280, 84, 15}, // SELECT
        {369, 280, 61, 15}}; // BACK

    /**
     * Compared in drawLabels against Yes, Select, Next and Mainmenu; any other text, including the
     * empty default, draws no left label.
     */
    public static String leftLabel = "";

    /**
     * Compared in drawLabels against No, Back and Skip; other text draws no right label.
     */
    public static String rightLabel = "";

    /**
     * Puts the static flags in their pre-setup state: loading stays true and state -1 until init
     * runs from update; instance is replaced by each new screen.
     */
    public GameScreen(CricketMidlet mid) {
        super(mid);
        midlet = mid;
        instance = this;
        paused = false;
        resumePending = false;
        busy = false;
        loading = true;
        hidden=false;
        state = -1;
        layoutPending = false;
    }

    public static GameScreen getInstance() {
        return instance;
    }

    public static boolean isBusy() {
        return busy;
    }

    /**
     * Loads the shared sheet that drawButtons and drawLabels cut every button and label image
     * from; init calls it after the sounds are loaded.
     */
    public void loadSpriteSheet() {

        spriteSheet = ResourceLoader.getImage(47104);

    }

    /**
     * Runs over two calls from update: the first only moves state from -1 to 0, and the second
     * performs all setup, so frames rendered in between take drawLoadingScreen's full-screen
     * branch. Once initialized is true, update stops calling it.
     */
    public void init() { 

        if (state == 0 && !initialized) {
            game.initialize();
            // Preferences must be assigned before the load below and before onEvent(3) saves them.
            GameContext.preferences=Preferences.getInstance();
            game.midletName = midlet.getAppProperty("MIDlet-Name");
            game.midletVendor = midlet.getAppProperty("MIDlet-Vendor");
            game.midletVersion = midlet.getAppProperty("MIDlet-Version");

            GameContext.languageIndex = 0;
            // Each string table is sized by counting its entries first and then filled in place;
            // render shows texts[102] and texts[103] during a resize.
            GameContext.texts = new String[game.countStrings(39936)];
            game.loadStrings(39936,GameContext.texts);
            GameContext.secondaryTexts = new String[game.countStrings(39937)];
            game.loadStrings(39937, GameContext.secondaryTexts);
            
            game.assets.loadImage(18432, null);
            taskManager = new ScreenListener(); 
            taskManager.setup(3, game);     
            // Only screen 0 gets options; screens 1 and 2 are added with null.
            GameOptions settings = new GameOptions();
            settings.soundOn = true;

            settings.debugMode=true;
            settings.frameDelay = 30;
            taskManager.addScreen(0, new IntroScreen(),
                    settings);
            taskManager.addScreen(2, new PlayScreen(),null);
            taskManager.addScreen(1, new CreditsScreen(),null);
            game.soundManager.loadAllSounds();

            loadSpriteSheet();
            // Saved preferences are read after the screens are registered; a selectedOption still
            // at -1 after loading falls back to 21.
            GameContext.preferences.load();
            if(GameContext.selectedOption==-1)
            GameContext.selectedOption=21;
            // initialized and loading change only after the first screen is switched in and the
            // state is set, and the loop starts last.
            taskManager.switchScreen(0, true);
            GameContext.setState(GameContext.currentState,-1);
            paused = false;
            initialized = true;
            loading = false;
            state = 0;
            startLoop();
        } else if (state == -1 && !initialized) {
            state = 0;
        }
    }

    /**
     * Copies each buttonBounds row onto the button with the same index; buttons must already
     * exist, and buttonBounds needs at least as many rows as there are buttons.
     */
    public void layoutButtons() {
        int numButtons = buttons.length;
        int x, y, w, h;
        for (int i = 0; i < numButtons; i++) {
            x = buttonBounds[i][0];
            y = buttonBounds[i][1];
            w = buttonBounds[i][2];
            h = buttonBounds[i][3];
            buttons[i].setBounds(x, y, w, h);
        }
    }

    public void setLeftLabel(String left) {
        leftLabel = left;
    }

    public void setRightLabel(String right) {
        rightLabel = right;
    }

    /**
     * Event 0 builds the buttons, 1 and 2 forward to the hide and show handlers and 3 saves
     * preferences; every event is then passed on to GameLogic.
     */
    public void onEvent(int event) {
        if (event == 0) {
            PointerInput.setEnabled(true);

            if (!initialized) {
                // game is created only before initialization, so a repeated event 0 keeps the
                // existing context but always rebuilds the seven buttons.
                game = new GameContext();

            }
            buttons = new Button[7];
            // Each button carries a negative code from -1 to -7 that the key handlers test
            // alongside the matching key.
            buttons[0] = new Button(this, (byte) 0, (byte) -1);
            buttons[1] = new Button(this, (byte) 0, (byte) -2);
            buttons[2] = new Button(this, (byte) 0, (byte) -3);
            buttons[3] = new Button(this, (byte) 0, (byte) -4);
            buttons[4] = new Button(this, (byte) 0, (byte) -5);
            buttons[5] = new Button(this, (byte) 0, (byte) -6);
            buttons[6] = new Button(this, (byte) 0, (byte) -7);
            layoutButtons();
        } else if (event == 1) {
            onHideNotify();
        } else if (event == 2) {
            onShowNotify();
        } else if (event == 3) {
            GameContext.preferences.save();
        }
        super.onEvent(event);
    }

    /**
     * While loading, all input is discarded. Otherwise each check reads as key || (button code &&
     * focusable), since && binds tighter than ||, so the key alone always matches while the button
     * code needs a focusable button. Checks run in order and later matches overwrite earlier ones:
     * FIRE and RIGHT held together give keyCode RIGHT and selectedButton 4. selectedButton changes
     * even when busy, but the key reaches taskManager only when not busy.
     */
    public void processHeldKeys() {

        if (loading) {
            clearHeldKeys();
            clearPressedKeys();
            resetInput();
            return;
        }
        if (!paused) {
            int keyCode = 0;
            if (isKeyHeld((byte) FIRE) || isKeyHeld((byte) -1)
                    && buttons[0].focusable) {
                keyCode = FIRE;
                selectedButton = 0;

            }
            if (isKeyHeld((byte) UP) || isKeyHeld((byte) -2)
                    && buttons[1].focusable) {
                keyCode = UP;
                selectedButton = 1;
            }
            if (isKeyHeld((byte) DOWN) || isKeyHeld((byte) -3)
                    && buttons[2].focusable) {
                keyCode = DOWN;
                selectedButton = 2;
            }
            if (isKeyHeld((byte) LEFT) || isKeyHeld((byte) -4)
                    && buttons[3].focusable) {
                keyCode = LEFT;
                selectedButton = 3;
            }
            if (isKeyHeld((byte) RIGHT) || isKeyHeld((byte) -5)
                    && buttons[4].focusable) {
                keyCode = RIGHT;
                selectedButton = 4;
            }
            if (isKeyHeld((byte) 27) || isKeyHeld((byte) -6)
                    && buttons[5].focusable) {
                keyCode = 27;
                selectedButton = 5;
            }
            if (isKeyHeld((byte) 29) || isKeyHeld((byte) -7)
                    && buttons[6].focusable) {
                keyCode = 29;
                selectedButton = 6;
            }
            // keyCode 0 means no check matched, so nothing is dispatched.
            if (keyCode != 0 && !busy) {

                setSelectedButton(selectedButton);
                taskManager.onKeyHeld(keyCode);
            }

            // Once any pointer input is counted, the last key is reset to 0xFF.
            if (PointerInput.getCount() >= 1) {
                PointerInput.setLastKey((byte) 0xFF);

            }
        }
    }

    /**
     * Mirrors processHeldKeys for keys pressed this frame, with the same precedence and
     * last-match-wins order, dispatching through onKeyPressed. update calls it every frame once
     * initialized, even while busy, so during a resize selectedButton can change though nothing is
     * dispatched.
     */
    public void processPressedKeys() {

        if (loading) {
            clearHeldKeys();
            clearPressedKeys();
            resetInput();
            return;
        }
        if (!paused) {
            int keyCode = 0;

            if (isKeyPressed((byte) FIRE) || isKeyPressed((byte) -1)
                    && buttons[0].focusable) {
                keyCode = FIRE;
                selectedButton = 0;
               
            }
            if (isKeyPressed((byte) UP) || isKeyPressed((byte) -2)
                    && buttons[1].focusable) {
                keyCode = UP;
                selectedButton = 1;
            }
            if (isKeyPressed((byte) DOWN) || isKeyPressed((byte) -3)
                    && buttons[2].focusable) {
                keyCode = DOWN;
                selectedButton = 2;
            }
            if (isKeyPressed((byte) LEFT) || isKeyPressed((byte) -4)
                    && buttons[3].focusable) {
                keyCode = LEFT;
                selectedButton = 3;
            }
            if (isKeyPressed((byte) RIGHT) || isKeyPressed((byte) -5)
                    && buttons[4].focusable) {
                keyCode = RIGHT;
                selectedButton = 4;
            }
            if (isKeyPressed((byte) 27) || isKeyPressed((byte) -6)
                    && buttons[5].focusable) {
                keyCode = 27;
                selectedButton = 5;
            }
            if (isKeyPressed((byte) 29) || isKeyPressed((byte) -7)
                    && buttons[6].focusable) {
                keyCode = 29;
                selectedButton = 6;
            }
            if (keyCode != 0 && !busy) {

                setSelectedButton(selectedButton);
                taskManager.onKeyPressed(keyCode);
            }

            if (PointerInput.getCount() >= 1) {
                PointerInput.setLastKey((byte) 0xFF);

            }

        }
    }

    public int getSelectedButton(){
        return selectedButton;
    }

    public void setSelectedButton(int selectedButton){
        GameScreen.selectedButton = selectedButton;
    }

    /**
     * One frame of logic. Before initialization it only steps init. Afterwards the first frame
     * whose canvas size differs from GameContext's stored size sets busy, posts event 1, marks the
     * layout pending, removes the buttons from Renderer and disables pointer input; later
     * mismatching frames only keep resizing and busy set. The first matching frame after a resize
     * posts event 2. Held keys are handled only when neither loading nor busy, followed by a 2 ms
     * sleep; pressed keys and sound upkeep run every frame.
     */
    public void update() {
        updateInput();
        if (!initialized) {
            init();
        }
        else {
            // Layout waits until loading and busy are both clear, and in this class busy is
            // cleared only in render's resume branch.
            if (layoutPending && (!loading) && (!busy)){
                reloadLayout();  
            }
            // resize
            int visibleWidth = getWidth();
            int visibleHeight = getHeight();

            if (GameContext.screenHeight == visibleHeight && GameContext.screenWidth == visibleWidth) {
                if (resizing) {
                    postEvent(2);
                }
                resizing = false;

            } else {

                if (!resizing) {

                    busy = true;
                    postEvent(1);
                    layoutPending = true;
                    detachButtons();
                    PointerInput.setEnabled(false);

                    resetInput();
                }

                resizing = true;
                busy = true;

            }

            if (!loading && !busy) {
                processHeldKeys();

                try {

                    Thread.sleep(2);
                } catch (Exception e) { }

            }

            processPressedKeys();

            updateSoundEffects();
        }
    }

    /**
     * A restart needs the current screen not to be 2, no pause, load or busy state, sound enabled,
     * and a current sound other than -1 and 3 that the player reports as not playing; stopSound
     * runs first because playSound returns early while channel 0 plays. Any exception is
     * swallowed.
     */
    public void updateSoundEffects() {
        // if the screen is hidden or resizing, silence all audio
        // otherwise, resume a track that JavaME had interrupted
        try {
            if (initialized) {
                Displayable d = CricketMidlet.getInstance().gameDisplay
                        .getCurrent();
                if (d != null) {
                    if (d.isShown() && !resizing) {
                        if (taskManager.getCurrentScreen()!=2 && !paused && !loading
                                && !busy && SoundManager.soundEnabled) {
                            if (game.soundManager.currentSound != -1
                                    && game.soundManager.currentSound != 3
                                    && game.soundManager.player!=null && !game.soundManager.player.isPlaying(game.soundManager.currentSound)) {
                                    game.soundManager.stopSound();
                                    game.soundManager.playSound(game.soundManager.currentSound);
                            }
                        }
                    } else if (SoundManager.soundEnabled) {

                        game.soundManager.stopSound();

                    }
                }
            }
        } catch (Exception e) { }
    }

    /**
     * Always marks the layout pending and removes the buttons, so they come back only through
     * reloadLayout. With state 0 it fills a fixed 360x640 area; otherwise it disables pointer
     * input and paints a band sized to the font: with paintHeight 640 and a 16-pixel font the band
     * starts at ((640-16)>>1)-10 = 302, is 16*2+20 = 52 tall, and the text top sits at 320.
     */
    public void drawLoadingScreen(Graphics q) {
        int w=360, h =640;
        layoutPending = true;
        detachButtons();
        if (state == 0) {
            q.setFont(font);
            q.setColor(0x000000);
            q.fillRect(0, 0, w, h);
            q.setColor(0xffffff);
            q.drawString("Loading ...", w >> 1, h >> 1, Graphics.HCENTER
                    | Graphics.BASELINE);
        } else {
            PointerInput.setEnabled(false);
            resetInput();
            System.out.println("herer "+ state);
            q.setFont(font);
            q.setColor(0x000000);
            q.fillRect(
                    0,
                    ((GameContext.paintHeight - font.getHeight()) >> 1)
                            - 10, GameContext.screenWidth,
                    (font.getHeight() << 1) + 20);
            q.setColor(0xffffff);
            q.drawString("Loading ...", (GameContext.screenWidth) >> 1,
                    (GameContext.paintHeight) >> 1, Graphics.HCENTER
                    | Graphics.TOP);
        }
    }

    /**
     * Draws one frame. Outside a resize, a pending resume first ends loading and, on the following
     * frame, resumes the screen stack and clears busy, paused and input state. Once initialized it
     * reloads a pending layout, then draws either the two resize messages or the current screen
     * plus the button overlay. A NullPointerException from any step, such as a field not yet
     * created, ends the frame silently.
     */
    public void render(Graphics g) {
        try {
            GameContext.graphics=g;

            if (!resizing) {
                if (loading) {
                    drawLoadingScreen(g);
                    // Clearing loading here without clearing resumePending sends the next frame
                    // into the resume branch below.
                    if (resumePending) {
                        loading = false;
                    }

                } else if (resumePending) {

                    taskManager.resume();
                    loading = false;
                    resumePending = false;
                    busy = false;
                    paused = false;
                    PointerInput.setLastKey((byte) 0xFF);
                    PointerInput.clear();
                    clearPointer();
                    Renderer.reset();
                }
            }

            if (initialized) {

                if (layoutPending && (!loading) && (!busy)) {
                    reloadLayout();
                }

                if (resizing) {
                    g.setFont(font);
                    // The second message sits one font height plus a pixel below the centered
                    // first line.
                    int h = font.getHeight() + 1;
                    g.setColor(0x000000);
                    g.fillRect(0, 0, getWidth(), getHeight());
                    g.setColor(0xffffff);
                    g.drawString(GameContext.texts[102], getWidth() >> 1, getHeight() >> 1, Graphics.HCENTER
                            | Graphics.BASELINE);
                    g.drawString(GameContext.texts[103],
                            getWidth() >> 1, (getHeight() >> 1) + h,
                            Graphics.HCENTER | Graphics.BASELINE);
                } else {
                    taskManager.paint();
                    drawButtons(g);
                }
            }
        } catch (NullPointerException npe) {
        }
    }

    /**
     * Undoes the input blocking from a resize or loading screen: re-enables pointer input,
     * re-places the buttons and drops keys gathered meanwhile, then clears layoutPending so update
     * and render run it once per pending layout.
     */
    public void reloadLayout() {
        PointerInput.setEnabled(true);
        refreshButtons();
        clearPressedKeys();
        clearHeldKeys();
        layoutPending = false;
    }

    public void resetInput() {

        PointerInput.setLastKey((byte) 0xFF);
        PointerInput.clear();
        clearPointer();
        Renderer.reset();

    }

    public void refreshButtons() {
        layoutButtons();
    }

    /**
     * Removes every button from Renderer; buttons must already exist.
     */
    public void detachButtons() {
        for (int i = 0; i < (buttons.length); i++) {
            Renderer.remove(buttons[i]);
        }
    }

    /**
     * Only flags the resume; render performs it on its next frame outside a resize.
     */
    public void onShowNotify() {

        if (initialized) {

            resumePending = true;
        }

    }

    /**
     * Hiding during a busy resize doesn't set paused, but the sound is still stopped and the
     * screen stack paused either way.
     */
    public void onHideNotify() {
        if (initialized) {
            if (!busy) {
                paused = true;
            }
            debugNote = " hidenotify call";
            hideNotified = true;
            game.soundManager.stopSound();
            taskManager.pause();
        }
    }

    /**
     * Draws the whole sheet at (imageX, imageY) clipped to its size, then, when any button is
     * active, overdraws the selected button's highlight. Each highlight clips to the button's
     * screen spot with the size from labelBounds[selectedButton] and shifts the sheet so that
     * source rectangle lands in the clip: for button 0 the clip is (136, 446, 83, 83) and the
     * sheet is drawn at (136-360, 446-0) = (-224, 446).
     */
    public void drawButtons(Graphics g) {
     
        
       g.setClip(imageX, imageY, spriteSheet.getWidth(), spriteSheet.getHeight());
       g.drawImage(spriteSheet, imageX, imageY,Graphics.TOP|Graphics.LEFT);
        if (buttons[0].isActive() || buttons[1].isActive()
                || buttons[2].isActive() || buttons[4].isActive()
                || buttons[3].isActive() || buttons[5].isActive() || buttons[6].isActive()) {

            if (getSelectedButton() == 0) {// OK button selected
                g.setClip(136, 446, labelBounds[selectedButton][2],
                        labelBounds[selectedButton][3]);
                g.drawImage(spriteSheet, 136 - labelBounds[selectedButton][0],
                        446 - labelBounds[selectedButton][1],
                        Graphics.LEFT | Graphics.TOP);
            }
            else if (getSelectedButton() == 1) {// UP button selected
                g.setClip(136, 400, labelBounds[selectedButton][2],
                        labelBounds[selectedButton][3]);
                g.drawImage(spriteSheet, 136 - labelBounds[selectedButton][0],
                        400 - labelBounds[selectedButton][1],
                        Graphics.LEFT | Graphics.TOP);
            } 
            else if (getSelectedButton() == 2) {// DOWN button selected
                g.setClip(136, 536, labelBounds[selectedButton][2],
                        labelBounds[selectedButton][3]);
                g.drawImage(spriteSheet, 136 - labelBounds[selectedButton][0],
                        536 - labelBounds[selectedButton][1],
                        Graphics.LEFT | Graphics.TOP);
            } 
            else if (getSelectedButton() == 3) {// LEFT button selected
                g.setClip(89, 446, labelBounds[selectedButton][2],
                        labelBounds[selectedButton][3]);
                g.drawImage(spriteSheet, 89 - labelBounds[selectedButton][0],
                        446 - labelBounds[selectedButton][1],
                        Graphics.LEFT | Graphics.TOP);
            } 
            else if (getSelectedButton() == 4) {// RIGHT button selected
               g.setClip(227, 446, labelBounds[selectedButton][2],
                        labelBounds[selectedButton][3]);
                g.drawImage(spriteSheet, 227 - labelBounds[selectedButton][0],
                        446 - labelBounds[selectedButton][1],
                        Graphics.LEFT | Graphics.TOP);
            } 
            else if (getSelectedButton() == 5) {// LEFT UPPER button selected
                // Buttons 5 and 6 take their highlight spots (94, 371) and (243, 371) from these
                // literals, not from buttonBounds.
                g.setClip(94, 371, labelBounds[selectedButton][2],
                        labelBounds[selectedButton][3]);
                g.drawImage(spriteSheet, 
                        94 - labelBounds[selectedButton][0],
                        371 - labelBounds[selectedButton][1],
                        Graphics.LEFT | Graphics.TOP);
            } 
            else if (getSelectedButton() == 6) {// RIGHT UPPER button selected
                g.setClip(243, 371, labelBounds[selectedButton][2],
                        labelBounds[selectedButton][3]);
                g.drawImage(spriteSheet,
                        243 - labelBounds[selectedButton][0],
                        371 - labelBounds[selectedButton][1],
                        Graphics.LEFT | Graphics.TOP);
            }
        }
        drawLabels(g);
    }

    /**
     * Picks at most one left and one right label image by exact, case-sensitive match, using the
     * same clip-and-shift method as drawButtons with rows 7 to 14 of labelBounds at y 374. For
     * Back the clip is (279, 374, 61, 15) and the sheet lands at (279-369, 374-280) = (-90, 94);
     * Skip shares the x of 279.
     */
    public void drawLabels(Graphics g) {
        if (leftLabel.equals("Yes")) {
            g.setClip(26, 374, labelBounds[11][2], labelBounds[11][3]);
            g.drawImage(spriteSheet, 26 - labelBounds[11][0],
                    374 - labelBounds[11][1],
                    Graphics.LEFT | Graphics.TOP);
        }
        else if (leftLabel.equals("Select")) { // select
            g.setClip(7, 374, labelBounds[13][2], labelBounds[13][3]);
            g.drawImage(spriteSheet, 7 - labelBounds[13][0],
                    374 - labelBounds[13][1],
                    Graphics.LEFT | Graphics.TOP);
        }
        else if (leftLabel.equals("Next")) {
            g.setClip(21, 374, labelBounds[10][2], labelBounds[10][3]);
            g.drawImage(spriteSheet, 21 - labelBounds[10][0],
                    374 - labelBounds[10][1],
                    Graphics.LEFT | Graphics.TOP);
        }
        else if (leftLabel.equals("Mainmenu")) {
            g.setClip(18, 374, labelBounds[8][2], labelBounds[8][3]);
            g.drawImage(spriteSheet, 18 - labelBounds[8][0],
                    374 - labelBounds[8][1],
                    Graphics.LEFT | Graphics.TOP);
        }

        if (rightLabel.equals("No")) {
            g.setClip(287, 374, labelBounds[7][2], labelBounds[7][3]);
            g.drawImage(spriteSheet, 287 - labelBounds[7][0],
                    374 - labelBounds[7][1],
                    Graphics.LEFT | Graphics.TOP);
        }
        else if (rightLabel.equals("Back")) {// back
            g.setClip(279, 374, labelBounds[14][2], labelBounds[14][3]);
            g.drawImage(spriteSheet, 279 - labelBounds[14][0],
                    374 - labelBounds[14][1],
                    Graphics.LEFT | Graphics.TOP);
        }
        else if (rightLabel.equals("Skip")) {
            g.setClip(279, 374, labelBounds[9][2], labelBounds[9][3]);
            g.drawImage(spriteSheet, 279 - labelBounds[9][0],
                    374 - labelBounds[9][1],
                    Graphics.LEFT | Graphics.TOP);
        }
    }
}
