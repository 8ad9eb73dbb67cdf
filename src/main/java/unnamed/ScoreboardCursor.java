/*
 * Cursor and bounds fields, all public, bound to one Scoreboard owner that never changes. The
 * public constructor delegates to the private one, which sets only the owner, so every other field
 * starts at zero.
 */
package unnamed;

public class ScoreboardCursor {
    public int startIndex;
    public int length;
    public int cursor;
    public int minX;
    public int minY;
    public int maxX;
    public int maxY;
    public int step;
    public int lastIndex;
    public final Scoreboard owner;

    private ScoreboardCursor(Scoreboard scoreboard) {
        this.owner = scoreboard;
    }

    public ScoreboardCursor(Scoreboard scoreboard, ScoreboardCursor unused) {
        this(scoreboard);
    }
}
