/**
 * Runs the menu canvas's frame loop, gameMainRun, on its own thread.
 */
class AnimationThread extends Thread {

    final menuCanvas menu;

    AnimationThread(menuCanvas canvas) {
        menu = canvas;
    }

    @Override
    public void run() {
        menu.gameMainRun();
    }
}
