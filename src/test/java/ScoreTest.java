/*
 * Exercises Score's clamping and flying numbers through dopaint, one call per frame. Each test
 * gets a fresh Score whose sprites and images are blank placeholders, so painting into the shared
 * off-screen graphics needs no game art.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ScoreTest {

    Score sc;
    Graphics g = Image.createImage(640, 360).getGraphics();

    @BeforeClass
    public static void startGame() throws Exception {
        Phone.start();
    }

    @Before
    public void panel() {
        sc = new Score();
        sc.ScoreSprite = new Sprite(Image.createImage(100, 10), 10, 10);
        sc.LevelSprite = new Sprite(Image.createImage(50, 10), 10, 10);
        sc.PlusSprite = new Sprite(Image.createImage(120, 10), 10, 10);
        sc.MinusSprite = new Sprite(Image.createImage(120, 10), 10, 10);
        sc.PlusSprite.setVisible(false);
        sc.MinusSprite.setVisible(false);
        sc.LiveImage = Image.createImage(10, 10);
        sc.crossImage = Image.createImage(10, 10);
    }

    @Test
    public void aNegativeScoreShowsAndStaysAsZero() {
        // Painting is what clamps: after one dopaint a score of -30 reads 0.
        sc.setScore(-30);
        sc.dopaint(g);
        assertEquals(0, sc.getScore());
    }

    @Test
    public void livesAreClampedToOneDigit() {
        // Lives are held to 0..9 when painted, so 10 becomes 9 and -20 becomes 0.
        sc.setLives(10);
        sc.dopaint(g);
        assertEquals(9, sc.getLives());
        sc.setLives(-20);
        sc.dopaint(g);
        assertEquals(0, sc.getLives());
    }

    @Test
    public void flyingNumbersRiseToPlusEndYAndHide() {
        sc.PlusStartY = 100;
        sc.PlusEndY = 80;
        sc.PlusNum = 10;
        // The plus number rises from 100 to 80 over five paints and is hidden on the sixth.
        sc.FlyingPlusScore();
        for (int i = 0; i < 5; i++) {
            sc.dopaint(g);
        }
        assertTrue(sc.PlusSprite.isVisible());
        sc.dopaint(g);
        assertFalse(sc.PlusSprite.isVisible());

        sc.minusNum = 30;
        // After six paints the minus number is hidden too, and the shared y field is left at 80.
        sc.FlyingMinusScore();
        for (int i = 0; i < 6; i++) {
            sc.dopaint(g);
        }
        assertFalse(sc.MinusSprite.isVisible());
        assertEquals(80, sc.y);
    }
}
