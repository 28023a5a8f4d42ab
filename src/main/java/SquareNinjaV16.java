/*
 * Starts the application by requesting a start ad. constructorMainApp builds a progress-bar
 * screen, and startMainApp shows it and launches a loader thread. The loader polls the progress
 * bar every 50 ms until it reports a screen size, builds the menu canvas at that size, discards
 * the progress bar and shows the menu. resumeMainApp brings the menu back once loading is done.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import vAdEngine.VservInterface;

public class SquareNinjaV16 extends MIDlet implements VservInterface
{

    static Display display;
    static menuCanvas mc;
    startingProgressBar pb;
    static billBoardAd ad;
    boolean switchStartToMenuScreen = true;
    MIDlet midlet;
    /**
     * Static screen size that SquareBox constructors copy, so it must be set before any box
     * exists.
     */
    static int screenWidth = 0;
    static int screenHeight = 0;
	public void startApp()
	{
            midlet = this;
            ad = new billBoardAd(midlet);
            display = Display.getDisplay(this);
            switchStartToMenuScreen = true;
            ad.requestStartAd();
        }
        public void setMid(){
            midlet = this;
        }
        public MIDlet getMid()
        {
            return midlet;
        }
        
        public void createObject(){

            Thread th = new Thread(){
                public void run(){

                    // wait until the progress bar reports the screen size
                    while (screenWidth <= 0) {
                        try {
                          screenWidth = pb.getScreenW();
                          screenHeight = pb.getScreenH();
                          Thread.sleep(50);
                        } catch (InterruptedException e) {
                        }
                    }

                    mc = new menuCanvas(midlet);
                    mc.initscreenSize(screenWidth,screenHeight);
                    mc.initScreen();
                    mc.setFullScreenMode(true);
                    // The progress bar is stopped and released before the menu is shown, and pb is
                    // nulled so it can be collected.
                    pb.stop();
                    pb.nullObjects();
                    if (pb!=null)
                    {
                        pb=null;
                    }
                    switchToMenuScreen();
                }
            };
            th.start();
        }
        public void switchToMenuScreen(){
            display.setCurrent(mc);
        }
	public void pauseApp()
	{}
	
	public void destroyApp(boolean unconditional) {
	}
        public void constructorMainApp()
        {
            pb = new startingProgressBar();
            pb.start();
            pb.setFullScreenMode(true);
        }
        public void startMainApp()
        {
            display.setCurrent(pb);
            createObject();
            // Marks that loading has begun, so resumeMainApp is allowed to act once the loader
            // thread has set mc.
            switchStartToMenuScreen = false;
        }
        public void resumeMainApp()
        {
            // Before startMainApp has run, and until its loader thread has built the menu, there is
            // nothing to resume; the loader shows the menu itself.
            if (!switchStartToMenuScreen && mc != null)
            {
               // Blocks the calling thread, polling every 10 ms, while a game canvas's
               // progressThreadCompleted is true.
               while (mc.gc != null && mc.gc.progressThreadCompleted) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
               }

                // The menu is resumed before it is made current, so it is ready when shown.
                mc.resume();
                switchToMenuScreen();
            }   
        }
}
