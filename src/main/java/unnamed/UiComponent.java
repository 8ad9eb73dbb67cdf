/*
 * Base for on-screen controls: alignment, key code, a rectangle and press state. The constructor
 * enables the control and records the time it was created. contains tests a point against the
 * rectangle. commitState moves pending state into the last-seen fields under one lock shared by
 * all instances.
 */
package unnamed;

public class UiComponent {
    public byte alignX;
    public byte keyCode;
    public int x;
    public int y;
    public int width;
    public int height;
    public byte state;
    public int flags;
    public boolean enabled;
    public boolean focusable;
    public boolean[] pressedKeys;
    public boolean dirty;
    public boolean[] dirtyRegions;
    public int timer;
    public short delay;
    public long lastTick;
    private static final Object lock = new Object();
    public boolean wasPressed;
    public Snapshot snapshot;
    public byte pendingState;
    public boolean pendingPressed;
    public boolean pendingFlag;
    public byte lastState;
    public boolean lastPressed;
    public boolean lastFlag;

    public UiComponent(byte alignX, byte keyCode) {
        this.alignX = alignX;
        this.keyCode = keyCode;
        this.enabled = true;
        this.lastTick = GameLogic.currentTimeMillis();
    }

    public boolean contains(int x, int y) {
        // Edges are half-open: a component with x 5 and width 10 contains x 5 to 14, but not 15.
        if (x < this.x || x >= this.x + this.width || y < this.y || y >= this.y + this.height) {
            return false;
        }
        return true;
    }

    public void commitState() {
        // The lock is static, so commits from all components run one at a time.
        synchronized (lock) {
            this.lastState = this.pendingState;
            this.lastPressed = this.pendingPressed;
            this.lastFlag = this.pendingFlag;
            // pendingPressed is not cleared here, so it carries into the next commit unless it is
            // set elsewhere.
            this.pendingState = 0;
            this.pendingFlag = false;
        }
    }
}
