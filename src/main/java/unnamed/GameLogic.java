/*
 * Drives the game from a full-screen MIDP Canvas, where a frame is a paint. paint runs update then
 * render under the canvas lock. The thread from startLoop asks for a paint every FRAME_DELAY ms
 * while the canvas is shown, and sleeps until showNotify while it is hidden. Key and pointer
 * callbacks arrive on the UI thread; they record byte codes in held and pressedNext. updateInput,
 * called once a frame, swaps pressedNext into pressed, so a press is seen for exactly one frame.
 * Event 3 stops the loop by clearing running and waking the waiting thread.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import Default.CricketMidlet;

/**
 * The full-screen game canvas: runs the frames, hands the app's events on to onEvent, and keeps
 * keys and pointer presses as byte codes (game actions, 27 and 29 for the soft keys, and the pad
 * buttons' own codes).
 */
public abstract class GameLogic extends Canvas implements Runnable {

    /**
     * Milliseconds waited between frames while the canvas is shown.
     */
    private static final int FRAME_DELAY = 30;
    private static final int SOFT_LEFT = -6;
    private static final int SOFT_RIGHT = -7;

    /**
     * Codes down now, indexed by code & 0xFF.
     */
    private boolean[] held = new boolean[256];
    /**
     * Codes that went down during the frame before this one, and during this one.
     */
    private boolean[] pressed = new boolean[256];
    private boolean[] pressedNext = new boolean[256];

    /**
     * Set by the first paint, so event 0 is sent only once.
     */
    private boolean started;
    private Thread loop;
    /**
     * volatile because the loop thread reads these while UI callbacks and onEvent write them.
     */
    private volatile boolean running;
    private volatile boolean shown;

    public GameLogic(CricketMidlet midlet) {
        setFullScreenMode(true);
    }

    /**
     * One frame's logic; paint runs it before render.
     */
    public abstract void update();

    public abstract void render(Graphics g);

    /**
     * Event 0 reaches onEvent before the first frame; event 3 ends the frame loop.
     */
    public void onEvent(int event) {
        // Clearing running under the lock and notifying wakes a loop parked in wait. The loop then
        // sees running is false and exits.
        if (event == 3) {
            synchronized (this) {
                running = false;
                notifyAll();
            }
        }
    }

    public void postEvent(int event) {
        onEvent(event);
    }

    /**
     * The MIDlet's state: 1 pause, 2 resume, 3 destroy. Handled between frames, and done on
     * return.
     */
    public synchronized void onAppStateChange(int state) {
        // synchronized like paint, so a state change never runs in the middle of a frame.
        postEvent(state);
    }

    /**
     * Until the loop starts, each paint asks for the next frame; then the loop asks for one every
     * FRAME_DELAY milliseconds while the canvas is shown.
     */
    public void startLoop() {
        running = true;
        loop = new Thread(this);
        loop.start();
    }

    public void run() {
        while (running) {
            if (shown) {
                repaint();
                // serviceRepaints blocks until the paint is done, so paint requests never pile up
                // faster than frames are drawn.
                serviceRepaints();
            }
            synchronized (this) {
                try {
                    if (running) {
                        // wait(0) waits until notified, so a hidden canvas sleeps until showNotify
                        // or event 3 wakes it. Checking running under the lock keeps the thread
                        // from waiting after event 3 has already been sent.
                        wait(shown ? FRAME_DELAY : 0);
                    }
                } catch (InterruptedException e) {
                }
            }
        }
    }

    protected synchronized void paint(Graphics g) {
        if (!started) {
            started = true;
            onEvent(0);
        }
        update();
        render(g);
        // Before startLoop, each paint asks for the next one, so frames still run without the
        // thread.
        if (loop == null) {
            repaint();
        }
    }

    public synchronized void showNotify() {
        shown = true;
        notifyAll();
    }

    public void hideNotify() {
        shown = false;
    }

    public void refresh() {
        repaint();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    private byte toCode(int keyCode) {
        if (keyCode == SOFT_LEFT) {
            return 27;
        }
        if (keyCode == SOFT_RIGHT) {
            return 29;
        }
        // A key with no game action gives 0, and a key the canvas rejects also gives 0, so code 0
        // stands for any unmapped key.
        try {
            return (byte) getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * Sets both the held flag and the next frame's pressed flag. The & 0xFF turns negative pad
     * codes into indexes, e.g. -1 -> 255 and -2 -> 254.
     */
    private void press(byte code) {
        held[code & 0xFF] = true;
        pressedNext[code & 0xFF] = true;
    }

    protected synchronized void keyPressed(int keyCode) {
        press(toCode(keyCode));
    }

    protected synchronized void keyReleased(int keyCode) {
        // Release clears only held, so a press and release within one frame still count as pressed
        // in the next frame.
        held[toCode(keyCode) & 0xFF] = false;
    }

    protected synchronized void pointerPressed(int x, int y) {
        // The press is handled as a drag to the same point, which finds and holds the component
        // under it.
        PointerInput.count = 1;
        pointerDragged(x, y);
    }

    /**
     * The pointer holds the focusable component under it, and lets go of the one it leaves.
     */
    protected synchronized void pointerDragged(int x, int y) {
        // While PointerInput.enabled is false the result is always null, so a press or drag only
        // lets go of what was held.
        UiComponent component = PointerInput.enabled ? Renderer.componentAt(x, y) : null;
        // Nothing happens while the finger stays on the same component, so dragging within one
        // button does not press it again. Moving off a component releases its code; moving onto
        // another presses the new code.
        if (component != Renderer.pressed) {
            clearPointer();
            if (component != null) {
                Renderer.pressed = component;
                press(component.keyCode);
                PointerInput.setLastKey(component.keyCode);
            }
        }
    }

    protected synchronized void pointerReleased(int x, int y) {
        clearPointer();
        PointerInput.clear();
    }

    /**
     * Starts a frame: the codes pressed since the last call become this frame's.
     */
    public synchronized void updateInput() {
        // Swapping reuses both arrays. For example, a FIRE press before call 1 becomes pressed at
        // call 1; call 2 swaps it into pressedNext and clears it.
        boolean[] last = pressed;
        pressed = pressedNext;
        pressedNext = last;
        clear(pressedNext);
    }

    public boolean isKeyHeld(byte code) {
        return held[code & 0xFF];
    }

    public boolean isKeyPressed(byte code) {
        return pressed[code & 0xFF];
    }

    /**
     * Whether the pad button with this key code is down now.
     */
    public boolean isGroupEnabled(byte keyCode) {
        return isKeyHeld(keyCode);
    }

    public synchronized void clearHeldKeys() {
        clear(held);
    }

    /**
     * Clears both buffers, so a press made before this call is not seen in the next frame either.
     */
    public synchronized void clearPressedKeys() {
        clear(pressed);
        clear(pressedNext);
    }

    /**
     * Lets go of what the pointer holds.
     */
    public synchronized void clearPointer() {
        if (Renderer.pressed != null) {
            // Only the held flag is cleared; a press already recorded in pressedNext or pressed
            // still counts for its frame.
            held[Renderer.pressed.keyCode & 0xFF] = false;
            Renderer.pressed = null;
        }
    }

    private static void clear(boolean[] codes) {
        for (int i = 0; i < codes.length; i++) {
            codes[i] = false;
        }
    }
}
