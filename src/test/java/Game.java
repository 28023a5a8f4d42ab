import javax.microedition.lcdui.Displayable;

/**
 * Walks the running game to a screen the way a player does, and plays a round tick by tick while
 * the game loop is paused.
 */
class Game {

    static void menu() throws Exception {
        Phone.waitFor(() -> !(Phone.current() instanceof loadingProgressBar));
        Displayable d = Phone.current();
        if (d instanceof helpCanvas) {
            Phone.tap(300, 150);
        } else if (d instanceof gameCanvas) {
            levelScreen();
            Phone.tap(588, 32);
        }
        Phone.waitFor(Phone::menuReady);
    }

    /** The level screen, its buttons slid in and the back button painted in place. */
    static gameCanvas levelScreen() throws Exception {
        Phone.waitFor(() -> !(Phone.current() instanceof loadingProgressBar));
        if (!(Phone.current() instanceof gameCanvas)) {
            menu();
            Phone.tap(313, 288);
            Phone.waitFor(() -> Phone.current() instanceof gameCanvas);
        }
        gameCanvas gc = (gameCanvas) Phone.current();
        if (gc.curScreen == gc.GAMESCREEN) {
            Phone.tap(598, 21);
        }
        levelClass lc = gc.levelC;
        Phone.waitFor(() -> gc.curScreen == gc.LEVELSCREEN && lc.level1Button.KeyActivate()
                && lc.levelBG.KeyActivate() && lc.BackSprite.getY() == lc.popUpYoff);
        return gc;
    }

    static gameCanvas play(int level) throws Exception {
        gameCanvas gc = levelScreen();
        Phone.tap(128 + 192 * (level - 1), 190);
        Phone.waitFor(() -> gc.curScreen == gc.GAMESCREEN);
        return gc;
    }

    /** A game whose loop is paused, so the test runs its ticks through doMovements. */
    static gameCanvas paused(int level) throws Exception {
        gameCanvas gc = play(level);
        Phone.waitFor(() -> running(gc, "bb", null) != null);
        gc.hideNotify();
        Thread.sleep(200);
        return gc;
    }

    static void resume(gameCanvas gc) throws Exception {
        Phone.pointer(gc, "pointerReleased", 2, 200);
        gc.showNotify();
    }

    static void key(int gameAction) {
        SquareNinjaV16.mc.keyReleased(SquareNinjaV16.mc.getKeyCode(gameAction));
    }

    /** A moving box of prefix "bb" (blue) or "rb" (pink) that lies wholly in the play area. */
    static SquareBox running(gameCanvas gc, String prefix, SquareBox except) {
        for (int i = 1; i <= 6; i++) {
            SquareBox b = (SquareBox) Phone.get(gc, prefix + i);
            if (b != except && b.STATE == b.MOVING && !b.collisionWithHeroAsFood
                    && b.X >= 0 && b.X + b.W < 550 && b.Y >= 60 && b.Y + b.H < 360) {
                return b;
            }
        }
        return null;
    }

    private static boolean onlyBodyAt(gameCanvas gc, SquareBox box, int x, int y) {
        for (String prefix : new String[] {"bb", "rb"}) {
            for (int i = 1; i <= 6; i++) {
                SquareBox b = (SquareBox) Phone.get(gc, prefix + i);
                if (b != box && b.STATE != b.IDLE && x >= b.X - 10 && x <= b.X + b.W + 10
                        && y >= b.Y - 10 && y <= b.Y + b.H + 10) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Presses on a moving box of the prefix's colour until it has become the hero. */
    static SquareBox pickHero(gameCanvas gc, String prefix) throws Exception {
        for (int tries = 0; tries < 300; tries++) {
            SquareBox box = running(gc, prefix, null);
            if (box != null && onlyBodyAt(gc, box, box.X + box.W / 2, box.Y + box.H / 2)) {
                Phone.pointer(gc, "pointerPressed", box.X + box.W / 2, box.Y + box.H / 2);
                for (int tick = 0; tick < 3; tick++) {
                    gc.doMovements();
                }
                if (box.isHero() && gc.herobox.STATE == gc.herobox.MOVING) {
                    return box;
                }
                Phone.pointer(gc, "pointerReleased", 2, 200);
            }
            gc.doMovements();
        }
        throw new AssertionError("no box became the hero");
    }

    /**
     * Drags the hero so that its collision point covers a moving box of the prefix's colour, and
     * returns the score just before the tick in which that box was eaten.
     */
    static int dragOntoBox(gameCanvas gc, String prefix, SquareBox hero) throws Exception {
        HeroBox h = gc.herobox;
        Score sc = (Score) Phone.get(gc, "sc");
        for (int tries = 0; tries < 300; tries++) {
            SquareBox box = running(gc, prefix, hero);
            if (box != null) {
                int fx = box.hcpX - h.Xoff - h.hcpXoff - h.hcpW / 2;
                int fy = box.hcpY - h.Yoff - h.hcpYoff - h.hcpH / 2;
                if (fy < 360) {
                    Phone.pointer(gc, "pointerDragged", fx, fy);
                    int before = sc.Score;
                    gc.doMovements();
                    if (box.collisionWithHeroAsFood) {
                        return before;
                    }
                    continue;
                }
            }
            gc.doMovements();
        }
        throw new AssertionError("the hero reached no " + prefix + " box");
    }
}
