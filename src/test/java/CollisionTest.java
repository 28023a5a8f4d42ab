/*
 * Builds each object with blank square sprites of chosen sides, runs its init and start calls and
 * one doMovements tick, then probes chkCollision with small rectangles placed against its body or
 * collision point. The assertions require that a hit is reported once, that the next tick moves
 * the object to BLAST or IDLE, and that startRunning then reads false. Each test makes its own
 * objects, so only the started phone is shared.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Who hits what: a finger or the hero against boxes, and the hero against star, jewel and skull.
 */
public class CollisionTest {

    @BeforeClass
    public static void startGame() throws Exception {
        Phone.start();
    }

    /**
     * The side sets the sprite's size, so the probe offsets below are measured against these
     * numbers, such as 40 for a body and 20 or 12 for a collision point.
     */
    private static Sprite sprite(int side) {
        return new Sprite(Image.createImage(side, side));
    }

    private static SquareBox runningBox() {
        SquareBox b = new SquareBox("B", "LR");
        b.BoxSprite = sprite(40);
        b.HeroCollisionPointSprite = sprite(20);
        b.HideSprite = sprite(40);
        // Init, Start and one tick put the box in motion and set X, Y, hcpX and hcpY, which the
        // tests read afterwards.
        b.initSquareBox(1);
        b.Start(2);
        b.doMovements();
        return b;
    }

    @Test
    public void aTouchedBoxBecomesTheHeroAndStops() {
        SquareBox b = runningBox();
        // A 2x2 rectangle at X-3 ends at X-1, just left of the body, so it is not a hit.
        assertFalse(b.chkCollision(b.BOX_BODY, b.X - 3, b.Y, 2, 2));
        assertTrue(b.chkCollision(b.BOX_BODY, b.X + 1, b.Y + 1, 2, 2));
        // The same probe that hit a moment ago now misses, so a body touch is reported only once.
        assertFalse(b.chkCollision(b.BOX_BODY, b.X + 1, b.Y + 1, 2, 2));
        b.doMovements();
        assertTrue(b.isHero());
        assertEquals(b.IDLE, b.STATE);
        // Once the box is the hero, even a 50x50 probe over its collision point no longer counts
        // as eating it.
        assertFalse(b.chkCollision(b.BOX_CP, b.hcpX, b.hcpY, 50, 50));
    }

    @Test
    public void anEatenBoxBlastsOnceThenParksOffScreen() {
        SquareBox b = runningBox();
        // A 5x5 rectangle lying wholly inside the 20-pixel collision point is expected not to
        // count.
        assertFalse(b.chkCollision(b.BOX_CP, b.hcpX + 1, b.hcpY + 1, 5, 5));
        // Its far corner inside the hero counts as well as its near one.
        assertTrue(b.chkCollision(b.BOX_CP, b.hcpX + 5, b.hcpY + 5, 30, 30));
        assertFalse(b.chkCollision(b.BOX_CP, b.hcpX, b.hcpY, 50, 50));
        b.doMovements();
        assertEquals(b.BLAST, b.STATE);
        // The tick at 473 plus these 19 make 20 ticks in BLAST before IDLE; the test then expects
        // the box parked at X -400.
        for (int i = 0; i < 19; i++) {
            b.doMovements();
        }
        assertEquals(b.IDLE, b.STATE);
        assertEquals(-400, b.X);
        assertFalse(b.startRunning);
    }

    @Test
    public void aStarIsCaughtOncePerRunAndBlastsBackToIdle() {
        Star s = new Star("S", "LR");
        s.StarSprite = sprite(40);
        s.StarCollisionPointSprite = sprite(12);
        s.BlastSprite = sprite(40);
        s.initStar(1);
        // Before Start the star reports nothing, even under a probe covering its point.
        assertFalse(s.chkCollision(s.STAR_CP, s.hcpX, s.hcpY, 50, 50));
        s.Start();
        s.doMovements();
        // The hero's corner inside the star counts too.
        assertTrue(s.chkCollision(s.STAR_CP, s.hcpX + 5, s.hcpY + 5, 2, 2));
        assertFalse(s.chkCollision(s.STAR_CP, s.hcpX, s.hcpY, 50, 50));
        s.doMovements();
        assertEquals(s.BLAST, s.STATE);
        for (int i = 0; i < 19; i++) {
            s.doMovements();
        }
        assertEquals(s.IDLE, s.STATE);
        assertFalse(s.startRunning);
    }

    @Test
    public void aCollectedJewelGoesIdleAndAFinishedOneCannotBeHit() {
        Jewel j = new Jewel("J", "UD");
        j.JewelSprite = sprite(40);
        j.JewelCollisionPointSprite = sprite(12);
        j.initJewel(1);
        j.Start();
        j.doMovements();
        assertTrue(j.chkCollision(j.JEWEL_CP, j.hcpX, j.hcpY, 50, 50));
        j.doMovements();
        assertEquals(j.IDLE, j.STATE);
        assertFalse(j.startRunning);

        j.Start();
        j.doMovements();
        // Stopping the path after a tick leaves the jewel finished, and a covering probe then
        // misses.
        j.randpath.Stop();
        assertFalse(j.chkCollision(j.JEWEL_CP, j.hcpX, j.hcpY, 50, 50));
    }

    @Test
    public void aSkullHitsOnceAndGoesIdle() {
        Skull k = new Skull("K", "LR");
        k.SkullSprite = sprite(40);
        k.SkullCollisionPointSprite = sprite(12);
        k.initSkull(1);
        k.Start();
        k.doMovements();
        // A probe whose left edge is 41 pixels right of hcpX lies past the 12-pixel point, so it
        // misses.
        assertFalse(k.chkCollision(k.SKULL_CP, k.hcpX + 41, k.hcpY, 50, 50));
        assertTrue(k.chkCollision(k.SKULL_CP, k.hcpX, k.hcpY, 50, 50));
        assertFalse(k.chkCollision(k.SKULL_CP, k.hcpX, k.hcpY, 50, 50));
        k.doMovements();
        assertEquals(k.IDLE, k.STATE);
        assertFalse(k.startRunning);
    }
}
