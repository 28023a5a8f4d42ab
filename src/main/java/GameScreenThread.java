/**
 * Off the event thread, releases the menu's images and builds a fresh gameCanvas in menu.gc with
 * the menu's screen size and sound setting. It then stops the progress bar and shows the game.
 */
class GameScreenThread extends Thread {

    final menuCanvas menu;

    GameScreenThread(menuCanvas canvas) {
        menu = canvas;
    }

    @Override
    public void run() {
        menu.NullImage();
        if (menu.gc != null) {
            menu.gc = null;
        }
        menu.gc = new gameCanvas();
        menu.gc.readLevel();
        menu.gc.setScreenSize(menu.screenWidth, menu.screenHeight);
        menu.gc.setSoundEnable(menu.soundEnable);
        menu.gc.initScreen();
        menu.gc.setFullScreenMode(true);
        menu.lp.stop();
        SquareNinjaV16.display.setCurrent(menu.gc);
    }
}
