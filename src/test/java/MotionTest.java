/*
 * Counts Randompath and Buttons frame by frame. Every path comes from one helper on a 640x360
 * screen, with X between 0 and 100, Y between 10 and 20 and 10 pixels a call, so positions can be
 * worked out by hand.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Randompath, the path of every moving object, and Buttons, the sliding buttons.
 */
public class MotionTest {

    @BeforeClass
    public static void startGame() throws Exception {
        Phone.start();
    }

    /**
     * Direction, position and speed are set after initRand and before Start, so each path begins
     * at the point a test chooses.
     */
    private static Randompath path(int style, int dir, int x, int y) {
        Randompath p = new Randompath(7);
        p.initRand(640, 360, 0, 10, 100, 20, 30, 7, style);
        p.Dir = dir;
        p.setXVal(x);
        p.setYVal(y);
        p.setSpeed(10);
        p.Start();
        return p;
    }

    @Test
    public void finishingStyleStopsOncePastTheFarEnd() {
        // Ten calls of 10 pixels take X from 0 to 100 with State still 1; the next call clears
        // State, yet a further call still moves X to 110.
        Randompath p = path(8, 0, 0, 15);
        for (int i = 0; i < 10; i++) {
            p.getRandomPath();
        }
        assertEquals(100, p.X);
        assertEquals(1, p.State);
        p.getRandomPath();
        assertEquals(0, p.State);
        p.getRandomPath();
        assertEquals(110, p.X);
    }

    @Test
    public void boxStylesTurnBackAtTheEndsOfTheirAxis() {
        // Within two calls from 90 the path hits 100 and Dir becomes 1; twelve more carry it back
        // to 0, where Dir returns to 0 and State stays 1.
        Randompath p = path(10, 0, 90, 15);
        p.getRandomPath();
        p.getRandomPath();
        assertEquals(1, p.Dir);
        for (int i = 0; i < 12; i++) {
            p.getRandomPath();
        }
        assertEquals(0, p.Dir);
        assertEquals(1, p.State);

        // Style 3 turns on Y instead: between 10 and 20, starting at 15, Dir goes from 3 to 2
        // after one call and back two calls later.
        Randompath v = path(3, 3, 50, 15);
        v.getRandomPath();
        assertEquals(2, v.Dir);
        v.getRandomPath();
        v.getRandomPath();
        assertEquals(3, v.Dir);
        assertEquals(1, v.State);
    }

    @Test
    public void theOtherCoordinateWandersWithinItsBounds() {
        Randompath p = path(10, 0, 0, 15);
        boolean wandered = false;
        for (int i = 0; i < 200; i++) {
            p.getRandomPath();
            assertTrue(p.Y >= 10 && p.Y <= 20);
            wandered |= p.Y != 15;
        }
        assertTrue(wandered);
    }

    @Test
    public void buttonsSlideToTheirEndAndActivateThere() {
        Image img = Image.createImage(60, 20);
        // state, start x, start y, end x, end y: 0.5 s at 24 frames a second is 12 steps.
        int[][] slides = {{0, 0, 0, 120, 0}, {1, 120, 0, 0, 0}, {2, 0, 0, 0, 120}, {3, 0, 120, 0, 0}};
        for (int[] s : slides) {
            Buttons b = new Buttons(img, s[1], s[2], s[3], s[4], 20, 20, "", 0, 0, 0.5f, 24, s[0], false);
            // Eleven steps leave the button short of its end and inactive; two more bring it to
            // the end point, where KeyActivate turns true.
            for (int i = 0; i < 11; i++) {
                b.doMovement();
            }
            assertFalse("state " + s[0], b.KeyActivate());
            b.doMovement();
            b.doMovement();
            assertTrue("state " + s[0], b.KeyActivate());
            assertEquals(s[3], b.getX());
            assertEquals(s[4], b.getY());
            b.ReActivate(true);
            assertFalse(b.KeyActivate());
            assertEquals(s[1], b.getX());
            assertEquals(s[2], b.getY());
        }
        // Under a pixel a frame: 6 pixels in 12 steps still arrive.
        int[][] slow = {{0, 0, 0, 6, 0}, {2, 0, 0, 0, 6}};
        for (int[] s : slow) {
            Buttons b = new Buttons(img, s[1], s[2], s[3], s[4], 20, 20, "", 0, 0, 0.5f, 24, s[0], false);
            for (int i = 0; i < 12; i++) {
                b.doMovement();
            }
            assertTrue("state " + s[0], b.KeyActivate());
        }
        Buttons b = new Buttons(img, 0, 0, 120, 0, 20, 20, "", 0, 0, 0.5f, 24, 0, false);
        b.ShowHover(true);
        assertTrue(b.getHoverState());
        b.ShowHover3frame(2);
        assertFalse(b.getHoverState());
    }
}
