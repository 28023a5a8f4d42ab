/*
 * Draws the game's main menu and reacts to it. initComPosition turns the screen size into
 * positions and sizes, and readAllImages loads the artwork and scales it to them. The first paint
 * starts an animation thread that moves the four buttons and repaints about every 33 ms. Touch and
 * key handlers on the event thread move a keyboard focus among the buttons, toggle sound, open
 * external pages through the MIDlet, or hand off to a progress bar and a worker thread that builds
 * the game or help canvas. The event thread and the animation thread share the volatile isPlay and
 * isPaused flags and use this canvas as the lock for wait and notifyAll. initscreenSize must be
 * called before initScreen, since every layout value is derived from screenWidth and screenHeight.
 */
import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

public class menuCanvas extends Canvas {

    /**
     * Prefix of every resource path passed to Image.createImage in this class.
     */
    static final String imagePath = "/images/";
    /**
     * Used for platformRequest and passed to the insertAd created in initScreen.
     */
    MIDlet midlet;
    insertAd adIns;
    /**
     * The four addresses below are opened with platformRequest by FBurl, youTubeUrl, moreGameUrl
     * and twitUrl respectively.
     */
    String FBurl = "http://www.facebook.com/pages/SampleGames/000000000000000?fref=ts";
    String uturl = "http://www.youtube.com/watch?v=XXXXXXXXXXX&feature=youtu.be";
    String more = "http://store.ovi.com/publisher/Sample/";
    String twitter = "https://twitter.com/SampleGames";
    public Image bgImage = null;
    public Image soundoffImage = null;
    public Image faceBookImage = null;
    public Image utubeImage = null;
    public Image moreGamesImage = null;
    /**
     * Two-frame sprite cut from an image twice as wide as one frame; see readGlobalImages.
     */
    Sprite twit = null;
    /**
     * Twitter icon bounds; ty is stacked below the Facebook icon in initComPosition rather than
     * read from cp.
     */
    int tx, ty, tw, th;
    int fbX, fbY, fbW, fbH;
    /**
     * The YouTube icon is drawn and hit-tested at fbX with the size fbW by fbH, and at height uY.
     */
    int uW, uH, uX, uY;
    int mGameX, mGameY, mGameW, mGameH;
    private Buttons playButton;
    private Buttons infoButton;
    private Buttons soundButton;
    private Buttons exitButton;
    private int closeBtnX, closeBtnY, closeBtnW, closeBtnH;
    private int playBtnX, playBtnY, playBtnW, playBtnH;
    private int soundBtnX, soundBtnY, soundBtnW, soundBtnH;
    /**
     * Size of the sound-off overlay drawn over the sound button while sound is disabled.
     */
    private int soundOffW, soundOffH;
    private int helpBtnX, helpBtnY, helpBtnW, helpBtnH;
    private int alertBoxX, alertBoxY, alertBoxW, alertBoxH;
    private int alertBoxYesX, alertBoxYesY, alertBoxYesW, alertBoxYesH;
    private int alertBoxNoX, alertBoxNoY, alertBoxNoW, alertBoxNoH;
    // Sound Status
    boolean soundEnable = true;
    /**
     * Keyboard focus: 0 none, 1 exit, 2 play, 3 sound, 4 info, set by keyPressedHandler and
     * fireAction together with the matching hover.
     */
    int currentCtrlPos = 0;
    /**
     * Raised while a button action runs; the press, release and key handlers return early while it
     * is set.
     */
    boolean buttonPressed = false;
    /**
     * Set by sizeChanged; while it is true, paint covers the menu with the orientation message.
     */
    private boolean drawSizeChanged = false;
    /**
     * Written by the event thread and read by the animation thread, hence volatile. Clearing
     * isPlay ends gameMainRun, and setting isPaused makes it wait on this canvas.
     */
    private volatile boolean isPlay = false;
    private volatile boolean isPaused = false;
    int screenWidth = 0;
    int screenHeight = 0;
    /**
     * Cleared on the first paint, which then starts the animation loop.
     */
    boolean firstPaint = true;
    /**
     * While true, touches on play, sound, info and the external-page icons are ignored.
     */
    boolean exitAlert = false;
    /**
     * Mode arguments passed with every cp.calcX, calcY, calcW and calcH call in initComPosition.
     */
    static final String PER = "PER";
    static final String ABS = "ABS";
    private compPostion cp = null;
    loadingProgressBar lp;
    helpCanvas hc;
    gameCanvas gc;
    boolean Button1Activate = true;
    boolean Button2Activate = false;
    boolean Button3Activate = false;
    int bannerXoff, bannerYoff;
    /**
     * Values that showNotify and hideNotify record in notifyStatus.
     */
    private final int SHOW = 0;
    private final int HIDE = 1;
    private int notifyStatus;

    /**
     * Only stores the MIDlet; sizes, layout and images come from initscreenSize and initScreen.
     */
    public menuCanvas(MIDlet m) {
        midlet = m;
    }

    /**
     * Must run before initScreen; until then both sizes are 0.
     */
    public void initscreenSize(int screenW, int screenH) {
        screenWidth = screenW;
        screenHeight = screenH;
    }

    /**
     * Layout must come before readAllImages, because every image is scaled to sizes computed
     * there. The progress bar is prepared here so that progressBarThread can show it later.
     */
    public void initScreen() {
        initComPosition();
        readAllImages();
        lp = new loadingProgressBar();
        lp.setScreenSize(screenWidth, screenHeight);
        lp.initScreen();
        lp.setFullScreenMode(true);
        adIns = new insertAd(midlet);
        adIns.start();
    }

    public void initComPosition() {
        // cp is reused for every item; each value is read back by its getter right after its calc
        // call and copied to a field before the next call of that kind.
        cp = new compPostion(screenWidth, screenHeight);

        // More Games Img!
        cp.calcW(30, PER);
        // The icon width is half of cp's result, and that halved value is then passed as the ABS
        // input for the height.
        mGameW = cp.getW() / 2;
        cp.calcH(mGameW, ABS);
        mGameH = cp.getH();
        cp.calcX(0, PER);
        mGameX = cp.getX();
        cp.calcY(0, PER);
        mGameY = cp.getY();

        // Face Book Img!
        cp.calcW(25, PER);
        fbW = cp.getW() / 2;
        cp.calcH(fbW, ABS);
        fbH = cp.getH();
        cp.calcX(screenWidth - fbW, ABS);
        fbX = cp.getX();
        cp.calcY(28, PER);
        fbY = cp.getY();

        // Twitter
        cp.calcW(12, PER);
        tw = cp.getW();
        cp.calcH(tw, ABS);
        th = cp.getH();
        cp.calcX(screenWidth - tw, ABS);
        tx = cp.getX();
        cp.calcY(screenHeight - th, ABS);
        // The y is the Facebook icon's bottom edge plus 5 px: fbY 100 and fbH 40 give ty 145.
        ty = fbY + fbH + 5;

        //You Tube!
        cp.calcY(60, PER);
        // The YouTube icon is stacked the same way below the Twitter icon: ty 145 and th 40 give
        // uY 190.
        uY = ty + th + 5;

        // Banner
        cp.calcX(5, PER);
        bannerXoff = cp.getX();
        cp.calcY(25, PER);
        bannerYoff = cp.getY();

        // Close Button
        cp.calcX(86, PER);
        closeBtnX = cp.getX();
        cp.calcY(1, PER);
        closeBtnY = cp.getY();
        cp.calcW(12, PER);
        closeBtnW = cp.getW();
        // Square button: the height copies the width, as for the sound, sound-off and info sizes
        // below.
        closeBtnH = closeBtnW;

        // Play Button
        cp.calcX(39, PER);
        playBtnX = cp.getX();
        cp.calcY(70, PER);
        playBtnY = cp.getY();
        cp.calcW(20, PER);
        playBtnW = cp.getW();
        cp.calcH(20, PER);
        playBtnH = cp.getH();

        //Sound Button
        cp.calcX(15, PER);
        soundBtnX = cp.getX();
        cp.calcY(80, PER);
        soundBtnY = cp.getY();
        cp.calcW(12, PER);
        soundBtnW = cp.getW();
        soundBtnH = soundBtnW;

        cp.calcW(7, PER);
        soundOffW = cp.getW();
        soundOffH = soundOffW;

        // Info Button
        cp.calcX(70, PER);
        helpBtnX = cp.getX();
        cp.calcY(80, PER);
        helpBtnY = cp.getY();
        cp.calcW(12, PER);
        helpBtnW = cp.getW();
        helpBtnH = helpBtnW;

        // Alert Box
        cp.calcX(0, PER);
        alertBoxX = cp.getX();

        // Screens 640 px wide or more place the alert box at 62 instead of 65; a width of 640
        // takes the first branch and 639 the second.
        if (screenWidth >= 640) {
            cp.calcY(62, PER);
            alertBoxY = cp.getY();
        } else {
            cp.calcY(65, PER);
            alertBoxY = cp.getY();
        }


        cp.calcW(100, PER);
        alertBoxW = cp.getW();
        cp.calcH(40, PER);
        alertBoxH = cp.getH();

        // Alert Yes Box
        cp.calcX(05, PER);
        alertBoxYesX = cp.getX();
        cp.calcY(70, PER);
        alertBoxYesY = cp.getY();
        cp.calcW(30, PER);
        alertBoxYesW = cp.getW();
        cp.calcH(12, PER);
        alertBoxYesH = cp.getH();

        // Alert No Box
        cp.calcX(55, PER);
        alertBoxNoX = cp.getX();
        cp.calcY(70, PER);
        alertBoxNoY = cp.getY();
        cp.calcW(30, PER);
        alertBoxNoW = cp.getW();
        cp.calcH(12, PER);
        alertBoxNoH = cp.getH();
    }

    /**
     * Global images come first. Then each button image is scaled to twice its button width and its
     * full height, and handed to a Buttons with its layout rectangle and a Buttons state constant.
     * An IOException from any createImage ends the method silently, so later buttons stay null,
     * and gameMainRun and paintButtons then skip all four.
     */
    public void readAllImages() {
        try {
            Image img = null;
            Image img1 = null;
            Image img2 = null;

            readGlobalImages();

            img = Image.createImage(imagePath + "close.png");
            img = resizeImage("closeBtnImage", img, closeBtnW * 2, closeBtnH);
            exitButton = new Buttons(img, screenWidth, closeBtnY, closeBtnX, closeBtnY, closeBtnW, closeBtnH, "", 0, 0, 0.5f, 30, Buttons.R2LState, false);
            img = null;

            img = Image.createImage(imagePath + "play.png");
            img = resizeImage("playImage", img, playBtnW * 2, playBtnH);
            playButton = new Buttons(img, playBtnX, 0, playBtnX, playBtnY, playBtnW, playBtnH, "", 0, 0, 0.5f, 30, Buttons.T2BState, false);
            img = null;

            img = Image.createImage(imagePath + "sound.png");
            img = resizeImage("soundImage", img, soundBtnW * 2, soundBtnH);
            soundButton = new Buttons(img, 0, soundBtnY, soundBtnX, soundBtnY, soundBtnW, soundBtnH, "", 0, 0, 0.5f, 30, Buttons.L2RState, false);
            img = null;

            img = Image.createImage(imagePath + "info.png");
            img = resizeImage("infoImage", img, helpBtnW * 2, helpBtnH);
            infoButton = new Buttons(img, screenWidth, helpBtnY, helpBtnX, helpBtnY, helpBtnW, helpBtnH, "", 0, 0, 0.5f, 30, Buttons.R2LState, false);
            img = null;

            img = Image.createImage(imagePath + "alert.png");
            img = resizeImage("alertBoxImage", img, alertBoxW, alertBoxH);

            img1 = Image.createImage(imagePath + "yes.png");
            img1 = resizeImage("alertYesOptImage", img1, alertBoxYesW * 2, alertBoxYesH);

            img2 = Image.createImage(imagePath + "no.png");
            img2 = resizeImage("alertNoOptImage", img2, alertBoxNoW * 2, alertBoxNoH);

            img = null;
            img1 = null;
            img2 = null;

        } catch (IOException ex) {
        }
    }

    /**
     * The background is scaled to the whole screen and the icons to the sizes from
     * initComPosition. An IOException stops loading at that image, leaving the later fields as
     * they were.
     */
    public void readGlobalImages() {
        try {
            Image im2 = null;
            bgImage = Image.createImage(imagePath + "squareninjabg.png");
            bgImage = resizeImage("bgImage", bgImage, screenWidth, screenHeight);

            soundoffImage = Image.createImage(imagePath + "soundoff.png");
            soundoffImage = resizeImage("soundoffImage", soundoffImage, soundOffW, soundOffH);

            faceBookImage = Image.createImage(imagePath + "fb.png");
            faceBookImage = resizeImage("fb", faceBookImage, fbW, fbH);

            // Scaling to tw*2 by th and cutting with Sprite(im2, tw, th) gives a two-frame sprite:
            // with tw and th of 40 the image is 80x40 and each frame is 40x40.
            im2 = Image.createImage(imagePath + "twitter.png");
            im2 = resizeImage("fb", im2, tw * 2, th);
            twit = new Sprite(im2, tw, th);

            utubeImage = Image.createImage(imagePath + "ut.png");
            utubeImage = resizeImage("fb", utubeImage, fbW, fbH);

            moreGamesImage = Image.createImage(imagePath + "moregames.png");
            moreGamesImage = resizeImage("fb", moreGamesImage, mGameW, mGameH);

        } catch (IOException ex) {
        }
    }

    /**
     * Drops all four button references; gameMainRun and paintButtons then skip button work until
     * readAllImages creates the buttons again.
     */
    public void nullButton() {
        if (infoButton != null) {
            infoButton = null;
        }
        if (playButton != null) {
            playButton = null;
        }
        if (exitButton != null) {
            exitButton = null;
        }
        if (soundButton != null) {
            soundButton = null;
        }
    }

    /**
     * Only shrinks. If the source is narrower or shorter than the target, it prints an error and
     * returns null, which the caller stores. For example, a 200x100 source gives a scaled image
     * for 120x60 but null for 240x60.
     */
    private Image resizeImage(String name, Image srcImage, int dstW, int dstH) {
        Image dstImage = null;
        if (srcImage.getWidth() >= dstW && srcImage.getHeight() >= dstH) {
            dstImage = cp.resize(srcImage, dstW, dstH, true, false);
        } else {
            System.out.println("ERROR in ResizeImage. Wrong Destination Width & Height in " + name);
        }
        return dstImage;
    }

    /**
     * Clears both flags so that resume takes its start branch and launches a new AnimationThread.
     */
    private void initAnimation() {
        isPlay = false;
        isPaused = false;
        resume();
    }

    /**
     * While the loop is running, it clears the pause and wakes a waiting gameMainRun under the
     * canvas lock. Otherwise it sets isPlay before starting the thread, so the loop condition is
     * already true when the thread first checks it.
     */
    public void resume() {
        if (isPlay) {
            isPaused = false;
            synchronized (this) {
                this.notifyAll();
            }
        } else {
            isPlay = true;
            Thread animationThread = new AnimationThread(this);
            animationThread.start();
        }
    }

    /**
     * Frame loop. It blocks while paused and ends when isPlay becomes false. The pause is checked
     * again under the lock, so a resume that clears it before wait() is not lost.
     */
    public void gameMainRun() {
        int cpuThrottle = 0;
        while (isPlay) {
            if (isPaused) {
                synchronized (this) {
                    try {
                        if (isPaused) this.wait();
                    } catch (InterruptedException ex) {
                    }
                }
            }
            // Only the difference of two nearby readings is used, and int subtraction of the
            // truncated values still yields that difference.
            cpuThrottle = (int) System.currentTimeMillis();
            // All four buttons must exist; before readAllImages finishes, or after nullButton, the
            // movement step is skipped but repaint still runs.
            if (playButton != null && soundButton != null && infoButton != null && exitButton != null) {
                playButton.doMovement();
                soundButton.doMovement();
                infoButton.doMovement();
                exitButton.doMovement();
            }
            repaint();
            cpuThrottle = (int) System.currentTimeMillis() - cpuThrottle;
            // Sleep for the rest of a ~33 ms frame
            cpuThrottle = 33 - cpuThrottle;
            // A frame that took 10 ms sleeps 23 ms; one that took 33 ms or more does not sleep, so
            // slow frames are not made up.
            if (cpuThrottle > 0) {
                try {
                    Thread.sleep(cpuThrottle);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * The menu is drawn first, then the orientation message on top so that it hides the menu. The
     * first paint also starts the animation loop, which drives every later repaint.
     */
    protected void paint(Graphics g) {
        paintBackGround(g);
        paintButtons(g);
        if (drawSizeChanged) {
            landScapeMsg(g);
        }
        if (firstPaint) {
            firstPaint = false;
            initAnimation();
        }
    }

    /**
     * Opens the address through the MIDlet; if the platform cannot handle it, the stack trace is
     * printed and the menu carries on.
     */
    public void twitUrl() {
        try {
            midlet.platformRequest(twitter);
        } catch (ConnectionNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same pattern as twitUrl, for the Facebook address.
     */
    public void FBurl() {
        try {
            midlet.platformRequest(FBurl);
        } catch (ConnectionNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same pattern as twitUrl, for the YouTube address.
     */
    public void youTubeUrl() {
        try {
            midlet.platformRequest(uturl);
        } catch (ConnectionNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same pattern as twitUrl, for the more-games address.
     */
    public void moreGameUrl() {
        try {
            midlet.platformRequest(more);
        } catch (ConnectionNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Flags only a switch between the widths 240 and 320, compared with screenWidth, which this
     * method does not update. With screenWidth 240, a new width of 320 sets the flag, 240 clears
     * it again, and any other width such as 640 also clears it.
     */
    public void sizeChanged(int width, int Height) {
        if ((width == 320) && (screenWidth == 240)) {
            drawSizeChanged = true;
        } else if ((width == 240) && (screenWidth == 320)) {
            drawSizeChanged = true;
        } else {
            drawSizeChanged = false;
        }
        repaint();
    }

    /**
     * Paints a fixed 640x360 black backdrop with a framed grey panel and two lines of text,
     * whatever screenWidth and screenHeight are.
     */
    public void landScapeMsg(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, 640, 360);
        g.setColor(0xD6D6D6);
        g.fillRect(15, 150, 610, 70);
        g.setColor(0xFF0000);
        g.drawRect(15, 150, 610, 70);
        g.setColor(0x3920F3);
        g.drawString("Portrait Mode is not Supported.", 25, 160, Graphics.TOP | Graphics.LEFT);
        g.drawString("Please Switch to LandScape.", 25, 185, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * A press only shows hover on a button; the button's action happens in pointerReleased. The
     * first matching area in the chain wins, and the external-page icons act at once on the press.
     */
    protected void pointerPressed(int x, int y) {
        if (buttonPressed) {
            return;
        }
        if (x > playBtnX && x < playBtnX + playBtnW && y > playBtnY && y < playBtnY + playBtnH && !exitAlert) {
            playButton.ShowHover(true);
        } else if (x > soundBtnX && x < soundBtnX + soundBtnW && y > soundBtnY && y < soundBtnY + soundBtnH && !exitAlert) {
            soundButton.ShowHover(true);
        } else if (x > helpBtnX && x < helpBtnX + helpBtnW && y > helpBtnY && y < helpBtnY + helpBtnH && !exitAlert) {
            infoButton.ShowHover(true);
        } else if (x > closeBtnX && x < closeBtnX + closeBtnW + 25 && y > closeBtnY && y < closeBtnY + closeBtnH + 25 && !exitAlert) {
            exitButton.ShowHover(true);
        } else if (press(x, y, fbX, fbY, fbW, fbH) && !exitAlert) {
            FBurl();
        } else if (press(x, y, fbX, uY, fbW, fbH) && !exitAlert) {
            youTubeUrl();
        } else if (press(x, y, mGameX, mGameY, mGameW, mGameH) && !exitAlert) {
            moreGameUrl();
        }
        // The Twitter icon is tested outside the chain, so it is checked even when an earlier
        // branch matched.
        if (press(x, y, tx, ty, tw, th)) {
            twitUrl();
        }
    }

    /**
     * Hover is cleared on all four buttons before the buttonPressed check, so every release
     * removes the highlight; this requires all four buttons to exist.
     */
    protected void pointerReleased(int x, int y) {
        if (playButton.getHoverState()) {
            playButton.ShowHover(false);
        }
        if (soundButton.getHoverState()) {
            soundButton.ShowHover(false);
        }
        if (infoButton.getHoverState()) {
            infoButton.ShowHover(false);
        }
        if (exitButton.getHoverState()) {
            exitButton.ShowHover(false);
        }

        if (buttonPressed) {
            return;
        }
        if (x > playBtnX && x < playBtnX + playBtnW && y > playBtnY && y < playBtnY + playBtnH && !exitAlert) {
            // buttonPressed brackets the action so that handlers entered while it runs return
            // early. It is cleared as soon as the action returns, because the game or help screen
            // is built on another thread.
            buttonPressed = true;
            playButtonPressed();
            buttonPressed = false;
        } else if (x > soundBtnX && x < soundBtnX + soundBtnW && y > soundBtnY && y < soundBtnY + soundBtnH && !exitAlert) {
            buttonPressed = true;
            setSoundStatus();
            buttonPressed = false;
        } else if (x > helpBtnX && x < helpBtnX + helpBtnW && y > helpBtnY && y < helpBtnY + helpBtnH && !exitAlert) {
            buttonPressed = true;
            helpButtonPressed();
            buttonPressed = false;
        } else if (x > closeBtnX && x < closeBtnX + closeBtnW + 25 && y > closeBtnY && y < closeBtnY + closeBtnH + 25) {
            destroyedApp();
        }
    }

    /**
     * Strict bounds exclude the edges: with bx 10 and bw 20, x from 11 to 29 hits while 10 and 30
     * miss; the same holds for y.
     */
    public boolean press(int x, int y, int bx, int by, int bw, int bh) {
        if ((x > bx && x < bx + bw) && (y > by && y < by + bh)) {
            return true;
        }
        return false;
    }

    /**
     * Presses do nothing here; keys act on release.
     */
    protected void keyPressed(int key) {
        if (buttonPressed) {
            return;
        }
    }

    /**
     * Soft keys are recognised by getKeyName text, whose wording depends on the device, so two
     * spellings are matched for each. The left soft key fires the focused button, the right one is
     * ignored, and any other key goes to keyPressedHandler as a game action.
     */
    protected void keyReleased(int key) {
        int keyCode = getGameAction(key);
        String KeyValue = getKeyName(key);
        if (buttonPressed) {
            return;
        }

        if (!KeyValue.equals("SOFT1") && !KeyValue.equals("Left selection key")) {
            if (!KeyValue.equals("SOFT2") && !KeyValue.equals("Right selection key")) {
                keyPressedHandler(keyCode);
            }
        } else {
            fireAction();
        }
    }

    /**
     * Moves the focus through currentCtrlPos. Any direction from 0 focuses play; LEFT goes from 4
     * to 3, RIGHT from 3 to 4, UP from 2 to 1 and from 3 or 4 to 2, and DOWN from 1 to 2 and from
     * 2 to 3. Each move sets hover on the focused button and clears it on the other three. Other
     * combinations change nothing and return false, and FIRE delegates to fireAction.
     */
    private boolean keyPressedHandler(int keyCode) {
        boolean repaintEnable = false;
        if (keyCode == Canvas.LEFT) {
            switch (currentCtrlPos) {
                case 0:
                    currentCtrlPos = 2;
                    playButton.ShowHover(true);
                    soundButton.ShowHover(false);
                    infoButton.ShowHover(false);
                    exitButton.ShowHover(false);
                    repaintEnable = true;
                    break;
                case 4:
                    currentCtrlPos = 3;
                    soundButton.ShowHover(true);
                    playButton.ShowHover(false);
                    infoButton.ShowHover(false);
                    exitButton.ShowHover(false);
                    repaintEnable = true;
                    break;
            }
        } else if (keyCode == Canvas.RIGHT) {
            switch (currentCtrlPos) {
                case 0:
                    currentCtrlPos = 2;
                    playButton.ShowHover(true);
                    soundButton.ShowHover(false);
                    infoButton.ShowHover(false);
                    exitButton.ShowHover(false);
                    repaintEnable = true;
                    break;
                case 3:
                    currentCtrlPos = 4;
                    infoButton.ShowHover(true);
                    playButton.ShowHover(false);
                    soundButton.ShowHover(false);
                    exitButton.ShowHover(false);
                    repaintEnable = true;
                    break;
            }
        } else if (keyCode == Canvas.UP) {
            switch (currentCtrlPos) {
                case 0:
                    currentCtrlPos = 2;
                    playButton.ShowHover(true);
                    soundButton.ShowHover(false);
                    infoButton.ShowHover(false);
                    exitButton.ShowHover(false);
                    repaintEnable = true;
                    break;
                case 2:
                    currentCtrlPos = 1;
                    exitButton.ShowHover(true);
                    playButton.ShowHover(false);
                    soundButton.ShowHover(false);
                    infoButton.ShowHover(false);
                    repaintEnable = true;
                    break;
                case 3:
                    currentCtrlPos = 2;
                    playButton.ShowHover(true);
                    soundButton.ShowHover(false);
                    infoButton.ShowHover(false);
                    exitButton.ShowHover(false);
                    repaintEnable = true;
                    break;
                case 4:
                    currentCtrlPos = 2;
                    playButton.ShowHover(true);
                    soundButton.ShowHover(false);
                    infoButton.ShowHover(false);
                    exitButton.ShowHover(false);
                    repaintEnable = true;
                    break;
            }
        } else if (keyCode == Canvas.DOWN) {
            switch (currentCtrlPos) {
                case 0:
                    currentCtrlPos = 2;
                    playButton.ShowHover(true);
                    soundButton.ShowHover(false);
                    infoButton.ShowHover(false);
                    exitButton.ShowHover(false);
                    repaintEnable = true;
                    break;
                case 1:
                    currentCtrlPos = 2;
                    playButton.ShowHover(true);
                    soundButton.ShowHover(false);
                    infoButton.ShowHover(false);
                    exitButton.ShowHover(false);
                    repaintEnable = true;
                    break;
                case 2:
                    currentCtrlPos = 3;
                    soundButton.ShowHover(true);
                    playButton.ShowHover(false);
                    infoButton.ShowHover(false);
                    exitButton.ShowHover(false);
                    repaintEnable = true;
                    break;
            }
        } else if (keyCode == Canvas.FIRE) {
            repaintEnable = fireAction();
        }
        return repaintEnable;
    }

    /**
     * Acts on the focused button. From 0 it only focuses play; 1 exits, 2 starts the game, 3
     * toggles sound, and 4 opens help with every hover cleared. Only cases 0 and 3 return true,
     * and currentCtrlPos is left as it was.
     */
    private boolean fireAction() {
        boolean repaintEnable = false;
        switch (currentCtrlPos) {
            case 0:
                currentCtrlPos = 2;
                playButton.ShowHover(true);
                soundButton.ShowHover(false);
                infoButton.ShowHover(false);
                exitButton.ShowHover(false);
                repaintEnable = true;
                break;
            case 1:
                destroyedApp();
                break;
            case 2:
                playButton.ShowHover(true);
                soundButton.ShowHover(false);
                infoButton.ShowHover(false);
                exitButton.ShowHover(false);
                buttonPressed = true;
                playButtonPressed();
                buttonPressed = false;
                break;
            case 3:
                soundButton.ShowHover(true);
                playButton.ShowHover(false);
                infoButton.ShowHover(false);
                exitButton.ShowHover(false);
                buttonPressed = true;
                repaintEnable = true;
                setSoundStatus();
                buttonPressed = false;
                break;
            case 4:
                infoButton.ShowHover(false);
                playButton.ShowHover(false);
                soundButton.ShowHover(false);
                exitButton.ShowHover(false);
                buttonPressed = true;
                helpButtonPressed();
                buttonPressed = false;
                break;
        }
        return repaintEnable;
    }

    /**
     * Calls ReActivate(true) on all four buttons, so none of them may have been nulled by
     * nullButton or NullImage.
     */
    public void reActivate() {
        playButton.ReActivate(true);
        soundButton.ReActivate(true);
        infoButton.ReActivate(true);
        exitButton.ReActivate(true);
    }

    /**
     * The background goes first so the icons land on top; the Twitter sprite is repositioned on
     * every paint before it draws.
     */
    private void paintBackGround(Graphics g) {
        g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(faceBookImage, fbX, fbY, Graphics.TOP | Graphics.LEFT);
        g.drawImage(utubeImage, fbX, uY, Graphics.TOP | Graphics.LEFT);
        g.drawImage(moreGamesImage, mGameX, mGameY, Graphics.TOP | Graphics.LEFT);
        twit.setPosition(tx, ty);
        twit.paint(g);
    }

    private void paintButtons(Graphics g) {

        if (playButton != null && soundButton != null && infoButton != null && exitButton != null) {

            playButton.doPaint(g);
            soundButton.doPaint(g);
            infoButton.doPaint(g);
            exitButton.doPaint(g);
        }
        // When sound is off, the overlay sits 8 px right of and 5 px below the sound button's
        // corner, drawn after the buttons so it stays visible.
        if (!soundEnable) {
            g.drawImage(soundoffImage, soundBtnX + 8, soundBtnY + 5, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Shows the progress bar, then pauses the menu loop so that it waits on the canvas. It then
     * starts GameScreenThread, which replaces the progress bar with the game when loading
     * finishes.
     */
    private void playButtonPressed() {
        progressBarThread();
        isPaused = true;
        switchToGameScreen();
    }

    /**
     * Same sequence as playButtonPressed, but HelpScreenThread builds and shows the help screen.
     */
    private void helpButtonPressed() {
        progressBarThread();
        isPaused = true;
        switchToHelpScreen();
    }

    /**
     * The new value reaches the game only when GameScreenThread creates the next gameCanvas;
     * paintButtons reads it to draw the sound-off overlay.
     */
    private void setSoundStatus() {
        if (soundEnable) {
            soundEnable = false;
        } else {
            soundEnable = true;
        }
    }

    private void switchToGameScreen() {
        Thread th = new GameScreenThread(this);
        th.start();
    }

    private void switchToHelpScreen() {
        Thread th = new HelpScreenThread(this);
        th.start();
    }

    /**
     * Requires lp from initScreen; the progress bar is made current here and later replaced by the
     * worker thread.
     */
    private void progressBarThread() {
        lp.start();
        SquareNinjaV16.display.setCurrent(lp);
    }

    /**
     * Releases the buttons and the background and icon images, but keeps twit; GameScreenThread
     * calls it before building the game canvas.
     */
    public void NullImage() {
        nullButton();
        if (bgImage != null) {
            bgImage = null;
        }
        if (soundoffImage != null) {
            soundoffImage = null;
        }
        if (faceBookImage != null) {
            faceBookImage = null;
        }
        if (utubeImage != null) {
            utubeImage = null;
        }
        if (moreGamesImage != null) {
            moreGamesImage = null;
        }
    }

    private void nullObjects() {
    }

    /**
     * Clearing isPlay ends gameMainRun at its next loop check; it then calls lp.nullObjects() and
     * requestExitAd.
     */
    private void destroyedApp() {
        isPlay = false;
        isPaused = false;
        lp.nullObjects();
        SquareNinjaV16.ad.requestExitAd();
    }

    /**
     * Takes effect at the loop's next iteration, where gameMainRun waits until resume.
     */
    public void pause() {
        isPaused = true;
    }

    /**
     * Called by the platform when the canvas leaves the screen; pausing stops the loop's repaints
     * until showNotify.
     */
    protected void hideNotify() {
        isPaused = true;
        notifyStatus = HIDE;
    }

    /**
     * Resumes only a paused loop. Play and help also set isPaused, so returning to this canvas
     * after them restarts the loop here too.
     */
    protected void showNotify() {
        if (isPaused) {
            notifyStatus = SHOW;
            resume();
        }

    }
}
