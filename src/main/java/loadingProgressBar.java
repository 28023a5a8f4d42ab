/*
 * Shows a loading canvas with an animated spinner sprite and a wait message, redrawn by a
 * background thread about every 100 ms. Call setScreenSize before initScreen, since the sprite is
 * centred from those sizes. Then call start to launch the thread and stop to end it. The volatile
 * flags are shared between that thread and the caller.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class loadingProgressBar extends Canvas 
{
    
    volatile boolean isRunning = false;
    volatile boolean firstPaint = false;
    volatile boolean progressThreadCompleted = false;
    Image progressBar;
    Sprite progressBarSprite;
    private static String progress = "/progressBarImages/";
    private int screenWidth = 0;
    private int screenHeight = 0;

    public void initScreen(){

        readAllImages();
        initSprite();
      
    }

    public void setScreenSize(int screenW,int screenH){
       screenWidth = screenW ;
       screenHeight = screenH;
    }

    public void start(){
        firstPaint = false;
        isRunning = true;
        progressBarThread();
    }

    public void stop(){
        isRunning = false;
        // progressThreadCompleted is true while the thread is inside its repaint loop, so stop
        // blocks until the loop has seen isRunning false and exited.
        while(progressThreadCompleted){
            try{
                Thread.sleep(10);
            }catch(InterruptedException e){}
        }
    }

    public void nullObjects(){
        if(progressBar != null)
            progressBar = null;
        if(progressBarSprite != null)
            progressBarSprite = null;
    }
    public void readAllImages(){

        try {
            progressBar = Image.createImage(progress + "progress.png");
        }
        catch(Exception e){

        }
    }
    private void initSprite(){
        progressBarSprite = new Sprite(progressBar,50,50);
        // The image field is released once the sprite is built; nullObjects later drops the sprite
        // as well.
        progressBar = null;
       progressBarSprite.setPosition(screenWidth/2-25,screenHeight/2-25);
    }
    protected void paint(Graphics g){
         // The whole screen is cleared to black only on the first paint; later paints redraw just
         // the spinner frame and the text strip.
         if(!firstPaint){
            firstPaint = true;
            g.setColor(0x00000000);
            g.fillRect(0, 0, screenWidth, screenHeight);
        }

        drawProgress(g);
    }
    private void progressBarThread(){
        Thread progressBarthread = new Thread() {
            public void run(){
                progress();
            }
        };
        progressBarthread.start();
    }
    /**
     * Waits for the first paint so repaints start only once the canvas is shown, or ends if stopped
     * before it. It then redraws about every 100 ms.
     */
    final void progress(){
        while(!firstPaint && isRunning){
            try{
                Thread.sleep(10);
            }catch(InterruptedException e){}
        }
        progressThreadCompleted = true;
        while(isRunning){
            repaint();
             try{
                Thread.sleep(100);
            }catch(InterruptedException e){}
        }
        progressThreadCompleted = false;
    }
     public void drawProgress(Graphics g){
        
         progressBarSprite.paint(g);
         progressBarSprite.nextFrame();
         // Since later paints do not clear the screen, the 300 by 150 strip below the 50-pixel
         // frame is blanked each time before the text is drawn 5 pixels into it.
         g.setColor(0x00000000);
        g.fillRect(progressBarSprite.getX(), progressBarSprite.getY()+50, 300, 150);
        g.setColor(0x00ffffff);
        g.drawString("Please Wait,..",screenWidth/2, progressBarSprite.getY()+55,Graphics.HCENTER|Graphics.TOP);
    }
}
