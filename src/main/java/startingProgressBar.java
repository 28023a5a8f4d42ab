/*
 * Shows a start-up splash canvas: a logo sprite with 150 by 75 frames, centred on the screen, and
 * a Please Wait message whose ending cycles through four forms. start launches two threads. One
 * sets drawProgressTheme and repaints every second; the other advances progCnt, sets
 * drawProgressStrTheme and repaints every 200 ms. paint consumes each flag once, so a repaint
 * draws only what a thread asked for. Both threads wait for the first paint, which also reads the
 * canvas size. stop clears the flags and waits for both loops to end.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class startingProgressBar extends Canvas
{
    
    int progCnt = 0;
    boolean drawProgressTheme = false, drawProgressStrTheme=false;
    volatile boolean logoIsRunning = false, strIsRunning = false;
    boolean firstPaint = false;
    volatile boolean logoThreadCompleted = false, strThreadCompleted = false;
    Image eoxysLogo;
    Sprite eoxyslogoSprite;
    private static String progress = "/progressBarImages/";
    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * The image is loaded and the sprite built here. Both draw flags start true, so the first
     * paint shows the logo and the message without waiting for a thread.
     */
    public startingProgressBar(){
        readAllImages();
        initSprite();
        drawProgressTheme = true;
        drawProgressStrTheme = true;
    }

    public void start(){
        logoIsRunning     = true;
        logoProgressBarThread();
        strIsRunning      = true;
        strProgressBarThread();
    }

    public void stop(){
        logoIsRunning     = false;
        strIsRunning      = false;
        // With the draw flags cleared, a repaint still queued draws nothing new; the two waits
        // then block until each thread has left its loop.
        drawProgressTheme = false;
        drawProgressStrTheme = false;
        while(logoThreadCompleted){
            try{
                Thread.sleep(10);
            }catch(InterruptedException e){}
        }
        while(strThreadCompleted){
            try{
                Thread.sleep(10);
            }catch(InterruptedException e){}
        }
    }

    public void nullObjects(){
        if(eoxysLogo != null)
            eoxysLogo = null;
        if(eoxyslogoSprite != null)
            eoxyslogoSprite = null;
    }
    public void readAllImages(){

        try {
            eoxysLogo = Image.createImage(progress + "eoxyslogo.png");
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    private void initSprite(){
        eoxyslogoSprite = new Sprite(eoxysLogo,150,75);
        eoxysLogo = null;
    }
    protected void paint(Graphics g){
        if(!firstPaint){
            firstPaint = true;
            // The size comes from the canvas itself. For example, on 240 by 320 the 150 by 75
            // frame is placed at 45,122, where 38 is half of 75 rounded up.
            updatescreenSize(getWidth(), getHeight());
            eoxyslogoSprite.setPosition(screenWidth/2-75,screenHeight/2-38);
            g.setColor(0x00000000);
            g.fillRect(0, 0, screenWidth, screenHeight);
        }

        if(drawProgressTheme){
            // Each flag is reset before drawing, so one paint serves one request from its thread.
            drawProgressTheme = false;
            drawLogoProgress(g);
        }
        if(drawProgressStrTheme){
            drawProgressStrTheme = false;
            drawStrProgress(g);
        }
    }

    private void updatescreenSize(int screenW, int screenH){
        screenWidth = screenW;
        screenHeight = screenH;
    }
    public int getScreenW(){
        return screenWidth;
    }
    public int getScreenH(){
        return screenHeight;
    }

    public void drawLogoProgress(Graphics g){
        eoxyslogoSprite.paint(g);
    }
    private void logoProgressBarThread(){
        Thread progressBarthread = new Thread() {
            public void run(){
                progress();
            }
        };
        progressBarthread.start();
    }
    final void progress(){
        while(!firstPaint){
            try{
                Thread.sleep(10);
            }catch(InterruptedException e){}
        }
        // Stays true while the loop runs; stop polls it to know when the thread has finished.
        logoThreadCompleted = true;
        while(logoIsRunning){
            drawProgressTheme = true;
            repaint();
            try{
                Thread.sleep(1000);
            }catch(InterruptedException e){}
        }
        logoThreadCompleted = false;
    }
    private void strProgressBarThread(){
        Thread progressBarthread = new Thread() {
            public void run(){
                strProgress();
            }
        };
        progressBarthread.start();
    }
    final void strProgress(){
        while(!firstPaint){
            try{
                Thread.sleep(10);
            }catch(InterruptedException e){}
        }
        strThreadCompleted = true;
        while(strIsRunning){
            // progCnt wraps from 4 to 0 before each repaint request, so the message shows plain
            // and then with one, two and three trailing characters.
            if(progCnt == 4 )
                progCnt =0;
            drawProgressStrTheme = true;
            repaint();
            try{
                Thread.sleep(200);
            }catch(InterruptedException e){}
            // The increment comes after the sleep, so progCnt can briefly hold 4 before the next
            // pass wraps it. A paint in that window matches no case and shows only the cleared
            // screen and the logo.
            progCnt++;
        }
        strThreadCompleted = false;
    }
    public void drawStrProgress(Graphics g){
        g.setColor(0x00000000);
        // Clearing the whole screen also erases the logo, so it is painted again at the end. The
        // text starts 25 pixels right of the frame's left edge and 80 below its top, which is 5
        // pixels under the 75-pixel frame.
        g.fillRect(0,0,screenWidth,screenHeight);
        g.setColor(0x00ffffff);
        switch(progCnt){
            case 0:
                g.drawString("Please Wait",eoxyslogoSprite.getX()+25, eoxyslogoSprite.getY()+80,Graphics.LEFT|Graphics.TOP);
                break;
            case 1:
                g.drawString("Please Wait,",eoxyslogoSprite.getX()+25, eoxyslogoSprite.getY()+80,Graphics.LEFT|Graphics.TOP);
                break;
            case 2:
                g.drawString("Please Wait,.",eoxyslogoSprite.getX()+25, eoxyslogoSprite.getY()+80,Graphics.LEFT|Graphics.TOP);
                break;
            case 3:
                g.drawString("Please Wait,..",eoxyslogoSprite.getX()+25, eoxyslogoSprite.getY()+80,Graphics.LEFT|Graphics.TOP);
                break;
        }
        g.setColor(0x00000000);
        eoxyslogoSprite.paint(g);
    }
}
