/**
 * Takes the game canvas back to the menu off the event thread: saves the level, reloads the menu,
 * frees the game and shows the menu. progressThreadCompleted stays true while this runs.
 */
class MenuScreenThread extends Thread {
    final gameCanvas game;

    MenuScreenThread(gameCanvas game) {
        this.game = game;
    }

    public void run() {
        game.progressThreadCompleted = true;
        int Cnt = 0;
        // Ten 30 ms sleeps, about 300 ms, before the level is written and loaded.
        while (Cnt < 10) {
            try {
                Thread.sleep(30);
            }
            catch (Exception ex) {
            }
            ++Cnt;
        }
        game.writeLevel();
        game.load();
        game.exit();
        game.nullObjects();
        game.nullPlayers();
        // Control goes back to the main canvas only when levelStatus is false.
        if (!game.levelStatus) {
            SquareNinjaV16.mc.resume();
            SquareNinjaV16.display.setCurrent(SquareNinjaV16.mc);
        }
        game.progressThreadCompleted = false;
    }
}
