/*
 * Checks compPostion's screen arithmetic on a 640x360 screen and the menu canvas's hit test, with
 * the game started once by Phone.start. "PER" takes a percentage of the matching side, and "ABS"
 * passes pixels through.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class LayoutTest {

    @BeforeClass
    public static void startGame() throws Exception {
        Phone.start();
    }

    @Test
    public void perTakesPercentOfTheScreenSideAndAbsTakesPixels() {
        compPostion cp = new compPostion(640, 360);
        // -35 percent of 640 is -224, so negative percentages are kept.
        cp.calcX(-35, "PER");
        cp.calcY(35, "PER");
        // 23 percent of 640 is 147.2, cut to 147; the later 19 percent of 360, 68.4, gives 68.
        cp.calcW(23, "PER");
        cp.calcH(128, "ABS");
        assertEquals(-224, cp.getX());
        assertEquals(126, cp.getY());
        assertEquals(147, cp.getW());
        assertEquals(128, cp.getH());
        cp.calcH(19, "PER");
        assertEquals(68, cp.getH());
    }

    @Test
    public void resizeScalesToTheNearestPixelAndKeepsAlpha() {
        int[] halfClear = {0xFFFF0000, 0x00000000};
        Image src = Image.createRGBImage(halfClear, 2, 1, true);
        // Each source pixel fills a 2x2 block: columns 0 and 1 come from the red pixel, 2 and 3
        // from the clear one, whose zero alpha survives.
        Image dst = new compPostion(640, 360).resize(src, 4, 2, true, false);
        assertEquals(4, dst.getWidth());
        assertEquals(2, dst.getHeight());
        int[] px = new int[8];
        dst.getRGB(px, 0, 4, 0, 0, 4, 2);
        assertEquals(0xFFFF0000, px[1]);
        assertEquals(0xFFFF0000, px[5]);
        assertEquals(0, px[2] >>> 24);
        assertEquals(0, px[7] >>> 24);
    }

    @Test
    public void menuPressExcludesTheEdges() {
        menuCanvas mc = SquareNinjaV16.mc;
        // Only points strictly inside the 20x20 box at (10,10) hit; 10 and 30 on either axis miss.
        assertTrue(mc.press(11, 11, 10, 10, 20, 20));
        assertTrue(mc.press(29, 29, 10, 10, 20, 20));
        assertFalse(mc.press(10, 15, 10, 10, 20, 20));
        assertFalse(mc.press(30, 15, 10, 10, 20, 20));
        assertFalse(mc.press(15, 30, 10, 10, 20, 20));
    }
}
