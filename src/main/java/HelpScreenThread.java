/**
 * Off the event thread, builds a fresh helpCanvas in menu.hc sized to the menu's screen, then
 * stops the progress bar and makes the help screen current.
 */
class HelpScreenThread extends Thread {

    final menuCanvas menu;

    HelpScreenThread(menuCanvas canvas) {
        menu = canvas;
    }

    @Override
    public void run() {
        if (menu.hc != null) {
            menu.hc = null;
        }
        menu.hc = new helpCanvas();
        menu.hc.initScreenSize(menu.screenWidth, menu.screenHeight);
        menu.hc.initScreen();
        menu.hc.setFullScreenMode(true);
        menu.lp.stop();
        SquareNinjaV16.display.setCurrent(menu.hc);
    }
}
