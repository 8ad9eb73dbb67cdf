/*
 * Unit tests that run the ball and the bowler against the real animation data files, with a null
 * context. The ball test checks frame advance, the loop back to the start point and rewindTo. The
 * bowler test checks a one-time run-up that stops when finished, and the mirroring on side 1. The
 * last test checks that releaseStreams closes a stream still open.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.io.IOException;

import org.junit.Test;

/**
 * The ball's and the bowler's animations as the data files give them: 100 ms frames for the ball,
 * moving it down 50 pixels a frame and back on the last; 150 ms frames for the bowler, 8 pixels
 * a frame.
 */
public class AnimationTest {

    @Test
    public void theBallRunsDownItsFramesAndLoopsFromWhereItStarted() {
        Ball ball = new Ball(null);
        ball.animator.loadData(26624);
        // Puts the ball at (184, 60), the spot PlayScreen gives for the mark (168, 20).
        ball.setup(184, 60, 0, 0);
        ball.launch(0, 0);

        ball.update(100, 100);
        assertEquals(110, ball.getPosition().y);
        // After 400 ms in all, the ball is at 210, three 50-pixel steps below 60.
        ball.update(300, 300);
        assertEquals(210, ball.getPosition().y);
        ball.update(200, 200);
        // The next 200 ms bring the ball back to 60 on frame 0: the loop returns to where setup
        // placed it.
        assertEquals(60, ball.getPosition().y);
        assertEquals(0, ball.animator.getFrameIndex(0));
        ball.update(100, 100);
        assertEquals(110, ball.getPosition().y);
        // x never changes, because the frames move the ball only vertically.
        assertEquals(184, ball.getPosition().x);

        // Rewinding after a jump of two frames puts the ball on the chosen frame.
        ball.launch(0, 0);
        // 250 ms is two whole 100 ms frames plus 50 ms, so y = 60 + 2 * 50 = 160.
        ball.update(250, 250);
        assertEquals(160, ball.getPosition().y);
        // rewindTo(0, 1) puts animation 0 on frame 1 and moves the ball to that frame's spot, 110.
        // The next 100 ms then advances one frame, to 160.
        ball.animator.rewindTo(0, 1);
        assertEquals(1, ball.animator.getFrameIndex(0));
        assertEquals(110, ball.getPosition().y);
        ball.update(100, 100);
        assertEquals(160, ball.getPosition().y);

        ball.launch(0, 0);
        ball.update(250, 250);
        // Rewinding to frame 0 returns the ball to its start, 60, from which one frame again gives
        // 110.
        ball.animator.rewindTo(0, 0);
        assertEquals(0, ball.animator.getFrameIndex(0));
        assertEquals(60, ball.getPosition().y);
        ball.update(100, 100);
        assertEquals(110, ball.getPosition().y);
    }

    @Test
    public void theBowlerRunsInOnceMirroredOnSideOneAndStopsWhenFinished() {
        Point mark = new Point();
        mark.x = 168;
        mark.y = 20;
        DeliveryState bowler = new DeliveryState(null);
        // 25600 is the id PlayScreen uses as BOWLER_DATA.
        bowler.animator.loadData(25600);
        // An empty image slot: the drawing is not looked at here.
        bowler.animator.images = new ImageHolder[] {new ImageHolder()};
        bowler.reset();
        assertFalse(bowler.animator.mirrored);
        bowler.configure(0, 0, mark, 0, 0);
        // After 600 ms the run-up has ended with the bowler at y 44. A further 300 ms leaves it
        // there, so a finished run-up does not loop.
        bowler.update(600, 600);
        assertEquals(44, bowler.getPosition().y);
        assertTrue(bowler.animator.isFinished(0));
        bowler.update(300, 300);
        assertEquals(44, bowler.getPosition().y);

        bowler.setSide(1);
        bowler.reset();
        assertTrue(bowler.animator.mirrored);
        // With finished set, update leaves both elapsed and the frame index at 0.
        bowler.finished = true;
        bowler.update(150, 150);
        assertEquals(0, bowler.elapsed);
        assertEquals(0, bowler.animator.getFrameIndex(0));
    }

    @Test
    public void releasingStreamsClosesThoseNobodyClosed() throws IOException {
        DataInputStream in = ResourceLoader.openStream(25600);
        // Reading one byte shows the stream is open before the release.
        assertEquals(1, in.readByte());
        ResourceLoader.releaseStreams();
        try {
            // Reading the released stream must throw IOException; reaching fail means it was not
            // closed.
            in.read();
            fail();
        } catch (IOException expected) {
        }
    }
}
