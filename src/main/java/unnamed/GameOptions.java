/*
 * Per-screen settings with their default values. copyFrom overwrites all six fields from another
 * instance, so two objects can be kept equal without sharing one object. A null argument makes the
 * first read throw.
 */
package unnamed;

public class GameOptions {
    public long frameDelay = 10L;
    public boolean soundOn = false;
    public boolean vibrate = true;
    public boolean showHints = true;
    public boolean debugMode = false;
    public boolean autoSave = true;

    public void copyFrom(GameOptions gameOptions) {
        this.frameDelay = gameOptions.frameDelay;
        this.soundOn = gameOptions.soundOn;
        this.vibrate = gameOptions.vibrate;
        this.showHints = gameOptions.showHints;
        this.debugMode = gameOptions.debugMode;
        this.autoSave = gameOptions.autoSave;
    }
}
