/*
 * Builds a 640x360 gameCanvas of its own and reaches its private fields through Phone's reflection
 * helpers. Tests set the level, score and hero position directly, call one scoring method, and
 * check score, lives and the level-complete flag. gc and sc are static and shared, so each test
 * sets the level and score it relies on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * gameCanvas's rules on a game canvas of its own that is not shown, so no loop runs.
 */
public class GameRulesTest {

    static gameCanvas gc;
    static Score sc;

    @BeforeClass
    public static void startGame() throws Exception {
        Phone.start();
        gc = new gameCanvas();
        gc.setScreenSize(640, 360);
        gc.initScreen();
        sc = (Score) Phone.get(gc, "sc");
    }

    private static boolean completed() {
        // Reads the private flag that checkscore raises when a level's total is reached.
        return (Boolean) Phone.get(gc, "levelCompletedAlert");
    }

    @Test
    public void eachLevelCompletesAtItsTotalScoreOnce() {
        int[] totals = {3000, 6000, 9000};
        for (int level = 1; level <= 3; level++) {
            gc.setLevel(level);
            // Cleared before each level, so the previous level's alert cannot make this one pass.
            Phone.set(gc, "levelCompletedAlert", false);
            // Ten below the total must not complete; level 2 at 5990 stays open, while exactly
            // 6000 completes it, so the total itself counts.
            sc.Score = totals[level - 1] - 10;
            gc.checkscore();
            assertFalse("level " + level, completed());
            sc.Score = totals[level - 1];
            gc.checkscore();
            assertTrue("level " + level, completed());
            assertTrue(gc.levelStatus);
            // With the flag cleared, a second checkscore at the same score must not raise it
            // again, so completion fires once per level.
            Phone.set(gc, "levelCompletedAlert", false);
            gc.checkscore();
            assertFalse("level " + level, completed());
        }
    }

    @Test
    public void setLevelStartsFromThePreviousLevelsScore() {
        // setLevel(n) is expected to start from the saved score of level n-1, Score1 or Score2,
        // and to reset lives to 3. Level 1 starts from 0, and 4 falls back to LEVEL1.
        gc.Score1 = 3010;
        gc.Score2 = 6020;
        sc.Lives = 1;
        gc.setLevel(2);
        assertEquals(3010, sc.Score);
        assertEquals(3, sc.Lives);
        gc.setLevel(3);
        assertEquals(6020, sc.Score);
        gc.setLevel(1);
        assertEquals(0, sc.Score);
        gc.setLevel(4);
        assertEquals(gc.LEVEL1, gc.curLevel);
    }

    /** Puts the hero's collision point on the target's and runs the hero's collision check. */
    private static void heroOn(int x, int y) {
        // Marks the hero as running and puts its collision point on the target's, so
        // checkHeroWithBoxesCollisions sees a direct hit.
        Phone.set(gc, "startRunningHero", true);
        gc.herobox.hcpX = x;
        gc.herobox.hcpY = y;
        Phone.call(gc, "checkHeroWithBoxesCollisions");
    }

    @Test
    public void theSkullsPenaltyGrowsByLevel() {
        Skull sk = (Skull) Phone.get(gc, "sk1");
        int[] penalties = {30, 40, 50};
        for (int level = 1; level <= 3; level++) {
            gc.setLevel(level);
            // setLevel resets lives to 3, so after one skull 2 are expected each time; from 100
            // the scores are 70, 60 and 50.
            sc.Score = 100;
            sk.Start();
            sk.doMovements();
            heroOn(sk.hcpX, sk.hcpY);
            assertEquals(100 - penalties[level - 1], sc.Score);
            assertEquals(2, sc.Lives);
            // One more tick lets the skull leave its hit state before the next pass starts it
            // again.
            sk.doMovements();
        }
    }

    @Test
    public void pickupsPayByLevel() {
        Jewel j = (Jewel) Phone.get(gc, "j1");
        int[] pay = {0, 20, 30};
        for (int level = 1; level <= 3; level++) {
            gc.setLevel(level);
            sc.Score = 100;
            j.Start();
            j.doMovements();
            heroOn(j.hcpX, j.hcpY);
            assertEquals(100 + pay[level - 1], sc.Score);
            j.doMovements();
        }

        Star s = (Star) Phone.get(gc, "s1");
        s.Start();
        s.doMovements();
        heroOn(s.hcpX, s.hcpY);
        // Lives are 3 after setLevel, and the star adds one.
        assertEquals(4, sc.Lives);
        s.Stop();
        s.doMovements();

        SquareBox box = (SquareBox) Phone.get(gc, "rb1");
        gc.setLevel(2);
        gc.curHero = gc.RED;
        box.Start(3);
        box.doMovements();
        heroOn(box.hcpX, box.hcpY);
        // Expects the level-2 start score, Score1, plus 20 for a red box eaten by a red hero.
        assertEquals(3010 + 20, sc.Score);
        box.Stop();
        box.doMovements();
    }
}
