/*
 * Drives the emulated phone with taps, pointer events and key releases, waits with Phone.waitFor
 * for screens and state to change, and reads game state from the canvases or through Phone's field
 * accessors. All tests share one running MIDlet, so each walks to the screen it needs through the
 * Game helpers. Name order runs job01 first, while only the splash and menu have been shown, and
 * runs last_job11 at the end. Tests that pause or alter a canvas put it back in finally, so later
 * tests find the loop running.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Map;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import vInAppAdEngine.VservAd;

/**
 * One test a job of ../shared/JOBS.md, driven through the running game at 640x360 canvas
 * coordinates. The exit test ends the MIDlet and so runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest {

    static menuCanvas mc;

    @BeforeClass
    public static void startGame() throws Exception {
        Phone.start();
        mc = SquareNinjaV16.mc;
    }

    @Test
    public void job01_startShowsSplashThenMenu() {
        // Phone.shown lists displayables in the order they were made current; job01 runs before
        // any other screen has appeared.
        assertEquals(Arrays.asList("startingProgressBar", "menuCanvas"), Phone.shown);
        assertEquals(640, mc.screenWidth);
        assertEquals(360, mc.screenHeight);

        // A resume from the ad SDK before the menu, or before the game canvas, is built.
        SquareNinjaV16 app = (SquareNinjaV16) mc.midlet;
        gameCanvas gc = mc.gc;
        try {
            // Calls resumeMainApp once with no game canvas and once with no menu canvas; the test
            // passes if neither throws. finally restores both references for the later tests.
            mc.gc = null;
            app.resumeMainApp();
            SquareNinjaV16.mc = null;
            app.resumeMainApp();
        } finally {
            SquareNinjaV16.mc = mc;
            mc.gc = gc;
        }
    }

    @Test
    public void job02_playOpensTheLevelScreen() throws Exception {
        Game.menu();
        Phone.tap(313, 288);
        Phone.waitFor(() -> Phone.current() instanceof gameCanvas);
        gameCanvas gc = (gameCanvas) Phone.current();
        assertSame(mc.gc, gc);
        assertEquals(gc.LEVELSCREEN, gc.curScreen);
    }

    @Test
    public void job03_levelOneStartsTheBoxesAndALockedLevelTwoDoesNothing() throws Exception {
        gameCanvas gc = Game.levelScreen();
        // Level 2 is still locked here because job05, which unlocks it, sorts after this test.
        assertFalse(mc.Button2Activate);
        // 320 is Game.play's button x for level 2 (128 + 192), so this taps the locked button;
        // after 200 ms the screen must still be LEVELSCREEN.
        Phone.tap(320, 190);
        Thread.sleep(200);
        assertEquals(gc.LEVELSCREEN, gc.curScreen);

        Phone.tap(128, 190);
        Phone.waitFor(() -> gc.curScreen == gc.GAMESCREEN);
        assertEquals(gc.LEVEL1, gc.curLevel);
        Phone.waitFor(() -> Game.running(gc, "bb", null) != null && Game.running(gc, "rb", null) != null);
    }

    @Test
    public void job04_pressedBoxBecomesTheHeroAndScoresByColour() throws Exception {
        // With the loop paused, every tick below comes from the test's own doMovements calls, so
        // the score can be read exactly around the eating tick.
        gameCanvas gc = Game.paused(1);
        try {
            Score sc = (Score) Phone.get(gc, "sc");
            SquareBox picked = Game.pickHero(gc, "bb");
            assertTrue(picked.isHero());
            assertEquals(1, gc.herobox.STATE);
            assertEquals(gc.BLUE, gc.curHero);

            // dragOntoBox returns the score from just before the eating tick, so a blue hero
            // eating a blue box gains exactly 10.
            int score = Game.dragOntoBox(gc, "bb", picked);
            assertEquals(score + 10, sc.Score);

            sc.Score = 100;
            int lives = sc.Lives;
            // With a blue hero, eating a pink box is expected to cost 30 points and one life.
            score = Game.dragOntoBox(gc, "rb", picked);
            assertEquals(score - 30, sc.Score);
            assertEquals(lives - 1, sc.Lives);
        } finally {
            // Resumed in finally, so a failed assertion does not leave the shared game paused for
            // later tests.
            Game.resume(gc);
        }
    }

    @Test
    public void job05_levelCompleteUnlocksTheNextLevel() throws Exception {
        gameCanvas gc = Game.paused(1);
        try {
            ((Score) Phone.get(gc, "sc")).Score = 3000;
            gc.doMovements();
            assertEquals(Boolean.TRUE, Phone.get(gc, "levelCompletedAlert"));
            // The alert's button sits at this point, and job06 taps it for game over as well.
            Phone.tap(332, 270);
            Phone.waitFor(() -> gc.curScreen == gc.LEVELSCREEN);
            assertTrue(mc.Button2Activate);
            assertEquals(3000, gc.Score1);
        } finally {
            Game.resume(gc);
        }
    }

    @Test
    public void job06_gameOverRetryRestoresLivesAndStartScore() throws Exception {
        gameCanvas gc = Game.paused(1);
        try {
            Score sc = (Score) Phone.get(gc, "sc");
            sc.Score = 120;
            // No lives ends the game on the next tick; retry is expected to give 3 lives and level
            // 1's start score of 0.
            sc.Lives = 0;
            gc.doMovements();
            assertEquals(Boolean.TRUE, Phone.get(gc, "gameOverAlert"));
            Phone.tap(332, 270);
            assertEquals(Boolean.FALSE, Phone.get(gc, "gameOverAlert"));
            assertEquals(3, sc.Lives);
            assertEquals(0, sc.Score);
        } finally {
            Game.resume(gc);
        }
    }

    @Test
    public void job07_stopButtonLeavesTheRound() throws Exception {
        gameCanvas gc = Game.play(1);
        Phone.tap(598, 21);
        Phone.waitFor(() -> gc.curScreen == gc.LEVELSCREEN);
    }

    @Test
    public void job08_backToMenuAfterALevelResultKeepsTheUnlockedLevel() throws Exception {
        gameCanvas won = Game.paused(1);
        try {
            ((Score) Phone.get(won, "sc")).Score = 3000;
            won.doMovements();
            Phone.tap(332, 270);
        } finally {
            Game.resume(won);
        }
        Game.levelScreen();
        // The level screen's back button, the same point Game.menu taps.
        Phone.tap(588, 32);
        // After a level result the loader leaves the menu to the mid ad, which shows it later.
        Thread.sleep(1000);
        // The game canvas is still current a second after the back tap.
        assertTrue(Phone.current() instanceof gameCanvas);
        Phone.waitFor(Phone::menuReady);
        saveGamedb db = new saveGamedb();
        // readAllRecords leaves the strings of the last record read, and the first string is
        // expected to be "2", the unlocked level.
        db.readAllRecords();
        assertEquals("2", db.getFileName()[0]);

        // A menu that starts locked, as after a restart, gets the level back from the store.
        mc.Button2Activate = false;
        gameCanvas gc = Game.levelScreen();
        assertEquals(2, gc.level);
        assertTrue(mc.Button2Activate);
    }

    @Test
    public void job09_soundButtonMutesTheNextGame() throws Exception {
        Game.menu();
        assertTrue(mc.soundEnable);
        // Toggles sound off; the menu pixel at (110,300) must then match the top-left pixel of the
        // sound-off image.
        Phone.tap(134, 326);
        assertFalse(mc.soundEnable);
        assertEquals(Phone.pixel(mc.soundoffImage, 0, 0), Phone.pixel(Phone.paint(mc), 110, 300));

        gameCanvas gc = Game.levelScreen();
        assertFalse(gc.soundEnable);
        // A game canvas opened with sound off is expected to have no samecolor player, and one
        // opened with sound on to have it.
        assertNull(gc.samecolor);

        Game.menu();
        Phone.tap(134, 326);
        assertTrue(mc.soundEnable);
        assertNotEquals(Phone.pixel(mc.soundoffImage, 0, 0), Phone.pixel(Phone.paint(mc), 110, 300));
        gc = Game.levelScreen();
        assertTrue(gc.soundEnable);
        assertNotNull(gc.samecolor);
    }

    @Test
    public void job10_helpAboutPrivacyAndBack() throws Exception {
        Game.menu();
        Phone.tap(486, 326);
        Phone.waitFor(() -> Phone.current() instanceof helpCanvas);
        helpCanvas hc = (helpCanvas) Phone.current();
        // Starts on page 1. The tap at (603,323) goes to page 2, (320,298) opens the privacy view
        // and (300,150) returns to the menu.
        assertEquals(1, Phone.get(hc, "screenCnt"));
        Phone.tap(603, 323);
        assertEquals(2, Phone.get(hc, "screenCnt"));
        Phone.tap(320, 298);
        assertTrue(hc.privacy);
        Phone.tap(300, 150);
        assertSame(mc, Phone.current());

        // A device may deliver the release of a leaving press to the help canvas itself.
        Phone.tap(486, 326);
        Phone.waitFor(() -> Phone.current() instanceof helpCanvas);
        helpCanvas left = (helpCanvas) Phone.current();
        // Both halves of the press go to the help canvas itself, and the menu must still become
        // current.
        Phone.pointer(left, "pointerPressed", 300, 150);
        Phone.pointer(left, "pointerReleased", 300, 150);
        Phone.waitFor(() -> Phone.current() == mc);
    }

    @Test
    public void job12_menuKeysMoveTheFocusAndFireOpensTheGame() throws Exception {
        Game.menu();
        // From position 0 the keys must give the focus listed below. Ending on 2 leaves the play
        // button hovered, so FIRE opens the game canvas.
        mc.currentCtrlPos = 0;
        int[] keys = {Canvas.DOWN, Canvas.DOWN, Canvas.RIGHT, Canvas.LEFT, Canvas.UP, Canvas.UP, Canvas.DOWN};
        int[] focus = {2, 3, 4, 3, 2, 1, 2};
        for (int i = 0; i < keys.length; i++) {
            Game.key(keys[i]);
            assertEquals("after key " + i, focus[i], mc.currentCtrlPos);
        }
        assertTrue(((Buttons) Phone.get(mc, "playButton")).getHoverState());
        Game.key(Canvas.FIRE);
        Phone.waitFor(() -> Phone.current() instanceof gameCanvas);
    }

    @Test
    public void job14_levelScreenBannerIsBottomAlignedAndTappable() throws Exception {
        gameCanvas gc = Game.levelScreen();
        insertAd ad = gc.adInst;
        int banner = Phone.pixel(ad.adImage, 0, 0);
        Image screen = Phone.paint(gc);
        // The banner's top-left pixel is expected on the bottom row and not one banner height
        // higher, which shows the banner sits flush with the bottom edge.
        assertEquals(banner, Phone.pixel(screen, 320, 359));
        assertNotEquals(banner, Phone.pixel(screen, 320, 359 - ad.adImage.getHeight()));

        final boolean[] tapped = {false};
        // Swaps the private VservAd for one that only records the call, so a release at (320,340)
        // inside the banner must reach handleAdAction.
        Phone.set(ad, "vservAd", new VservAd(ad) {
            public void handleAdAction() {
                tapped[0] = true;
            }
        });
        Phone.pointer(gc, "pointerReleased", 320, 340);
        assertTrue(tapped[0]);
    }

    @Test
    public void job15_widthSwapShowsTheOrientationNotice() throws Exception {
        Game.menu();
        // With screenWidth at 240, sizeChanged(320,240) is expected to paint 0xD6D6D6 at (20,160),
        // and the return to 640x360 to remove it. finally restores the width.
        mc.screenWidth = 240;
        try {
            mc.sizeChanged(320, 240);
            assertEquals(0xD6D6D6, Phone.pixel(Phone.paint(mc), 20, 160));
            mc.sizeChanged(640, 360);
            assertNotEquals(0xD6D6D6, Phone.pixel(Phone.paint(mc), 20, 160));
        } finally {
            mc.screenWidth = 640;
        }

        gameCanvas gc = Game.play(1);
        gc.screenWidth = 240;
        try {
            gc.sizeChanged(320, 240);
            // On the game canvas the same notice also pauses the loop, and the return to 640x360
            // unpauses it.
            assertTrue(gc.isPaused);
            assertEquals(0xD6D6D6, Phone.pixel(Phone.paint(gc), 20, 160));
            gc.sizeChanged(640, 360);
            assertFalse(gc.isPaused);
            assertNotEquals(0xD6D6D6, Phone.pixel(Phone.paint(gc), 20, 160));
        } finally {
            gc.screenWidth = 640;
            Game.resume(gc);
        }
    }

    @Test
    public void job16_hidingPausesTheGameLoopAndShowingResumesIt() throws Exception {
        gameCanvas gc = Game.play(1);
        Phone.waitFor(() -> Game.running(gc, "bb", null) != null);
        SquareBox box = Game.running(gc, "bb", null);
        gc.hideNotify();
        Thread.sleep(200);
        // Sampled 200 ms after hiding. The box must not move in the next 300 ms, and must move
        // within 300 ms of showing.
        String at = box.X + "," + box.Y;
        Thread.sleep(300);
        assertEquals(at, box.X + "," + box.Y);
        gc.showNotify();
        Thread.sleep(300);
        assertNotEquals(at, box.X + "," + box.Y);

        // A resume that comes while a loop is on its way to wait() still wakes it.
        resumeOnTheWayToWait(gc, "EoGameCanvas", () -> gc.isPaused = true, gc::resume);
        Game.menu();
        resumeOnTheWayToWait(mc, "menuCanvas", mc::pause, mc::resume);
    }

    /**
     * Holding the canvas monitor while pausing leaves the loop thread BLOCKED on entering its
     * synchronized part of gameMainRun. It is found by that state and its top stack frame, then
     * resumed while the lock is still held. Once the lock is released, the loop must not end up
     * WAITING, so a resume that lands before wait() must still be seen. The final notifyAll wakes
     * the loop if it did wait, so a failed check does not leave it stuck.
     */
    private static void resumeOnTheWayToWait(Object canvas, String loopClass, Runnable pause, Runnable resume)
            throws Exception {
        Thread[] loop = {null};
        synchronized (canvas) {
            pause.run();
            Phone.waitFor(() -> {
                for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                    StackTraceElement[] at = e.getValue();
                    if (e.getKey().getState() == Thread.State.BLOCKED && at.length > 0
                            && at[0].getClassName().equals(loopClass) && at[0].getMethodName().equals("gameMainRun")) {
                        loop[0] = e.getKey();
                    }
                }
                return loop[0] != null;
            });
            resume.run();
        }
        Thread.sleep(300);
        try {
            assertNotEquals(loopClass, Thread.State.WAITING, loop[0].getState());
        } finally {
            synchronized (canvas) {
                canvas.notifyAll();
            }
        }
    }

    @Test
    public void job17_popUpSlidesUpAndDownAndShowsHover() {
        Image frame = Image.createImage(200, 100);
        Image button = Image.createImage(120, 40);
        PopUp popUp = new PopUp(0, 300, 0, 100, 30, frame, button, button);
        popUp.setState(popUp.Up);
        int steps = 0;
        // Steps until the up movement reports done, capped at 20 steps; the first button is then
        // expected at y 150, and at 360 once it is down.
        while (!popUp.getUpKeyActivate() && steps++ < 20) {
            popUp.doMovement();
        }
        assertTrue(popUp.getUpKeyActivate());
        assertEquals(90 + 60, popUp.getButton1Y());

        popUp.setState(popUp.down);
        while (!popUp.getDownKeyActivate() && steps++ < 40) {
            popUp.doMovement();
        }
        assertTrue(popUp.getDownKeyActivate());
        assertEquals(300 + 60, popUp.getButton1Y());

        popUp.showButton1Hover(true);
        popUp.showButton2Hover(true);
        assertTrue(popUp.getButton1HoverState() && popUp.getButton2HoverState());
        popUp.showButton1Hover(false);
        popUp.showButton2Hover(false);
        assertFalse(popUp.getButton1HoverState() || popUp.getButton2HoverState());

        // The buttons keep their places in a frame that starts away from the left edge.
        PopUp shifted = new PopUp(50, 300, 50, 100, 30, frame, button, button);
        shifted.doPaint(Image.createImage(640, 360).getGraphics());
        assertEquals(50 + 20, shifted.getButton1X());
        assertEquals(50 + 120, shifted.getButton2X());
    }

    @Test
    public void last_job11_exitAdEndsTheMidlet() throws Exception {
        Game.menu();
        // Taps the menu's exit control and waits until the emulator no longer holds a context for
        // the MIDlet.
        Phone.tap(588, 41);
        Phone.waitFor(() -> MIDletBridge.getMIDletContext(mc.midlet) == null);
    }
}
