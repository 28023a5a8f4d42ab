/*
 * Runs a touch game on a javax.microedition.lcdui canvas with a level-select screen, a play field,
 * a loading screen and an ad screen state, all driven by one tick loop. Setup needs setScreenSize
 * first and then initScreen, which builds the game objects, computes every position and size
 * through compPostion, loads and resizes images into multi-frame sprites, and prepares the level
 * screen and ad banner. On each tick doMovements first applies any pending switchTo request, then
 * advances one state machine per group of boxes, stars, jewel and skull, tests the finger-dragged
 * hero against them and updates the shared Score object, while doDraw paints whatever screen
 * curScreen names. Touch handlers only set flags and finger coordinates that the next tick
 * consumes, and reaching a score target or zero lives raises a pop-up that stays until OK or Retry
 * is released. Level unlocks and high scores are kept in a saveGamedb record through readLevel and
 * writeLevel.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class gameCanvas extends EoGameCanvas {

    /**
     * Classpath folder prefix joined with a file name for most Image.createImage calls in
     * readImages; the progress bar and the level-screen images pass their full paths directly
     * instead.
     */
    final static String imagePath = "/images/";
    private Image square;
    /**
     * Rectangle of the pop-up panel, set in initPopup and used both to scale the square image in
     * readImages and to place every pop-up element in popUpscreen, so initPopup has to run before
     * readImages.
     */
    private int squareX, squareY, squareW, squareH;
    private Sprite thumbSprite = null;
    Image LevelImage = null;
    Image GoverImage = null;
    /**
     * Size of the pop-up title image (game-over or level-complete); popUpscreen centers it
     * horizontally inside the panel using levelW.
     */
    int levelW, levelH;
    private int xoff, yoff;
    private int thumbW, thumbH;
    /**
     * Offsets added to squareX and squareY in popUpscreen: xoff2/yoff2 place the score text and
     * xoff5/yoff5 place the thumb sprite.
     */
    private int xoff2, yoff2, xoff3, yoff3, xoff4, yoff4, xoff5, yoff5;
    private int distance, yoff6;
    private Image headerImage = null, pinkHeroImg = null, blueHeroImg = null, PinkOutImg = null, BlueOutImg = null;
    saveGamedb sgdb;
    /**
     * Level reached and the three per-level high scores, stored in the saveGamedb record as four
     * strings in exactly this order; level keeps its default 0 until readLevel parses a record.
     */
    int level1HighScore=0, level2HighScore=0, level3HighScore=0, level;
    private Sprite exitSprite, progressBarSprite;
    /**
     * Pixel geometry filled in by initCompPosition; readImages scales images to these values and
     * the touch handlers test against the same numbers, so drawing and hit areas move together
     * when a layout value changes.
     */
    private int exitButtonX, exitButtonY, exitButtonW, exitButtonH,
            headerX, headerY, headerW, headerH,
            BoxX, BoxY, BoxW, BoxH,
            HeroBoxX, HeroBoxY, HeroBoxW, HeroBoxH,
            TransBoxW, TransBoxH, HeroTransBoxW, HeroTransBoxH, StarTransBoxW, StarTransBoxH, JewelTransBoxW, JewelTransBoxH,
            SkullTransBoxW, SkullTransBoxH, StarX, StarY, StarW,
            StarH, JewelX, JewelY, JewelW, JewelH, SkullX,
            SkullY, SkullW, SkullH;
    /**
     * Created once in initScreen; movBoxesHorz and movBoxesVert reseed it from the clock whenever
     * their first box restarts, and the star and jewel timers draw from the same generator.
     */
    private Random rand = null;
    /**
     * Wait window in seconds for star and jewel launches (MinDur up to MaxDur) and the ticks per
     * second used to turn it into a frame count; starFrmCnt/jewelFrmCnt count ticks spent waiting
     * and starDur/jewelDur hold the chosen limit.
     */
    private int MaxDur = 40,  MinDur = 30, fps = 30,
            starFrmCnt, jewelFrmCnt, starDur, jewelDur;
    /**
     * Mode strings passed to the compPostion calc methods: PER with the plain layout numbers, ABS
     * where a pixel size already computed is passed back in, as calcH(thumbW, ABS) does.
     */
    private String PER = "PER", ABS = "ABS";
    /**
     * Run flags read by the per-object state machines each tick; startStateMachine and
     * stopStateMachine set them as a group, touch handling turns the hero flag on and off, and a
     * machine that runs while its flag is false stops its objects and returns to idle.
     */
    private boolean startRunningHero = false,
            startRunningHorz = false, startRunningVert = false,
            startRunningStar = false, startRunningJewel = false,
            startRunningSkull = false;
    /**
     * State constants for each object machine; IDLE is 0 in every group, so each machine starts
     * idle from its field initializer.
     */
    private final int HERO_IDLE = 0, HERO_MOVE = 1;
    int HERO_STATE = HERO_IDLE;
    private final int HORZ_IDLE = 0, HORZ_MOVE = 1;
    int HORZ_STATE = HORZ_IDLE;
    private final int VERT_IDLE = 0, VERT_MOVE = 1;
    int VERT_STATE = VERT_IDLE;
    private final int STAR_IDLE = 0, STAR_MOVE_1 = 1, STAR_MOVE_2 = 2,
            STAR_WAIT = 3;
    int STAR_STATE = STAR_IDLE;
    private final int JEWEL_IDLE = 0, JEWEL_MOVE = 1, JEWEL_WAIT = 2;
    int JEWEL_STATE = JEWEL_IDLE;
    private final int SKULL_IDLE = 0, SKULL_MOVE = 1;
    int SKULL_STATE = SKULL_IDLE;
    /**
     * Six blue (bb) and six pink (rb) boxes; those created with "LR" are driven by movBoxesHorz
     * and those with "UD" by movBoxesVert, and readImages gives the bb boxes the blue strip and
     * the rb boxes the pink one.
     */
    private SquareBox bb1, bb2, bb3, bb4, bb5, bb6, rb1, rb2, rb3, rb4, rb5, rb6;
    /**
     * Finger-dragged box that takes the colour of the box picked up; its collision point hcpX/hcpY
     * is what checkHeroWithBoxesCollisions tests against every other object.
     */
    public HeroBox herobox;
    private Star s1, s2;
    private Jewel j1;
    private Skull sk1;
    /**
     * fingerSX, fingerSY, fingerW and fingerH bound the play touch zone checked on actionDown;
     * fingerX/fingerY hold the last touch point, which HERO_MOVE copies into the hero each tick.
     */
    private int fingerSX, fingerSY, fingerW, fingerH,
            fingerX, fingerY;
    private boolean fingerPressed = false;
    /**
     * Colour of the picked-up hero, written to curHero by checkFingerCollisions; a box of the same
     * colour scores, any other colour costs a life.
     */
    public final int BLUE = 0, RED = 1;
    public int curHero;
    /**
     * Pop-up flags: either one makes popUpscreen draw and pause, closes the finger zone and routes
     * touch releases to the banner; checkscore and getGameStatus set them, Retry and choosing a
     * level clear them.
     */
    private boolean levelCompletedAlert = false, gameOverAlert = false;
    /**
     * Cumulative score targets: levels 2 and 3 start from the score carried over from the previous
     * level, so finishing level 1 at 3010 leaves 2990 to earn in level 2 before the 6000 target is
     * met.
     */
    private int level1Score = 3000;
    private int level2Score = 6000;
    private int level3Score = 9000;
    private int levelcompW = 0, levelcompH = 0,
            okX, okY, okW, okH, retryX, retryY, retryW, retryH;
    Image levelcompleted, ok, gameover, retryimage, congratsimage,
            cupimage, cryimage, levelFailedimage;
    Sprite levelSprite, okSprite, retrySprite;
    int congratsX, congratsY, cupX, cupY, levelcompX,
            levelcompY, congratsW, congratsH,
            cupW, cupH, gameoverW, gameoverH, gameoverX, gameoverY, cryX, cryY,
            cryW, cryH, levelFailedX, levelFailedY, levelFailedW, levelFailedH;
    /**
     * Latches so checkscore raises the level-complete alert only once per play of a level; each is
     * cleared when the matching level button is released on the level screen.
     */
    boolean scoreLevel1Check = false, scoreLevel2Check = false,
            scoreLevel3Check = false;
    public final int LEVEL1 = 1, LEVEL2 = 2, LEVEL3 = 3;
    /**
     * Current level 1 to 3; it changes only through setLevel, and scoring, speeds and jewel
     * visibility all branch on it.
     */
    public int curLevel = LEVEL1;
    /**
     * Scores saved when OK is released on the level-complete pop-up of level 1 and level 2;
     * setLevel and Retry restart levels 2 and 3 from these instead of zero.
     */
    public int Score1, Score2;
    levelClass levelC;
    /**
     * Screen identifiers: SCREENSTATE drives runScreenStateMachine while curScreen picks drawing,
     * movement and event routing, and the state machine always assigns both together.
     */
    final int LEVELSCREEN = 0, GAMESCREEN = 1, ADSCREEN = 2, LOADSCREEN = 3;
    int curScreen;
    int SCREENSTATE = LEVELSCREEN;
    /**
     * One-shot requests set by the event handlers and reset to false by runScreenStateMachine when
     * it acts on them.
     */
    boolean switchToLevelScreen = false, switchToGameScreen = false,
            switchToAdScreen = false, switchToLoadScreen = false;
    /**
     * paintprogress makes drawProgress clear the whole screen only on its first frame after each
     * progressBarThread call.
     */
    boolean progressThreadCompleted = false, paintprogress = false;
    /**
     * Score, lives and the level indicator live in this Score object; collisions change it through
     * setScore and setLives, and the alerts read it through getScore and getLives.
     */
    private Score sc;

    /**
     * Builds only the Score and levelClass holders; sizing and assets wait for setScreenSize
     * followed by initScreen, because the layout in initScreen reads the size stored there.
     */
    public gameCanvas() {
        super();
        sc = new Score();
        levelC = new levelClass();

    }

    /*
    setScreenSize()
    Parameters :
    screenW - width of the canvas
    screenH - height of the canvas
     */
    public void setScreenSize( int screenW, int screenH ) {
        // The size goes into the base-class fields before initScreenSize runs, so base code and
        // the later layout work from the same values.
        super.screenWidth = screenW;
        super.screenHeight = screenH;

        initScreenSize( super.screenWidth, super.screenHeight );
    }

    /*
    Change if required depending on your game.
     */
    public void initScreen() {

        // Every game object must exist before initCompPosition, which reads herobox.X and
        // herobox.Y, and before readImages, which attaches sprites to them.
        bb1 = new SquareBox( "BB1", "LR" );
        bb2 = new SquareBox( "BB2", "LR" );
        bb3 = new SquareBox( "BB3", "LR" );
        bb4 = new SquareBox( "BB4", "UD" );
        bb5 = new SquareBox( "BB5", "UD" );
        bb6 = new SquareBox( "BB6", "UD" );
        rb1 = new SquareBox( "RB1", "LR" );
        rb2 = new SquareBox( "RB2", "LR" );
        rb3 = new SquareBox( "RB3", "LR" );
        rb4 = new SquareBox( "RB4", "UD" );
        rb5 = new SquareBox( "RB5", "UD" );
        rb6 = new SquareBox( "RB6", "UD" );
        herobox = new HeroBox( "HeroBox", "LR" );
        s1 = new Star( "S1", "LR" );
        s2 = new Star( "S2", "UD" );
        j1 = new Jewel( "J1", "UD" );
        sk1 = new Skull( "SK1", "LR" );

        // Layout has to come before readImages because the resizes there use the widths and
        // heights computed here; in the other order the images would be scaled with those fields
        // still at their default 0.
        initCompPosition(); // IMP
        readImages();

        // Each object is initialized with its own fixed number only after readImages has attached
        // its BoxSprite and collision sprites.
        bb1.initSquareBox( 1234 );
        bb2.initSquareBox( 4321 );
        bb3.initSquareBox( 1243 );
        bb4.initSquareBox( 4312 );
        bb5.initSquareBox( 5643 );
        bb6.initSquareBox( 5865 );
        rb1.initSquareBox( 5678 );
        rb2.initSquareBox( 8576 );
        rb3.initSquareBox( 6758 );
        rb4.initSquareBox( 7685 );
        rb5.initSquareBox( 5786 );
        rb6.initSquareBox( 8675 );
        herobox.initHeroBox( 18721 );
        s1.initStar( 56789 );
        s2.initStar( 78569 );
        j1.initJewel( 98348 );
        sk1.initSkull( 23869 );

        // The generator is created only once, so a repeated initScreen keeps the existing Random
        // rather than replacing it.
        if ( rand == null ) {
            rand = new Random( (int) System.currentTimeMillis() );
        }

        initsound(); // IMP
        System.out.println( "2" );
        // The level screen and the ad banner get the same canvas size; initBut runs after
        // initLevelWindow has filled in the button positions during initCompPosition.
        levelC.initscreenSize( super.screenWidth, super.screenHeight );
        levelC.initBut();
        adInst = SquareNinjaV16.mc.adIns;
        adInst.initscreenSize( super.screenWidth, super.screenHeight );
        adInst.init();

        // Clears the back latch so level-screen input, which handleLevelScreenEvents ignores while
        // the latch is set, works again after re-entry.
        super.backButtonPressed = false;

        // Starts on the level screen; on a fresh instance SCREENSTATE also starts at LEVELSCREEN,
        // so the two agree before the first tick.
        curScreen = LEVELSCREEN;
    }

    /*
    initCompPosition();
    Computes the positions and sizes of the screen components.
     */
    private void initCompPosition() {

        // A new compPostion bound to the current size; throughout this method each calc call is
        // read back with its matching getter straight away and the result stored before the next
        // calc.
        super.cp = new compPostion( super.screenWidth, super.screenHeight );

        super.cp.calcX( 88, PER );
        exitButtonX = super.cp.getX();

        // Leading-zero literals such as 02 and 07 are octal in Java, but below 8 they equal their
        // decimal values.
        super.cp.calcY( 02, PER );
        exitButtonY = super.cp.getY();

        super.cp.calcW( 11, PER );
        exitButtonW = super.cp.getW();
        super.cp.calcH( 8, PER );
        exitButtonH = super.cp.getH();

        // Score panel layout is written straight into the Score object's fields, which readImages
        // later reads to size the level, lives, score, plus and cross sprites.
        super.cp.calcX( 04, PER );
        sc.LevelX = super.cp.getX();
        super.cp.calcY( 02, PER );
        sc.LevelY = super.cp.getY();
        super.cp.calcW( 10, PER );
        sc.LevelW = super.cp.getW();
        super.cp.calcH( 07, PER );
        sc.LevelH = super.cp.getH();
        super.cp.calcX( 18, PER );
        sc.LiveX = super.cp.getX();
        super.cp.calcY( 02, PER );
        sc.LiveY = super.cp.getY();
        super.cp.calcW( 07, PER );
        sc.LiveW = super.cp.getW();
        super.cp.calcH( 07, PER );
        sc.LiveH = super.cp.getH();
        super.cp.calcX( 40, PER );
        sc.ScoreX = super.cp.getX();
        super.cp.calcY( 02, PER );
        sc.ScoreY = super.cp.getY();
        super.cp.calcW( 06, PER );
        sc.ScoreW = super.cp.getW();
        super.cp.calcH( 06, PER );
        sc.ScoreH = super.cp.getH();
        super.cp.calcW( 04, PER );
        sc.PlusW = super.cp.getW();
        super.cp.calcH( 06, PER );
        sc.PlusH = super.cp.getH();
        // The flying score starts at the hero's position; herobox.X and Y here are whatever the
        // HeroBox holds before initHeroBox, and each collision branch sets these two again before
        // starting a flight.
        sc.PlusStartX = herobox.X;
        sc.PlusStartY = herobox.Y;
        super.cp.calcY( 10, PER );
        sc.PlusEndY = super.cp.getY();
        super.cp.calcX( 25, PER );
        sc.crossX = super.cp.getX();
        super.cp.calcY( 03, PER );
        sc.crossY = super.cp.getY();
        super.cp.calcW( 05, PER );
        sc.crossW = super.cp.getW();
        super.cp.calcH( 05, PER );
        sc.crossH = super.cp.getH();


        super.cp.calcX( 00, PER );
        headerX = super.cp.getX();

        super.cp.calcY( 00, PER );
        headerY = super.cp.getY();

        super.cp.calcW( 100, PER );
        headerW = super.cp.getW();

        super.cp.calcH( 12, PER );
        headerH = super.cp.getH();

        //BoxX, BoxY, BoxW, BoxH
        super.cp.calcX( 05, PER );
        BoxX = super.cp.getX();

        super.cp.calcY( 50, PER );
        BoxY = super.cp.getY();

        super.cp.calcW( 15, PER );
        BoxW = super.cp.getW();

        // Boxes are square: height copies width instead of using its own layout value, so their
        // shape stays the same whatever the screen proportions.
        BoxH = BoxW;

        // The ordinary box collision sprite is half the box side, e.g. BoxW 36 gives 36*50/100 =
        // 18; integer division truncates, so BoxW 35 gives 17.
        TransBoxW = BoxW * 50 / 100;
        TransBoxH = TransBoxW;
        // The hero box takes the position and size of a plain box, so its strips can be scaled to
        // the same frame size as the box strips.
        HeroBoxX = BoxX;
        HeroBoxY = BoxY;
        HeroBoxW = BoxW;
        HeroBoxH = HeroBoxW;

//congratsX, congratsY, congratsW, congratsH;
        super.cp.calcX( 29, PER );
        congratsX = super.cp.getX();
        super.cp.calcY( 20, PER );
        congratsY = super.cp.getY();
        super.cp.calcW( 38, PER );
        congratsW = super.cp.getW();
        super.cp.calcH( 16, PER );
        congratsH = super.cp.getH();

//CupX, CupY, CupW, CupH;
        super.cp.calcX( 37, PER );
        cupX = super.cp.getX();
        super.cp.calcY( 30, PER );
        cupY = super.cp.getY();
        super.cp.calcW( 23, PER );
        cupW = super.cp.getW();
        super.cp.calcH( 40, PER );
        cupH = super.cp.getH();


//levelcompX, levelcompY, levelcompW,levelcompH; 
        super.cp.calcX( 30, PER );
        levelcompX = super.cp.getX();
        super.cp.calcY( 65, PER );
        levelcompY = super.cp.getY();
        super.cp.calcW( 38, PER );
        levelcompW = super.cp.getW();
        super.cp.calcH( 16, PER );
        levelcompH = super.cp.getH();

//okX, okY, okW,okH;
        super.cp.calcX( 38, PER );
        okX = super.cp.getX();
        super.cp.calcY( 80, PER );
        okY = super.cp.getY();
        super.cp.calcW( 20, PER );
        okW = super.cp.getW();
        super.cp.calcH( 15, PER );
        okH = super.cp.getH();

//levelFailedX, levelFailedY, levelFailedW,levelFailedH;  
        super.cp.calcX( 22, PER );
        levelFailedX = super.cp.getX();

        super.cp.calcY( 13, PER );
        levelFailedY = super.cp.getY();

        super.cp.calcW( 60, PER );
        levelFailedW = super.cp.getW();
        super.cp.calcH( 15, PER );
        levelFailedH = super.cp.getH();


//cryX, cryY, cryW,cryH;        
        super.cp.calcX( 37, PER );
        cryX = super.cp.getX();
        super.cp.calcY( 27, PER );
        cryY = super.cp.getY();
        super.cp.calcW( 30, PER );
        cryW = super.cp.getW();
        super.cp.calcH( 30, PER );
        cryH = super.cp.getH();

//gameoverX, gameoverY, gameoverW,gameoverH;          
        super.cp.calcX( 22, PER );
        gameoverX = super.cp.getX();
        super.cp.calcY( 65, PER );
        gameoverY = super.cp.getY();
        super.cp.calcW( 60, PER );
        gameoverW = super.cp.getW();
        super.cp.calcH( 15, PER );
        gameoverH = super.cp.getH();

//RetryX, RetryY, RetryW,RetryH;         
        super.cp.calcX( 37, PER );
        retryX = super.cp.getX();
        super.cp.calcY( 59, PER );
        retryY = super.cp.getY();
        super.cp.calcW( 30, PER );
        retryW = super.cp.getW();
        super.cp.calcH( 20, PER );
        retryH = super.cp.getH();

//StarX, StarY, StarW,StarH;
        super.cp.calcX( 05, PER );
        StarX = super.cp.getX();
        super.cp.calcY( 30, PER );
        StarY = super.cp.getY();
        super.cp.calcW( 15, PER );
        StarW = super.cp.getW();
        // The star collision box is 30% of the star's width and, below, of its height; each is
        // computed right after its source size so the share applies to the final value.
        StarTransBoxW = StarW * 30 / 100;

        super.cp.calcH( 15, PER );
        StarH = super.cp.getH();
        StarTransBoxH = StarH * 30 / 100;

//JewelX, JewelY, JewelW,JewelH;
        super.cp.calcX( 05, PER );
        JewelX = super.cp.getX();
        super.cp.calcY( 30, PER );
        JewelY = super.cp.getY();
        super.cp.calcW( 15, PER );
        JewelW = super.cp.getW();
        // Jewel collision box is 30% of the width and 35% of the height, e.g. JewelW 36 gives 10
        // and JewelH 40 gives 14 after truncation.
        JewelTransBoxW = JewelW * 30 / 100;

        super.cp.calcH( 15, PER );
        JewelH = super.cp.getH();
        JewelTransBoxH = JewelH * 35 / 100;

//SkullX, SkullY, SkullW,SkullH;
        super.cp.calcX( 05, PER );
        SkullX = super.cp.getX();
        super.cp.calcY( 30, PER );
        SkullY = super.cp.getY();
        super.cp.calcW( 10, PER );
        SkullW = super.cp.getW();
        // Skull collision box is 30% of the width and 50% of the height, a taller hit area than
        // the star's.
        SkullTransBoxW = SkullW * 30 / 100;

        super.cp.calcH( 20, PER );
        SkullH = super.cp.getH();
        SkullTransBoxH = SkullH * 50 / 100;

//fingerSX, fingerSY, fingerW,fingerH, fingerX, fingerY;
        fingerSX = 0;
        super.cp.calcY( 10, PER );
        fingerSY = super.cp.getY();
        fingerW = super.screenWidth;
        super.cp.calcY( 90, PER );
        fingerH = super.cp.getY();
        fingerPressed = false;

        // Both run last: initPopup overwrites okX, okY, okW and okH set earlier in this method, so
        // its values are the ones readImages and the touch handlers use.
        initLevelWindow();
        initPopup();
    }

    /**
     * Lays out the end-of-level pop-up: the panel, its button, the title size and the text and
     * thumb offsets. Retry is put exactly where OK is, which works because popUpscreen paints only
     * one of the two and the touch handlers hit-test each only under its own alert.
     */
    public void initPopup() {

        //SqareX, SqareY, SqareW, SqareH,
        super.cp.calcX( 18, PER );
        squareX = super.cp.getX();

        super.cp.calcY( 25, PER );
        squareY = super.cp.getY();

        super.cp.calcW( 68, PER );
        squareW = super.cp.getW();
        super.cp.calcH( 53, PER );
        squareH = super.cp.getH();
        super.cp.calcX( 42, PER );
        okX = super.cp.getX();
        super.cp.calcY( 70, PER );
        okY = super.cp.getY();
        super.cp.calcW( 20, PER );
        okW = super.cp.getW();
        super.cp.calcH( 10, PER );
        okH = super.cp.getH();

        // xoff, yoff, thumbW, thumbH, xoff2, yoff2,xoff3,yoff3,xoff4,yoff4,xoff5,yoff5,yoff6,levelW,levelH;
        super.cp.calcX( 10, PER );
        xoff = super.cp.getX();
        super.cp.calcY( 04, PER );
        yoff = super.cp.getY();


        // The thumb sprite is square: its height is derived from the width just computed, passed
        // in with ABS mode.
        super.cp.calcW( 20, PER );
        thumbW = super.cp.getW();
        super.cp.calcH( thumbW, ABS );
        thumbH = super.cp.getH();

        super.cp.calcX( 02, PER );
        xoff2 = super.cp.getX();
        super.cp.calcY( 18, PER );
        yoff2 = super.cp.getY();

        super.cp.calcX( 02, PER );
        xoff3 = super.cp.getX();
        super.cp.calcY( 25, PER );
        yoff3 = super.cp.getY();

        super.cp.calcX( 02, PER );
        xoff4 = super.cp.getX();
        super.cp.calcY( 32, PER );
        yoff4 = super.cp.getY();


        super.cp.calcX( 45, PER );
        xoff5 = super.cp.getX();
        super.cp.calcY( 22, PER );
        yoff5 = super.cp.getY();

        super.cp.calcY( 39, PER );
        yoff6 = super.cp.getY();

        super.cp.calcW( 40, PER );
        levelW = super.cp.getW();
        super.cp.calcH( 10, PER );
        levelH = super.cp.getH();

        retryX = okX;
        retryY = okY;
    }

    /**
     * Positions the three level buttons for levelClass, giving each a start coordinate and an EndX
     * value; only level 1's width and height are computed, and readImages scales all three button
     * strips from them.
     */
    public void initLevelWindow() {
        //level1ButtonX, level1ButtonY, level1ButtonEndX;
        super.cp.calcX( -35, PER );
        levelC.level1ButtonX = super.cp.getX();
        super.cp.calcY( 35, PER );
        levelC.level1ButtonY = super.cp.getY();
        super.cp.calcX( 10, PER );
        levelC.level1ButtonEndX = super.cp.getX();
        super.cp.calcW( 20, PER );
        levelC.level1ButtonW = super.cp.getW();

        // Button height is derived from level 1's width in ABS mode, so the buttons are square.
        super.cp.calcH( levelC.level1ButtonW, ABS );
        levelC.level1ButtonH = super.cp.getH();

        //level2ButtonX, level2ButtonY, level2ButtonEndX;
        super.cp.calcX( 40, PER );
        levelC.level2ButtonX = super.cp.getX();
        super.cp.calcY( -10, PER );
        levelC.level2ButtonY = super.cp.getY();
        super.cp.calcY( 35, PER );
        levelC.level2ButtonEndX = super.cp.getY();
        //level3ButtonX, level3ButtonY, level3ButtonEndX;
        super.cp.calcX( 100, PER );
        levelC.level3ButtonX = super.cp.getX();
        super.cp.calcY( 35, PER );
        levelC.level3ButtonY = super.cp.getY();
        super.cp.calcX( 70, PER );
        levelC.level3ButtonEndX = super.cp.getX();

        super.cp.calcX( 87, PER );
        levelC.popUpXoff = super.cp.getX();
        super.cp.calcY( 04, PER );
        levelC.popUpYoff = super.cp.getY();

        super.cp.calcW( 10, PER );
        levelC.ExitW = super.cp.getW();

        super.cp.calcH( 10, PER );
        levelC.ExitH = super.cp.getH();
    }

    /*
    initLevel() 
    Parameters : level ( level to be initialized );
     */
    private void initLevel( int curLevel ) {

        // Speeds rise by one per level for boxes, stars and skull. Level 1 leaves j1's speed
        // untouched because the jewel is neither moved nor painted on level 1, and a value outside
        // 1 to 3 changes no speed but still starts the machines.
        if ( curLevel == 1 ) {
            bb1.SetSpeed( 4 );
            bb2.SetSpeed( 4 );
            bb3.SetSpeed( 4 );
            bb4.SetSpeed( 4 );
            bb5.SetSpeed( 4 );
            bb6.SetSpeed( 4 );
            rb1.SetSpeed( 4 );
            rb2.SetSpeed( 4 );
            rb3.SetSpeed( 4 );
            rb4.SetSpeed( 4 );
            rb5.SetSpeed( 4 );
            rb6.SetSpeed( 4 );
            s1.SetSpeed( 5 );
            s2.SetSpeed( 5 );
            sk1.SetSpeed( 4 );
        } else if ( curLevel == 2 ) {
            bb1.SetSpeed( 5 );
            bb2.SetSpeed( 5 );
            bb3.SetSpeed( 5 );
            bb4.SetSpeed( 5 );
            bb5.SetSpeed( 5 );
            bb6.SetSpeed( 5 );
            rb1.SetSpeed( 5 );
            rb2.SetSpeed( 5 );
            rb3.SetSpeed( 5 );
            rb4.SetSpeed( 5 );
            rb5.SetSpeed( 5 );
            rb6.SetSpeed( 5 );
            s1.SetSpeed( 6 );
            s2.SetSpeed( 6 );
            j1.SetSpeed( 6 );
            sk1.SetSpeed( 5 );
        } else if ( curLevel == 3 ) {
            bb1.SetSpeed( 6 );
            bb2.SetSpeed( 6 );
            bb3.SetSpeed( 6 );
            bb4.SetSpeed( 6 );
            bb5.SetSpeed( 6 );
            bb6.SetSpeed( 6 );
            rb1.SetSpeed( 6 );
            rb2.SetSpeed( 6 );
            rb3.SetSpeed( 6 );
            rb4.SetSpeed( 6 );
            rb5.SetSpeed( 6 );
            rb6.SetSpeed( 6 );
            s1.SetSpeed( 7 );
            s2.SetSpeed( 7 );
            j1.SetSpeed( 7 );
            sk1.SetSpeed( 6 );

        }
        startStateMachine();
    }

    /*
    startStateMachine();
    Parameters : None;
    Signals StateMachine to start
     */
    private void startStateMachine() {
        // Everything but the hero starts; the hero machine is switched on only when a touch lands
        // on a box in checkFingerCollisions.
        startRunningHero = false;
        startRunningHorz = true;
        startRunningVert = true;
        startRunningStar = true;
        startRunningJewel = true;
        startRunningSkull = true;
    }

    /*
    stopStateMachine();
    Parameters : None;
    Signals StateMachine to stop
     */
    private void stopStateMachine() {
        // Clears every run flag at once; each mover takes its stop branch only if it runs while
        // its flag is false.
        startRunningHero = false;
        startRunningHorz = false;
        startRunningVert = false;
        startRunningStar = false;
        startRunningJewel = false;
        startRunningSkull = false;
    }

    /*
    readImages();
    Parameters : None;
    Initializes and creates Images.
     */
    private void readImages() {
        String imageName = "";
        Image img = null;
        // All loads share one try block: the first missing or unreadable resource throws
        // IOException, which is printed, and every load after it is skipped, leaving those images
        // and sprites null.
        try {
            // Read square image
            imageName = "images.png";
            square = Image.createImage( imagePath + imageName );
            // Scaled to the pop-up panel rectangle from initPopup.
            square = resizeImage( "cryimage", square, squareW, squareH );

            //progress bar
            img = Image.createImage( "/progressBarImages/progress.png" );
            // 50x50 frames from an unscaled image; MIDP's Sprite requires the image dimensions to
            // be whole multiples of the frame size, and setPosition centers the frame, e.g. a
            // 240-pixel width gives x = 120 - 25 = 95.
            progressBarSprite = new Sprite( img, 50, 50 );
            progressBarSprite.setPosition( super.screenWidth / 2 - 25, super.screenHeight / 2 - 25 );
            img = null;

            imageName = "gameover.png";
            GoverImage = Image.createImage( imagePath + imageName );
            GoverImage = resizeImage( "govr", GoverImage, levelW, levelH );

            imageName = "co.png";
            LevelImage = Image.createImage( imagePath + imageName );
            LevelImage = resizeImage( "LevelImage", LevelImage, levelW, levelH );

            imageName = "thumb.png";
            img = Image.createImage( imagePath + imageName );
            img = resizeImage( "thumbimage", img, thumbW, thumbH );
            thumbSprite = new Sprite( img, thumbW, thumbH );
            img = null;

            imageName = "gameheader.png";
            headerImage = Image.createImage( imagePath + imageName );
            headerImage = resizeImage( "headerImage", headerImage, headerW, headerH );

            //exitButtonImage, exitButtonW, exitButtonH;
            imageName = "stop.png";
            img = Image.createImage( imagePath + imageName );
            // Scaled to two frames side by side: frame 0 is shown normally and frame 1 while the
            // exit area is pressed. Each strip here is resized to a frame size times the frame
            // count so the Sprite constructor can cut it into equal frames.
            img = resizeImage( "exitButtonImage", img, exitButtonW * 2, exitButtonH );
            exitSprite = new Sprite( img, exitButtonW, exitButtonH );
            img = null;


            imageName = "levelstate.png";
            img = Image.createImage( imagePath + imageName );
            // Five frames of LevelW each for the level indicator.
            img = resizeImage( "LevelImage", img, sc.LevelW * 5, sc.LevelH );
            sc.LevelSprite = new Sprite( img, sc.LevelW, sc.LevelH );
            img = null;

            imageName = "Lives.png";
            sc.LiveImage = Image.createImage( imagePath + imageName );
            sc.LiveImage = resizeImage( "LiveImage", sc.LiveImage, sc.LiveW, sc.LiveH );

            imageName = "crossmark.png";
            sc.crossImage = Image.createImage( imagePath + imageName );
            sc.crossImage = resizeImage( "CrossImage", sc.crossImage, sc.crossW, sc.crossH );

            imageName = "number.png";
            img = Image.createImage( imagePath + imageName );
            // Ten frames of ScoreW each, drawn by the Score object.
            img = resizeImage( "ScoreImage", img, sc.ScoreW * 10, sc.ScoreH );
            sc.ScoreSprite = new Sprite( img, sc.ScoreW, sc.ScoreH );
            img = null;

            imageName = "plusNum.png";
            img = Image.createImage( imagePath + imageName );
            // Twelve frames each for the plus and minus numbers; both start hidden and are hidden
            // again on OK and Retry.
            img = resizeImage( "PlusImage", img, sc.PlusW * 12, sc.PlusH );
            sc.PlusSprite = new Sprite( img, sc.PlusW, sc.PlusH );
            sc.PlusSprite.setVisible( false );
            img = null;

            imageName = "minusNum.png";
            img = Image.createImage( imagePath + imageName );
            img = resizeImage( "MinusImage", img, sc.PlusW * 12, sc.PlusH );
            sc.MinusSprite = new Sprite( img, sc.PlusW, sc.PlusH );
            sc.MinusSprite.setVisible( false );
            img = null;

            //congrats Images
            imageName = "congrats.png";
            congratsimage = Image.createImage( imagePath + imageName );
            congratsimage = resizeImage( "congratsimage", congratsimage, congratsW, congratsH );


            imageName = "cup.png";
            cupimage = Image.createImage( imagePath + imageName );
            cupimage = resizeImage( "cupimage", cupimage, cupW, cupH );

            imageName = "levelcompleted.png";
            levelcompleted = Image.createImage( imagePath + imageName );
            levelcompleted = resizeImage( "levelcompleted", levelcompleted, levelcompW, levelcompH );

            imageName = "ok.png";
            img = Image.createImage( imagePath + imageName );
            img = resizeImage( "ok", img, okW * 2, okH );
            okSprite = new Sprite( img, okW, okH );
            img = null;

            //cry Images
            imageName = "levelFailed.png";
            levelFailedimage = Image.createImage( imagePath + imageName );
            levelFailedimage = resizeImage( "levelFailedimage", levelFailedimage, levelFailedW, levelFailedH );

            imageName = "cry.png";
            cryimage = Image.createImage( imagePath + imageName );
            cryimage = resizeImage( "cryimage", cryimage, cryW, cryH );

            imageName = "gameover.png";
            gameover = Image.createImage( imagePath + imageName );
            gameover = resizeImage( "gameover", gameover, gameoverW, gameoverH );

            //retry
            imageName = "retry.png";
            img = Image.createImage( imagePath + imageName );
            img = resizeImage( "RetryImage", img, okW * 2, okH );
            retrySprite = new Sprite( img, okW, okH );
            img = null;

            imageName = "trans.png";
            // Unscaled source for every collision sprite; it is rescaled separately for each hit
            // size so each collision sprite covers only its own hit area.
            Image trans_img = Image.createImage( imagePath + imageName );

            imageName = "heart.png";
            img = Image.createImage( imagePath + imageName );
            img = resizeImage( "StarImage", img, StarW * 10, StarH );
            // Both stars share one ten-frame image and one collision image; each Sprite keeps its
            // own frame and position, so the two animate and move independently.
            s1.StarSprite = new Sprite( img, StarW, StarH );
            Image trans_img_res = resizeImage( "TransImg", trans_img, StarTransBoxW, StarTransBoxH );
            s1.StarCollisionPointSprite = new Sprite( trans_img_res, StarTransBoxW, StarTransBoxH );
            s2.StarSprite = new Sprite( img, StarW, StarH );
            s2.StarCollisionPointSprite = new Sprite( trans_img_res, StarTransBoxW, StarTransBoxH );
            img = null;

            imageName = "Croun.png";
            img = Image.createImage( imagePath + imageName );
            img = resizeImage( "JewelImage", img, JewelW, JewelH );
            j1.JewelSprite = new Sprite( img, JewelW, JewelH );
            trans_img_res = resizeImage( "TransImg", trans_img, JewelTransBoxW, JewelTransBoxH );
            j1.JewelCollisionPointSprite = new Sprite( trans_img_res, JewelTransBoxW, JewelTransBoxH );
            img = null;

            imageName = "Skull.png";
            img = Image.createImage( imagePath + imageName );
            img = resizeImage( "SkullImage", img, SkullW, SkullH );
            sk1.SkullSprite = new Sprite( img, SkullW, SkullH );
            trans_img_res = resizeImage( "TransImg", trans_img, SkullTransBoxW, SkullTransBoxH );
            sk1.SkullCollisionPointSprite = new Sprite( trans_img_res, SkullTransBoxW, SkullTransBoxH );
            img = null;

            imageName = "Blue.png";
            img = Image.createImage( imagePath + imageName );
            // One blue strip and one collision image serve all six blue boxes, each through its
            // own Sprite.
            img = resizeImage( "BlueBox", img, BoxW * 10, BoxH );
            bb1.BoxSprite = new Sprite( img, BoxW, BoxH );
            trans_img_res = resizeImage( "TransImg", trans_img, TransBoxW, TransBoxH );
            bb1.HeroCollisionPointSprite = new Sprite( trans_img_res, TransBoxW, TransBoxH );


            bb2.BoxSprite = new Sprite( img, BoxW, BoxH );
            bb2.HeroCollisionPointSprite = new Sprite( trans_img_res, TransBoxW, TransBoxH );


            bb3.BoxSprite = new Sprite( img, BoxW, BoxH );
            bb3.HeroCollisionPointSprite = new Sprite( trans_img_res, TransBoxW, TransBoxH );


            bb4.BoxSprite = new Sprite( img, BoxW, BoxH );
            bb4.HeroCollisionPointSprite = new Sprite( trans_img_res, TransBoxW, TransBoxH );


            bb5.BoxSprite = new Sprite( img, BoxW, BoxH );
            bb5.HeroCollisionPointSprite = new Sprite( trans_img_res, TransBoxW, TransBoxH );


            bb6.BoxSprite = new Sprite( img, BoxW, BoxH );
            bb6.HeroCollisionPointSprite = new Sprite( trans_img_res, TransBoxW, TransBoxH );


            img = null;

            imageName = "Pink.png";
            img = Image.createImage( imagePath + imageName );
            img = resizeImage( "PinkBox", img, BoxW * 10, BoxH );
            rb1.BoxSprite = new Sprite( img, BoxW, BoxH );
            // Rescaled to the same TransBoxW size used for the blue boxes.
            trans_img_res = resizeImage( "TransImg", trans_img, TransBoxW, TransBoxH );
            rb1.HeroCollisionPointSprite = new Sprite( trans_img_res, TransBoxW, TransBoxH );

            rb2.BoxSprite = new Sprite( img, BoxW, BoxH );
            rb2.HeroCollisionPointSprite = new Sprite( trans_img_res, TransBoxW, TransBoxH );


            rb3.BoxSprite = new Sprite( img, BoxW, BoxH );
            rb3.HeroCollisionPointSprite = new Sprite( trans_img_res, TransBoxW, TransBoxH );


            rb4.BoxSprite = new Sprite( img, BoxW, BoxH );
            rb4.HeroCollisionPointSprite = new Sprite( trans_img_res, TransBoxW, TransBoxH );


            rb5.BoxSprite = new Sprite( img, BoxW, BoxH );
            rb5.HeroCollisionPointSprite = new Sprite( trans_img_res, TransBoxW, TransBoxH );


            rb6.BoxSprite = new Sprite( img, BoxW, BoxH );
            rb6.HeroCollisionPointSprite = new Sprite( trans_img_res, TransBoxW, TransBoxH );
            img = null;

            // The hero's collision box is 60% of the box side, larger than the 50% of ordinary
            // boxes: BoxW 36 gives 21 against 18.
            HeroTransBoxW = BoxW * 60 / 100;
            HeroTransBoxH = HeroTransBoxW;
            Image trans_img1_res = resizeImage( "TransImg", trans_img, HeroTransBoxW, HeroTransBoxH );

            imageName = "PinkGlow.png";
            pinkHeroImg = Image.createImage( imagePath + imageName );
            // Both hero strips are kept because movHeroBox swaps herobox.BoxSprite between them
            // according to the colour picked up; the hero starts on the blue strip.
            pinkHeroImg = resizeImage( "PinkHeroBox", pinkHeroImg, HeroBoxW * 10, HeroBoxH );


            imageName = "BlueGlow.png";
            blueHeroImg = Image.createImage( imagePath + imageName );
            blueHeroImg = resizeImage( "BlueHeroBox", blueHeroImg, HeroBoxW * 10, HeroBoxH );

            herobox.BoxSprite = new Sprite( blueHeroImg, HeroBoxW, HeroBoxH );
            herobox.HeroCollisionPointSprite = new Sprite( trans_img1_res, HeroTransBoxW, HeroTransBoxH );


            imageName = "BlueOut.png";
            BlueOutImg = Image.createImage( imagePath + imageName );
            BlueOutImg = resizeImage( "BlueGlow", BlueOutImg, BoxW * 10, BoxH );

            imageName = "PinkOut.png";
            PinkOutImg = Image.createImage( imagePath + imageName );
            PinkOutImg = resizeImage( "PinkGlow", PinkOutImg, BoxW * 10, BoxH );

            // Each box gets its own Sprite over the strip of its colour, so a frame change on one
            // box leaves the others alone.
            bb1.HideSprite = new Sprite( BlueOutImg, BoxW, BoxH );
            bb2.HideSprite = new Sprite( BlueOutImg, BoxW, BoxH );
            bb3.HideSprite = new Sprite( BlueOutImg, BoxW, BoxH );
            bb4.HideSprite = new Sprite( BlueOutImg, BoxW, BoxH );
            bb5.HideSprite = new Sprite( BlueOutImg, BoxW, BoxH );
            bb6.HideSprite = new Sprite( BlueOutImg, BoxW, BoxH );
            rb1.HideSprite = new Sprite( PinkOutImg, BoxW, BoxH );
            rb2.HideSprite = new Sprite( PinkOutImg, BoxW, BoxH );
            rb3.HideSprite = new Sprite( PinkOutImg, BoxW, BoxH );
            rb4.HideSprite = new Sprite( PinkOutImg, BoxW, BoxH );
            rb5.HideSprite = new Sprite( PinkOutImg, BoxW, BoxH );
            rb6.HideSprite = new Sprite( PinkOutImg, BoxW, BoxH );

            imageName = "heartblast.png";
            img = Image.createImage( imagePath + imageName );
            img = resizeImage( "StarBlast", img, StarW * 10, StarH );
            s1.BlastSprite = new Sprite( img, StarW, StarH );
            s2.BlastSprite = new Sprite( img, StarW, StarH );
            img = null;
            levelC.level1ButtonImage = Image.createImage( "/images/LEVEL1.png" );
            levelC.level2ButtonImage = Image.createImage( "/images/LEVEL2.png" );
            levelC.level3ButtonImage = Image.createImage( "/images/LEVEL3.png" );
            levelC.levelBg = Image.createImage( "/images/levelbg.png" );
            levelC.BackImage = Image.createImage( "/images/back.png" );

            // Level 1's strip holds two frames and levels 2 and 3 hold three, all at level 1's
            // button size; only buttons 2 and 3 are driven with ShowHover3frame and frame 2 on
            // press.
            levelC.level1ButtonImage = resizeImage( "Level1Image", levelC.level1ButtonImage, levelC.level1ButtonW * 2, levelC.level1ButtonH );
            levelC.level2ButtonImage = resizeImage( "Level2Image", levelC.level2ButtonImage, levelC.level1ButtonW * 3, levelC.level1ButtonH );
            levelC.level3ButtonImage = resizeImage( "Level3Image", levelC.level3ButtonImage, levelC.level1ButtonW * 3, levelC.level1ButtonH );
            // Background stretched to the full canvas; the back strip has two frames, switched by
            // BackSprite.setFrame(0/1) in handleLevelScreenEvents.
            levelC.levelBg = resizeImage( "levelBgImage", levelC.levelBg, super.screenWidth, super.screenHeight );
            levelC.BackImage = resizeImage( "BackImage", levelC.BackImage, levelC.ExitW * 2, levelC.ExitH );
            levelC.BackSprite = new Sprite( levelC.BackImage, levelC.ExitW, levelC.ExitH );
        } catch ( IOException ex ) {
            System.out.println( ex.toString() );
        }
    }

    /*
    doDraw() 
    Paramaters : Graphics g 
    Draws the current screen.
     */
    public void doDraw( Graphics g ) {
        // Any exception thrown while painting is caught and dropped so the paint cycle carries on;
        // once isExit is set nothing is painted. The level screen draws the ad banner after its
        // own content.
        try {
            if ( super.isExit ) {
                return;
            }

            if ( curScreen == GAMESCREEN ) {

                doDrawGameScreen( g );
            } else if ( curScreen == LEVELSCREEN ) {
                doDrawLevelScreen( g );
                adInst.doPaintBanner( g );
            } else if ( curScreen == ADSCREEN ) {

                doDrawAdScreen( g );
            } else if ( curScreen == LOADSCREEN ) {
                drawProgress( g );
            }
        } catch ( Exception e ) {
        }
    }

    /**
     * Paint order is back to front: background, twelve boxes, hero, stars, jewel on levels 2 and
     * 3, skull, then header, exit button, score panel, and finally the pop-up with its banner on
     * top.
     */
    public void doDrawGameScreen( Graphics g ) {

        paintBackGround( g );
        bb1.doPaint( g );
        bb2.doPaint( g );
        bb3.doPaint( g );
        bb4.doPaint( g );
        bb5.doPaint( g );
        bb6.doPaint( g );
        rb1.doPaint( g );
        rb2.doPaint( g );
        rb3.doPaint( g );
        rb4.doPaint( g );
        rb5.doPaint( g );
        rb6.doPaint( g );
        herobox.doPaint( g );
        s1.doPaint( g );
        s2.doPaint( g );
        if ( curLevel == 2 || curLevel == 3 ) {
            j1.doPaint( g );
        }
        sk1.doPaint( g );
        paintHeader( g );
        paintExit( g );

        //score panel
        sc.dopaint( g );

        popUpscreen( g );  //<--- popup screen;
        paintAd( g );
    }

    public void popUpscreen( Graphics g ) {
        // Draws the pop-up while either alert is set, and sets isPaused again on every frame it is
        // shown.
        if ( gameOverAlert || levelCompletedAlert ) {
            Image im = null;

            if ( gameOverAlert ) {
                im = GoverImage;
                // TRANS_MIRROR_ROT180 amounts to a vertical flip, so the thumb points the other
                // way on game over; TRANS_NONE restores it, and since one sprite serves both cases
                // the transform is set every time.
                thumbSprite.setTransform( Sprite.TRANS_MIRROR_ROT180 );
            } else {
                im = LevelImage;
                thumbSprite.setTransform( Sprite.TRANS_NONE );
            }
            g.setColor( 0x000000 );
            g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM ) );
            g.drawImage( square, squareX, squareY, Graphics.TOP | Graphics.LEFT );
            // Title centered in the panel: squareW 160 and levelW 96 give squareX + 80 - 48 =
            // squareX + 32.
            g.drawImage( im, squareX + (squareW / 2 - levelW / 2), squareY + yoff, Graphics.TOP | Graphics.LEFT );
            g.drawString( "SCORE = " + sc.Score, squareX + xoff2, squareY + yoff2, Graphics.TOP | Graphics.LEFT );
            paintSprite( g, thumbSprite, squareX + xoff5, squareY + yoff5 );


            if ( levelCompletedAlert ) {
                paintSprite( g, okSprite, okX, okY );
            } else {
                paintSprite( g, retrySprite, retryX, retryY );
            }

            super.isPaused = true;
        }
    }

    public void paintAd( Graphics g ) {
        // The banner appears on the game screen only while a pop-up is up, painted after it so it
        // stays on top.
        if ( gameOverAlert || levelCompletedAlert ) {
            adInst.doPaintBanner( g );
        }
    }

    public void doDrawLevelScreen( Graphics g ) {
        levelC.doPaint( g );
    }

    public void doDrawAdScreen( Graphics g ) {
    }

    /*
    doMovements()
    Paramaters : None;
    Function where each screen state movements will be called.
     */
    public void doMovements() {
        // Screen switches are applied before movement, so a flag set by an event takes effect on
        // this same tick and movement matches the new screen.
        runScreenStateMachine();
        if ( curScreen == GAMESCREEN ) {
            doMovmentsGameScreen();
        } else if ( curScreen == LEVELSCREEN ) {
            doMovmentsLevelScreen();
        } else if ( curScreen == ADSCREEN ) {
            doMovmentsAdScreen();
        }
    }

    public void doMovmentsGameScreen() {
        // Objects move first, then collisions are tested at their new positions, then score and
        // lives are checked. movHeroBox runs before checkCollisions, so a box picked up on one
        // tick starts moving as the hero on the next.
        movHeroBox();
        movBoxesHorz();
        movBoxesVert();
        movStar();
        movSkull();
        if ( curLevel == 2 || curLevel == 3 ) {
            movJewel();
        }
        checkCollisions();
        checkscore();
        getGameStatus();
    }

    /**
     * Stores the highest unlocked level: the checks run 1, 2, 3, so a later active button
     * overwrites an earlier one. The old store is deleted and one four-field record written in the
     * order readLevel parses; sgdb is created in readLevel, which has to run first.
     */
    public void writeLevel() {
        if ( SquareNinjaV16.mc.Button1Activate ) {
            level = 1;
        }
        if ( SquareNinjaV16.mc.Button2Activate ) {
            level = 2;
        }
        if ( SquareNinjaV16.mc.Button3Activate ) {
            level = 3;
        }
        sgdb.deletedb();
        String[] strs = {level + "", level1HighScore + "", level2HighScore + "", level3HighScore + ""};
        sgdb.setFileName( strs );
        sgdb.writeRecord();
    }

    public void readLevel() {
        // Opens the record store; on first run a record built from the current fields (level 0 and
        // zero scores on a fresh instance) is written so the read below has one to parse.
        sgdb = new saveGamedb();
        // Read the record store on start

        if ( sgdb.getNumRecords() == 0 ) {
            //create level save game
            sgdb.deletedb();
            String[] strs = {level + "", level1HighScore + "", level2HighScore + "", level3HighScore + ""};
            sgdb.setFileName( strs );
            sgdb.writeRecord();
        }

        if ( sgdb.getNumRecords() > 0 ) {
            sgdb.readAllRecords();
            String[] data = sgdb.getFileName();
            // Fields are parsed by position; a non-numeric field makes Integer.parseInt throw
            // NumberFormatException out of this method.
            level = Integer.parseInt( data[0] );
            level1HighScore = Integer.parseInt( data[1] );
            level2HighScore = Integer.parseInt( data[2] );
            level3HighScore = Integer.parseInt( data[3] );
        }
        // Unlocks every button up to the stored level; any other value, including the default 0,
        // leaves all three flags as they were.
        if ( level == 1 ) {
            SquareNinjaV16.mc.Button1Activate = true;
        } else if ( level == 2 ) {
            SquareNinjaV16.mc.Button1Activate = true;
            SquareNinjaV16.mc.Button2Activate = true;
        } else if ( level == 3 ) {
            SquareNinjaV16.mc.Button1Activate = true;
            SquareNinjaV16.mc.Button2Activate = true;
            SquareNinjaV16.mc.Button3Activate = true;
        }
    }

    public void doMovmentsLevelScreen() {
        levelC.domovement();
    }

    public void doMovmentsAdScreen() {
    }

    public void runScreenStateMachine() {
        // Each flag is checked only in the state it belongs to: game and load requests from the
        // level screen, level and ad requests from the game screen, level requests from the ad
        // screen; a flag set elsewhere stays true until that state is reached. Entering the game
        // calls initLevel and leaving it calls stopStateMachine, while LOADSCREEN has no way out
        // here.
        switch ( SCREENSTATE ) {

            case LEVELSCREEN:
                if ( switchToGameScreen ) {
                    switchToGameScreen = false;
                    initLevel( curLevel );
                    SCREENSTATE = GAMESCREEN;
                    curScreen = GAMESCREEN;
                } else if ( switchToLoadScreen ) {
                    switchToLoadScreen = false;
                    SCREENSTATE = LOADSCREEN;
                    curScreen = LOADSCREEN;
                }
                break;

            case GAMESCREEN:
                if ( switchToLevelScreen ) {
                    switchToLevelScreen = false;
                    stopStateMachine();
                    SCREENSTATE = LEVELSCREEN;
                    curScreen = LEVELSCREEN;
                } else if ( switchToAdScreen ) {
                    switchToAdScreen = false;
                    SCREENSTATE = ADSCREEN;
                    curScreen = ADSCREEN;
                }
                break;

            case LOADSCREEN:
                SCREENSTATE = LOADSCREEN;
                curScreen = LOADSCREEN;
                break;
            case ADSCREEN:
                if ( switchToLevelScreen ) {
                    switchToLevelScreen = false;
                    SCREENSTATE = LEVELSCREEN;
                    curScreen = LEVELSCREEN;
                } else {
                    SCREENSTATE = ADSCREEN;
                    curScreen = ADSCREEN;
                }

                break;
            default:
                // An unknown state falls back to the game screen.
                SCREENSTATE = GAMESCREEN;
                curScreen = GAMESCREEN;
                break;
        }
    }

    private void CheckInputs() {
    }

    /*
    movHeroBox()
    This method isn't required for every game.
     */
    private void movHeroBox() {
        // In IDLE with the hero flag on, the first box in bb1..rb6 order whose isHero() is true
        // gives the hero its colour strip and starts it; if none reports true the state stays IDLE
        // and the search repeats next tick.
        switch ( HERO_STATE ) {
            case HERO_IDLE:
                if ( startRunningHero ) {
                    if ( bb1.isHero() ) {
                        // Blue strip for a blue box; the rb branches below use the pink strip.
                        herobox.BoxSprite.setImage( blueHeroImg, HeroBoxW, HeroBoxH );
                        herobox.Start();
                        herobox.doMovements();
                        HERO_STATE = HERO_MOVE;
                    } else if ( bb2.isHero() ) {
                        herobox.BoxSprite.setImage( blueHeroImg, HeroBoxW, HeroBoxH );
                        herobox.Start();
                        herobox.doMovements();
                        HERO_STATE = HERO_MOVE;
                    } else if ( bb3.isHero() ) {
                        herobox.BoxSprite.setImage( blueHeroImg, HeroBoxW, HeroBoxH );
                        herobox.Start();
                        herobox.doMovements();
                        HERO_STATE = HERO_MOVE;
                    } else if ( bb4.isHero() ) {
                        herobox.BoxSprite.setImage( blueHeroImg, HeroBoxW, HeroBoxH );
                        herobox.Start();
                        herobox.doMovements();
                        HERO_STATE = HERO_MOVE;
                    } else if ( bb5.isHero() ) {
                        herobox.BoxSprite.setImage( blueHeroImg, HeroBoxW, HeroBoxH );
                        herobox.Start();
                        herobox.doMovements();
                        HERO_STATE = HERO_MOVE;
                    } else if ( bb6.isHero() ) {
                        herobox.BoxSprite.setImage( blueHeroImg, HeroBoxW, HeroBoxH );
                        herobox.Start();
                        herobox.doMovements();
                        HERO_STATE = HERO_MOVE;
                    } else if ( rb1.isHero() ) {
                        herobox.BoxSprite.setImage( pinkHeroImg, HeroBoxW, HeroBoxH );
                        herobox.Start();
                        herobox.doMovements();
                        HERO_STATE = HERO_MOVE;
                    } else if ( rb2.isHero() ) {
                        herobox.BoxSprite.setImage( pinkHeroImg, HeroBoxW, HeroBoxH );
                        herobox.Start();
                        herobox.doMovements();
                        HERO_STATE = HERO_MOVE;
                    } else if ( rb3.isHero() ) {
                        herobox.BoxSprite.setImage( pinkHeroImg, HeroBoxW, HeroBoxH );
                        herobox.Start();
                        herobox.doMovements();
                        HERO_STATE = HERO_MOVE;
                    } else if ( rb4.isHero() ) {
                        herobox.BoxSprite.setImage( pinkHeroImg, HeroBoxW, HeroBoxH );
                        herobox.Start();
                        herobox.doMovements();
                        HERO_STATE = HERO_MOVE;
                    } else if ( rb5.isHero() ) {
                        herobox.BoxSprite.setImage( pinkHeroImg, HeroBoxW, HeroBoxH );
                        herobox.Start();
                        herobox.doMovements();
                        HERO_STATE = HERO_MOVE;
                    } else if ( rb6.isHero() ) {
                        herobox.BoxSprite.setImage( pinkHeroImg, HeroBoxW, HeroBoxH );
                        herobox.Start();
                        herobox.doMovements();
                        HERO_STATE = HERO_MOVE;
                    }
                } else {
                    HERO_STATE = HERO_IDLE;
                }
                break;

            case HERO_MOVE:
                if ( startRunningHero ) {

                    // The hero is moved to the latest touch point every tick, so it follows the
                    // finger one tick behind the last move event.
                    herobox.SetXY( fingerX, fingerY );
                    herobox.doMovements();
                    HERO_STATE = HERO_MOVE;
                } else {
                    // Flag off after a touch release: the hero is stopped and every box's isHero
                    // is cleared, so the next pick starts with no box marked.
                    herobox.Stop();
                    herobox.doMovements();
                    HERO_STATE = HERO_IDLE;
                    bb1.isHero = false;
                    bb2.isHero = false;
                    bb3.isHero = false;
                    bb4.isHero = false;
                    bb5.isHero = false;
                    bb6.isHero = false;
                    rb1.isHero = false;
                    rb2.isHero = false;
                    rb3.isHero = false;
                    rb4.isHero = false;
                    rb5.isHero = false;
                    rb6.isHero = false;
                }
                break;

            default:
                HERO_STATE = HERO_IDLE;
                break;

        }// end of switch
    }

    /*
    movBoxesHorz() and movBoxesVert()
    This method isn't required for every game.
     */
    private void movBoxesHorz() {
        // IDLE gives each box whose startRunning is false a start offset, spreading the six apart:
        // the first comes from nextInt(9), each next adds 1 or 2 modulo 8 and is bumped by one
        // when a checked pair matches. Example: r1 = 5 and off 2 give r2 = 7, then off 1 gives r3
        // = (7+1)%8 = 0. Boxes already running keep their startOff for the comparisons, and when
        // bb1 is running rVal stays 0, so the chain begins at 0.
        int rVal = 0, off = 0, r2 = 0, r3 = 0, r4 = 0, r5 = 0;
        switch ( HORZ_STATE ) {
            case HORZ_IDLE:
                if ( startRunningHorz ) {
                    int r1;
                    if ( !bb1.startRunning ) {
                        // Reseeded from the clock only when bb1 restarts; the (int) cast keeps the
                        // low 32 bits of the millisecond count.
                        rand.setSeed( (int) System.currentTimeMillis() );
                        rVal = rand.nextInt( 9 );
                        r1 = rVal;
                        bb1.Start( r1 );
                    } else {
                        r1 = bb1.startOff;
                    }

                    if ( !bb2.startRunning ) {
                        off = rand.nextInt( 2 ) + 1;
                        // Offsets after the first stay in 0..7 because of the modulo, while the
                        // first can be 8 from nextInt(9).
                        rVal = (rVal + off) % 8;
                        r2 = rVal;
                        // Bumped by one when it equals the previous offset, then wrapped again so
                        // 7 becomes 0 rather than 8.
                        r2 = (r1 == r2) ? (r2 + 1) : r2;
                        r2 = r2 % 8;
                        bb2.Start( r2 );
                    } else {
                        r2 = bb2.startOff;
                    }
                    if ( !bb3.startRunning ) {
                        off = rand.nextInt( 2 ) + 1;
                        rVal = (rVal + off) % 8;
                        r3 = rVal;
                        r3 = (r1 == r2 || r2 == r3) ? (r3 + 1) : r3;
                        r3 = r3 % 8;
                        bb3.Start( r3 );
                    } else {
                        r3 = bb3.startOff;
                    }
                    if ( !rb1.startRunning ) {
                        off = rand.nextInt( 2 ) + 1;
                        rVal = (rVal + off) % 8;
                        r4 = rVal;
                        r4 = (r1 == r2 || r2 == r3 || r3 == r4) ? (r4 + 1) : r4;
                        r4 = r4 % 8;
                        rb1.Start( r4 );
                    } else {
                        r4 = rb1.startOff;
                    }
                    if ( !rb2.startRunning ) {
                        off = rand.nextInt( 2 ) + 1;
                        rVal = (rVal + off) % 8;
                        r5 = rVal;
                        r5 = (r1 == r2 || r2 == r3 || r3 == r4 || r4 == r5) ? (r5 + 1) : r5;
                        r5 = r5 % 8;
                        rb2.Start( r5 );
                    } else {
                        r5 = rb2.startOff;
                    }
                    if ( !rb3.startRunning ) {
                        off = rand.nextInt( 2 ) + 1;
                        rVal = (rVal + off) % 8;
                        int r6 = rVal;
                        r6 = (r1 == r2 || r2 == r3 || r3 == r4 || r4 == r5 || r5 == r6) ? (r6 + 1) : r6;
                        r6 = r6 % 8;
                        rb3.Start( r6 );
                    }

                    bb1.doMovements();
                    bb2.doMovements();
                    bb3.doMovements();
                    rb1.doMovements();
                    rb2.doMovements();
                    rb3.doMovements();

                    HORZ_STATE = HORZ_MOVE;
                } else {
                    HORZ_STATE = HORZ_IDLE;
                }
                break;

            case HORZ_MOVE:
                if ( startRunningHorz ) {
                    int counter = bzCount();
                    // Once at most four of the six are active, the state drops to IDLE and on the
                    // next tick the IDLE branch restarts the idle boxes while the others keep
                    // moving; with five or six active, movement simply continues. Every box is
                    // advanced on this tick in either case.
                    if ( counter <= 4 ) {
                        HORZ_STATE = HORZ_IDLE;
                        startRunningHorz = true;

                        bb1.doMovements();
                        bb2.doMovements();
                        bb3.doMovements();
                        rb1.doMovements();
                        rb2.doMovements();
                        rb3.doMovements();

                    } else {
                        HORZ_STATE = HORZ_MOVE;

                        bb1.doMovements();
                        bb2.doMovements();
                        bb3.doMovements();
                        rb1.doMovements();
                        rb2.doMovements();
                        rb3.doMovements();
                    }
                } else {
                    // Flag off: every horizontal box is stopped and the machine waits in IDLE
                    // until the flag is set again.
                    HORZ_STATE = HORZ_IDLE;

                    bb1.Stop();
                    bb2.Stop();
                    bb3.Stop();
                    rb1.Stop();
                    rb2.Stop();
                    rb3.Stop();
                }
                break;

            default:
                HORZ_STATE = HORZ_IDLE;
                break;
        }//end of switch;
    }

    // counts the horizontal boxes that are not idle
    private int bzCount() {
        int cnt = 0;
        cnt = (bb1.STATE != bb1.IDLE) ? cnt + 1 : cnt;
        cnt = (bb2.STATE != bb2.IDLE) ? cnt + 1 : cnt;
        cnt = (bb3.STATE != bb3.IDLE) ? cnt + 1 : cnt;
        cnt = (rb1.STATE != rb1.IDLE) ? cnt + 1 : cnt;
        cnt = (rb2.STATE != rb2.IDLE) ? cnt + 1 : cnt;
        cnt = (rb3.STATE != rb3.IDLE) ? cnt + 1 : cnt;
        // Result ranges from 0 to 6; movBoxesHorz refills when it is 4 or less.
        return cnt;
    }

    /**
     * Same scheme as movBoxesHorz for the bb4-bb6 and rb4-rb6 boxes: reseeding when bb4 restarts,
     * spreading start offsets modulo 8, and refilling when bvCount drops to four or fewer.
     */
    private void movBoxesVert() {
        int rVal = 0, off = 0, r1 = 0, r2 = 0, r3 = 0, r4 = 0, r5 = 0;
        switch ( VERT_STATE ) {
            case VERT_IDLE:
                if ( startRunningVert ) {
                    if ( !bb4.startRunning ) {
                        rand.setSeed( (int) System.currentTimeMillis() );
                        rVal = rand.nextInt( 9 );
                        r1 = rVal;
                        bb4.Start( r1 );
                    } else {
                        r1 = bb4.startOff;
                    }
                    if ( !bb5.startRunning ) {
                        off = rand.nextInt( 2 ) + 1;
                        rVal = (rVal + off) % 8;
                        r2 = rVal;
                        r2 = (r1 == r2) ? (r2 + 1) : r2;
                        r2 = r2 % 8;
                        bb5.Start( r2 );
                    } else {
                        r2 = bb5.startOff;
                    }
                    if ( !bb6.startRunning ) {
                        off = rand.nextInt( 2 ) + 1;
                        rVal = (rVal + off) % 8;
                        r3 = rVal;
                        r3 = (r1 == r2 || r2 == r3) ? (r3 + 1) : r3;
                        r3 = r3 % 8;
                        bb6.Start( r3 );
                    } else {
                        r3 = bb6.startOff;
                    }
                    if ( !rb4.startRunning ) {
                        off = rand.nextInt( 2 ) + 1;
                        rVal = (rVal + off) % 8;
                        r4 = rVal;
                        r4 = (r1 == r2 || r2 == r3 || r3 == r4) ? (r4 + 1) : r4;
                        r4 = r4 % 8;
                        rb4.Start( r4 );
                    } else {
                        r4 = rb4.startOff;
                    }
                    if ( !rb5.startRunning ) {
                        off = rand.nextInt( 2 ) + 1;
                        rVal = (rVal + off) % 8;
                        r5 = rVal;
                        r5 = (r1 == r2 || r2 == r3 || r3 == r4 || r4 == r5) ? (r5 + 1) : r5;
                        r5 = r5 % 8;
                        rb5.Start( r5 );
                    } else {
                        r5 = rb5.startOff;
                    }
                    if ( !rb6.startRunning ) {
                        off = rand.nextInt( 2 ) + 1;
                        rVal = (rVal + off) % 8;
                        int r6 = rVal;
                        r6 = (r1 == r2 || r2 == r3 || r3 == r4 || r4 == r5 || r5 == r6) ? (r6 + 1) : r6;
                        r6 = r6 % 8;
                        rb6.Start( r6 );
                    }

                    bb4.doMovements();
                    bb5.doMovements();
                    bb6.doMovements();
                    rb4.doMovements();
                    rb5.doMovements();
                    rb6.doMovements();

                    VERT_STATE = VERT_MOVE;
                } else {
                    VERT_STATE = VERT_IDLE;
                }
                break;

            case VERT_MOVE:
                if ( startRunningVert ) {
                    int counter = bvCount();
                    if ( counter <= 4 ) {
                        VERT_STATE = VERT_IDLE;
                        startRunningVert = true;

                        bb4.doMovements();
                        bb5.doMovements();
                        bb6.doMovements();
                        rb4.doMovements();
                        rb5.doMovements();
                        rb6.doMovements();
                    } else {
                        VERT_STATE = VERT_MOVE;

                        bb4.doMovements();
                        bb5.doMovements();
                        bb6.doMovements();
                        rb4.doMovements();
                        rb5.doMovements();
                        rb6.doMovements();
                    }
                } else {
                    VERT_STATE = VERT_IDLE;

                    bb4.Stop();
                    bb5.Stop();
                    bb6.Stop();
                    rb4.Stop();
                    rb5.Stop();
                    rb6.Stop();
                }
                break;

            default:
                VERT_STATE = VERT_IDLE;
                break;
        }// end of switch;
    }

    // counts the vertical boxes that are not idle
    private int bvCount() {
        int cnt = 0;
        cnt = (bb4.STATE != bb4.IDLE) ? cnt + 1 : cnt;
        cnt = (bb5.STATE != bb5.IDLE) ? cnt + 1 : cnt;
        cnt = (bb6.STATE != bb6.IDLE) ? cnt + 1 : cnt;
        cnt = (rb4.STATE != rb4.IDLE) ? cnt + 1 : cnt;
        cnt = (rb5.STATE != rb5.IDLE) ? cnt + 1 : cnt;
        cnt = (rb6.STATE != rb6.IDLE) ? cnt + 1 : cnt;
        return cnt;
    }
    //STAR
    /*
     *Star movments
     */
    int starcount = 0;

    /**
     * Stars come one at a time: IDLE sets a wait, WAIT launches one star, MOVE_1 or MOVE_2
     * advances it until it is idle again, then back to WAIT with a new wait.
     */
    private void movStar() {
        int rval = 0;
        switch ( STAR_STATE ) {
            case STAR_IDLE:
                if ( startRunningStar ) {
                    STAR_STATE = STAR_WAIT;
                    starFrmCnt = 0;
                    // nextInt(MaxDur - MinDur) is nextInt(10), 0 to 9; adding MinDur and
                    // multiplying by fps gives 900 to 1170 ticks, e.g. 4 gives (30+4)*30 = 1020.
                    starDur = rand.nextInt( MaxDur - MinDur );
                    starDur = (MinDur + starDur) * fps;
                } else {
                    STAR_STATE = STAR_IDLE;
                }
                break;

            case STAR_MOVE_1:
                if ( startRunningStar ) {
                    // Once the active star is idle again (starcount() returns 0), a fresh wait is
                    // drawn and the machine returns to WAIT; only the star that was launched is
                    // advanced.
                    int c = starcount();

                    if ( c == 0 ) {
                        STAR_STATE = STAR_WAIT;
                        starFrmCnt = 0;
                        starDur = rand.nextInt( MaxDur - MinDur );
                        starDur = (MinDur + starDur) * fps;

                        s1.doMovements();
                    } else {
                        STAR_STATE = STAR_MOVE_1;

                        s1.doMovements();
                    }
                } else {
                    STAR_STATE = STAR_IDLE;

                    s1.Stop();
                }
                break;

            case STAR_MOVE_2:
                if ( startRunningStar ) {
                    int c = starcount();

                    if ( c == 0 ) {
                        STAR_STATE = STAR_WAIT;
                        starFrmCnt = 0;
                        starDur = rand.nextInt( MaxDur - MinDur );
                        starDur = (MinDur + starDur) * fps;

                        s2.doMovements();
                    } else {
                        STAR_STATE = STAR_MOVE_2;

                        s2.doMovements();
                    }
                } else {
                    STAR_STATE = STAR_IDLE;

                    s2.Stop();
                }
                break;

            case STAR_WAIT:
                // Counts ticks; past starDur, and only while fewer than six stars have been
                // launched this level, nextInt(2) picks s1 or s2 with equal chance. After the
                // sixth launch the machine stays in WAIT with the counter still rising until
                // starcount is reset on the level screen.
                starFrmCnt += 1;

                if ( starFrmCnt > starDur && starcount < 6 ) {
                    starFrmCnt = 0;
                    rval = rand.nextInt( 2 );

                    if ( rval == 0 ) {
                        STAR_STATE = STAR_MOVE_1;
                        starcount++;
                        s1.Start();
                        s1.doMovements();
                    } else {
                        STAR_STATE = STAR_MOVE_2;
                        starcount++;
                        s2.Start();
                        s2.doMovements();
                    }
                } else {
                    STAR_STATE = STAR_WAIT;
                }
                break;

            default:
                STAR_STATE = STAR_IDLE;
                break;
        }
    }

    /**
     * Counts active stars, 0 to 2; it is separate from the starcount field, which counts launches.
     */
    private int starcount() {
        int cnt = 0;
        cnt = (s1.STATE != s1.IDLE) ? cnt + 1 : cnt;
        cnt = (s2.STATE != s2.IDLE) ? cnt + 1 : cnt;
        return cnt;
    }
//END STAR
    //JEWEL

    private void movJewel() {
        // Uses the same wait as the stars but has no launch limit; after each wait a coin flip
        // decides, and on 1 the counter restarts with the same jewelDur, so a launch can take
        // several wait periods.
        int rval = 0;
        switch ( JEWEL_STATE ) {
            case JEWEL_IDLE:
                if ( startRunningJewel ) {
                    JEWEL_STATE = JEWEL_WAIT;
                    jewelFrmCnt = 0;
                    jewelDur = rand.nextInt( MaxDur - MinDur );
                    jewelDur = (MinDur + jewelDur) * fps;
                } else {
                    JEWEL_STATE = JEWEL_IDLE;
                }
                break;

            case JEWEL_MOVE:
                if ( startRunningJewel ) {
                    int c = Jewelcount();

                    if ( c == 0 ) {
                        JEWEL_STATE = JEWEL_WAIT;
                        jewelFrmCnt = 0;
                        jewelDur = rand.nextInt( MaxDur - MinDur );
                        jewelDur = (MinDur + jewelDur) * fps;
                        j1.doMovements();
                    } else {
                        JEWEL_STATE = JEWEL_MOVE;
                        j1.doMovements();
                    }
                } else {
                    JEWEL_STATE = JEWEL_IDLE;
                    j1.Stop();
                }
                break;

            case JEWEL_WAIT:
                jewelFrmCnt += 1;

                if ( jewelFrmCnt > jewelDur ) {
                    jewelFrmCnt = 0;
                    rval = rand.nextInt( 2 );

                    if ( rval == 0 ) {
                        JEWEL_STATE = JEWEL_MOVE;

                        j1.Start();
                        j1.doMovements();
                    }
                } else {
                    JEWEL_STATE = JEWEL_WAIT;
                }
                break;

            default:
                JEWEL_STATE = JEWEL_IDLE;
                break;
        }
    }

    private int Jewelcount() {
        int cnt = 0;
        cnt = (j1.STATE != j1.IDLE) ? cnt + 1 : cnt;
        return cnt;
    }
// END JEWEL
//START SKULL

    private void movSkull() {
        // The skull has no wait: when it goes idle the state returns to IDLE and the next tick
        // starts it again, so it reappears continuously while its flag is on.
        switch ( SKULL_STATE ) {
            case SKULL_IDLE:
                if ( startRunningSkull ) {
                    sk1.Start();
                    sk1.doMovements();
                    SKULL_STATE = SKULL_MOVE;
                } else {
                    SKULL_STATE = SKULL_IDLE;
                }
                break;

            case SKULL_MOVE:
                if ( startRunningSkull ) {
                    int c = skullcount();

                    if ( c == 0 ) {
                        SKULL_STATE = SKULL_IDLE;
                        startRunningSkull = true;

                        sk1.doMovements();
                    } else {
                        SKULL_STATE = SKULL_MOVE;

                        sk1.doMovements();
                    }
                } else {
                    SKULL_STATE = SKULL_IDLE;

                    sk1.Stop();
                }
                break;

            default:
                SKULL_STATE = SKULL_IDLE;
                break;
        }
    }

    private int skullcount() {
        int cnt = 0;
        cnt = (sk1.STATE != sk1.IDLE) ? cnt + 1 : cnt;
        return cnt;
    }

    //END SKULL
    /*
    checkCollisions()
    Paramaters : None
    Check for collision detection
     */
    private void checkCollisions() {
        // A new pick-up is looked for only while no hero is running and the finger is down;
        // because fingerX/fingerY stay at the touch-down point until a hero starts, a box that
        // moves under that point while the finger is held gets picked.
        if ( !startRunningHero && fingerPressed ) {
            checkFingerCollisions();
        }
        checkHeroWithBoxesCollisions();
    }

    /**
     * Tests a 2x2 rectangle at the touch point against each box body in order bb1..bb6 then
     * rb1..rb6; the first hit starts the hero and records its colour, so overlapping boxes resolve
     * to the earlier one.
     */
    private void checkFingerCollisions() {
        if ( bb1.chkCollision( bb1.BOX_BODY, fingerX, fingerY, 2, 2 ) ) {
            startRunningHero = true;
            curHero = BLUE;
        } else if ( bb2.chkCollision( bb2.BOX_BODY, fingerX, fingerY, 2, 2 ) ) {
            startRunningHero = true;
            curHero = BLUE;
        } else if ( bb3.chkCollision( bb3.BOX_BODY, fingerX, fingerY, 2, 2 ) ) {
            startRunningHero = true;
            curHero = BLUE;
        } else if ( bb4.chkCollision( bb4.BOX_BODY, fingerX, fingerY, 2, 2 ) ) {
            startRunningHero = true;
            curHero = BLUE;
        } else if ( bb5.chkCollision( bb5.BOX_BODY, fingerX, fingerY, 2, 2 ) ) {
            startRunningHero = true;
            curHero = BLUE;
        } else if ( bb6.chkCollision( bb6.BOX_BODY, fingerX, fingerY, 2, 2 ) ) {
            startRunningHero = true;
            curHero = BLUE;
        } else if ( rb1.chkCollision( rb1.BOX_BODY, fingerX, fingerY, 2, 2 ) ) {
            startRunningHero = true;
            curHero = RED;
        } else if ( rb2.chkCollision( rb2.BOX_BODY, fingerX, fingerY, 2, 2 ) ) {
            startRunningHero = true;
            curHero = RED;
        } else if ( rb3.chkCollision( rb3.BOX_BODY, fingerX, fingerY, 2, 2 ) ) {
            startRunningHero = true;
            curHero = RED;
        } else if ( rb4.chkCollision( rb4.BOX_BODY, fingerX, fingerY, 2, 2 ) ) {
            startRunningHero = true;
            curHero = RED;
        } else if ( rb5.chkCollision( rb5.BOX_BODY, fingerX, fingerY, 2, 2 ) ) {
            startRunningHero = true;
            curHero = RED;
        } else if ( rb6.chkCollision( rb6.BOX_BODY, fingerX, fingerY, 2, 2 ) ) {
            startRunningHero = true;
            curHero = RED;
        }
    }

    /**
     * Handles at most one hit per tick: the else-if chain stops at the first match in the order
     * blue boxes, pink boxes, stars, jewel, skull. A matching colour adds 10 on level 1 or 20 on
     * levels 2 and 3; a mismatch costs one life and 30 points, and each scoring branch starts the
     * flying number at the hero's X and Y.
     */
    private void checkHeroWithBoxesCollisions() {
        if ( !startRunningHero ) {
            return;
        }
        if ( bb1.chkCollision( bb1.BOX_CP, herobox.hcpX, herobox.hcpY,
                HeroTransBoxW, HeroTransBoxH ) ) {

            if ( curHero == BLUE ) {
                if ( curLevel == LEVEL1 ) {
                    sc.setScore( 10 );
                    sc.PlusNum = 10;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                } else if ( curLevel == LEVEL2 || curLevel == LEVEL3 ) {
                    sc.setScore( 20 );
                    sc.PlusNum = 20;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                }
                // Sounds play only when soundEnable is set: samecolor for a match, oppcolor for a
                // mismatch, positive for stars and jewel, negative1 for the skull.
                if ( super.soundEnable ) {
                    super.samecolor.runAudioAction( 1 );
                }
            } else {
                sc.setLives( -1 );
                sc.setScore( -30 );
                sc.minusNum = 30;
                sc.PlusStartX = herobox.X;
                sc.PlusStartY = herobox.Y;
                sc.FlyingMinusScore();
                if ( super.soundEnable ) {
                    super.oppcolor.runAudioAction( 1 );
                }
            }
        } else if ( bb2.chkCollision( bb2.BOX_CP, herobox.hcpX, herobox.hcpY,
                HeroTransBoxW, HeroTransBoxH ) ) {

            if ( curHero == BLUE ) {
                if ( curLevel == LEVEL1 ) {
                    sc.setScore( 10 );
                    sc.PlusNum = 10;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                } else if ( curLevel == LEVEL2 || curLevel == LEVEL3 ) {
                    sc.setScore( 20 );
                    sc.PlusNum = 20;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                }
                if ( super.soundEnable ) {
                    super.samecolor.runAudioAction( 1 );
                }
            } else {
                sc.setLives( -1 );
                sc.setScore( -30 );
                sc.minusNum = 30;
                sc.PlusStartX = herobox.X;
                sc.PlusStartY = herobox.Y;
                sc.FlyingMinusScore();
                if ( super.soundEnable ) {
                    super.oppcolor.runAudioAction( 1 );
                }
            }

        } else if ( bb3.chkCollision( bb3.BOX_CP, herobox.hcpX, herobox.hcpY,
                HeroTransBoxW, HeroTransBoxH ) ) {

            if ( curHero == BLUE ) {
                if ( curLevel == LEVEL1 ) {
                    sc.setScore( 10 );
                    sc.PlusNum = 10;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                } else if ( curLevel == LEVEL2 || curLevel == LEVEL3 ) {
                    sc.setScore( 20 );
                    sc.PlusNum = 20;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                }
                if ( super.soundEnable ) {
                    super.samecolor.runAudioAction( 1 );
                }
            } else {
                sc.setLives( -1 );
                sc.setScore( -30 );
                sc.minusNum = 30;
                sc.PlusStartX = herobox.X;
                sc.PlusStartY = herobox.Y;
                sc.FlyingMinusScore();
                if ( super.soundEnable ) {
                    super.oppcolor.runAudioAction( 1 );
                }
            }

        } else if ( bb4.chkCollision( bb4.BOX_CP, herobox.hcpX, herobox.hcpY,
                HeroTransBoxW, HeroTransBoxH ) ) {

            if ( curHero == BLUE ) {
                if ( curLevel == LEVEL1 ) {
                    sc.setScore( 10 );
                    sc.PlusNum = 10;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                } else if ( curLevel == LEVEL2 || curLevel == LEVEL3 ) {
                    sc.setScore( 20 );
                    sc.PlusNum = 20;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                }
                if ( super.soundEnable ) {
                    super.samecolor.runAudioAction( 1 );
                }
            } else {
                sc.setLives( -1 );
                sc.setScore( -30 );
                sc.minusNum = 30;
                sc.PlusStartX = herobox.X;
                sc.PlusStartY = herobox.Y;
                sc.FlyingMinusScore();
                if ( super.soundEnable ) {
                    super.oppcolor.runAudioAction( 1 );
                }
            }

        } else if ( bb5.chkCollision( bb5.BOX_CP, herobox.hcpX, herobox.hcpY,
                HeroTransBoxW, HeroTransBoxH ) ) {

            if ( curHero == BLUE ) {
                if ( curLevel == LEVEL1 ) {
                    sc.setScore( 10 );
                    sc.PlusNum = 10;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                } else if ( curLevel == LEVEL2 || curLevel == LEVEL3 ) {
                    sc.setScore( 20 );
                    sc.PlusNum = 20;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                }
                if ( super.soundEnable ) {
                    super.samecolor.runAudioAction( 1 );
                }
            } else {
                sc.setLives( -1 );
                sc.setScore( -30 );
                sc.minusNum = 30;
                sc.PlusStartX = herobox.X;
                sc.PlusStartY = herobox.Y;
                sc.FlyingMinusScore();
                if ( super.soundEnable ) {
                    super.oppcolor.runAudioAction( 1 );
                }
            }

        } else if ( bb6.chkCollision( bb6.BOX_CP, herobox.hcpX, herobox.hcpY,
                HeroTransBoxW, HeroTransBoxH ) ) {

            if ( curHero == BLUE ) {
                if ( curLevel == LEVEL1 ) {
                    sc.setScore( 10 );
                    sc.PlusNum = 10;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                } else if ( curLevel == LEVEL2 || curLevel == LEVEL3 ) {
                    sc.setScore( 20 );
                    sc.PlusNum = 20;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                }
                if ( super.soundEnable ) {
                    super.samecolor.runAudioAction( 1 );
                }
            } else {
                sc.setLives( -1 );
                sc.setScore( -30 );
                sc.minusNum = 30;
                sc.PlusStartX = herobox.X;
                sc.PlusStartY = herobox.Y;
                sc.FlyingMinusScore();
                if ( super.soundEnable ) {
                    super.oppcolor.runAudioAction( 1 );
                }
            }

        } else if ( rb1.chkCollision( rb1.BOX_CP, herobox.hcpX, herobox.hcpY,
                HeroTransBoxW, HeroTransBoxH ) ) {

            if ( curHero == RED ) {
                if ( curLevel == LEVEL1 ) {
                    sc.setScore( 10 );
                    sc.PlusNum = 10;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                } else if ( curLevel == LEVEL2 || curLevel == LEVEL3 ) {
                    sc.setScore( 20 );
                    sc.PlusNum = 20;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                }
                if ( super.soundEnable ) {
                    super.samecolor.runAudioAction( 1 );
                }
            } else {
                sc.setLives( -1 );
                sc.setScore( -30 );
                sc.minusNum = 30;
                sc.PlusStartX = herobox.X;
                sc.PlusStartY = herobox.Y;
                sc.FlyingMinusScore();
                if ( super.soundEnable ) {
                    super.oppcolor.runAudioAction( 1 );
                }
            }

        } else if ( rb2.chkCollision( rb2.BOX_CP, herobox.hcpX, herobox.hcpY,
                HeroTransBoxW, HeroTransBoxH ) ) {

            if ( curHero == RED ) {
                if ( curLevel == LEVEL1 ) {
                    sc.setScore( 10 );
                    sc.PlusNum = 10;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                } else if ( curLevel == LEVEL2 || curLevel == LEVEL3 ) {
                    sc.setScore( 20 );
                    sc.PlusNum = 20;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                }
                if ( super.soundEnable ) {
                    super.samecolor.runAudioAction( 1 );
                }
            } else {
                sc.setLives( -1 );
                sc.setScore( -30 );
                sc.minusNum = 30;
                sc.PlusStartX = herobox.X;
                sc.PlusStartY = herobox.Y;
                sc.FlyingMinusScore();
                if ( super.soundEnable ) {
                    super.oppcolor.runAudioAction( 1 );
                }
            }

        } else if ( rb3.chkCollision( rb3.BOX_CP, herobox.hcpX, herobox.hcpY,
                HeroTransBoxW, HeroTransBoxH ) ) {

            if ( curHero == RED ) {
                if ( curLevel == LEVEL1 ) {
                    sc.setScore( 10 );
                    sc.PlusNum = 10;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                } else if ( curLevel == LEVEL2 || curLevel == LEVEL3 ) {
                    sc.setScore( 20 );
                    sc.PlusNum = 20;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                }
                if ( super.soundEnable ) {
                    super.samecolor.runAudioAction( 1 );
                }
            } else {
                sc.setLives( -1 );
                sc.setScore( -30 );
                sc.minusNum = 30;
                sc.PlusStartX = herobox.X;
                sc.PlusStartY = herobox.Y;
                sc.FlyingMinusScore();
                if ( super.soundEnable ) {
                    super.oppcolor.runAudioAction( 1 );
                }
            }

        } else if ( rb4.chkCollision( rb4.BOX_CP, herobox.hcpX, herobox.hcpY,
                HeroTransBoxW, HeroTransBoxH ) ) {

            if ( curHero == RED ) {
                if ( curLevel == LEVEL1 ) {
                    sc.setScore( 10 );
                    sc.PlusNum = 10;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                } else if ( curLevel == LEVEL2 || curLevel == LEVEL3 ) {
                    sc.setScore( 20 );
                    sc.PlusNum = 20;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                }
                if ( super.soundEnable ) {
                    super.samecolor.runAudioAction( 1 );
                }
            } else {
                sc.setLives( -1 );
                sc.setScore( -30 );
                sc.minusNum = 30;
                sc.PlusStartX = herobox.X;
                sc.PlusStartY = herobox.Y;
                sc.FlyingMinusScore();
                if ( super.soundEnable ) {
                    super.oppcolor.runAudioAction( 1 );
                }
            }

        } else if ( rb5.chkCollision( rb5.BOX_CP, herobox.hcpX, herobox.hcpY,
                HeroTransBoxW, HeroTransBoxH ) ) {

            if ( curHero == RED ) {
                if ( curLevel == LEVEL1 ) {
                    sc.setScore( 10 );
                    sc.PlusNum = 10;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                } else if ( curLevel == LEVEL2 || curLevel == LEVEL3 ) {
                    sc.setScore( 20 );
                    sc.PlusNum = 20;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                }
                if ( super.soundEnable ) {
                    super.samecolor.runAudioAction( 1 );
                }
            } else {
                sc.setLives( -1 );
                sc.setScore( -30 );
                sc.minusNum = 30;
                sc.PlusStartX = herobox.X;
                sc.PlusStartY = herobox.Y;
                sc.FlyingMinusScore();
                if ( super.soundEnable ) {
                    super.oppcolor.runAudioAction( 1 );
                }
            }

        } else if ( rb6.chkCollision( rb6.BOX_CP, herobox.hcpX, herobox.hcpY,
                HeroTransBoxW, HeroTransBoxH ) ) {

            if ( curHero == RED ) {
                if ( curLevel == LEVEL1 ) {
                    sc.setScore( 10 );
                    sc.PlusNum = 10;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                } else if ( curLevel == LEVEL2 || curLevel == LEVEL3 ) {
                    sc.setScore( 20 );
                    sc.PlusNum = 20;
                    sc.PlusStartX = herobox.X;
                    sc.PlusStartY = herobox.Y;
                    sc.FlyingPlusScore();
                }
                if ( super.soundEnable ) {
                    super.samecolor.runAudioAction( 1 );
                }
            } else {
                sc.setLives( -1 );
                sc.setScore( -30 );
                sc.minusNum = 30;
                sc.PlusStartX = herobox.X;
                sc.PlusStartY = herobox.Y;
                sc.FlyingMinusScore();
                if ( super.soundEnable ) {
                    super.oppcolor.runAudioAction( 1 );
                }
            }
        } else if ( s1.chkCollision( s1.STAR_CP, herobox.hcpX, herobox.hcpY,
                HeroTransBoxW, HeroTransBoxH ) ) {

            // A star adds one life and leaves the score unchanged.
            sc.setLives( 1 );
            if ( super.soundEnable ) {
                super.positive.runAudioAction( 1 );

            }

        } else if ( s2.chkCollision( s2.STAR_CP, herobox.hcpX, herobox.hcpY,
                HeroTransBoxW, HeroTransBoxH ) ) {

            sc.setLives( 1 );
            if ( super.soundEnable ) {
                super.positive.runAudioAction( 1 );
            }

        } else if ( j1.chkCollision( j1.JEWEL_CP, herobox.hcpX, herobox.hcpY,
                HeroTransBoxW, HeroTransBoxH ) ) {


            // The jewel adds 20 on level 2 and 30 on level 3; on level 1 neither branch matches
            // and only the sound plays.
            if ( curLevel == LEVEL2 ) {
                sc.setScore( 20 );

                sc.PlusNum = 20;
                sc.PlusStartX = herobox.X;
                sc.PlusStartY = herobox.Y;
                sc.FlyingPlusScore();
            } else if ( curLevel == LEVEL3 ) {
                sc.setScore( 30 );
                sc.PlusNum = 30;
                sc.PlusStartX = herobox.X;
                sc.PlusStartY = herobox.Y;
                sc.FlyingPlusScore();
            }

            if ( super.soundEnable ) {
                super.positive.runAudioAction( 1 );
            }

        } else if ( sk1.chkCollision( sk1.SKULL_CP, herobox.hcpX, herobox.hcpY,
                HeroTransBoxW, HeroTransBoxH ) ) {

            if ( curLevel == LEVEL1 ) {
                sc.setLives( -1 );
                sc.setScore( -30 );
                sc.minusNum = 30;
                sc.PlusStartX = herobox.X;
                sc.PlusStartY = herobox.Y;
                sc.FlyingMinusScore();
            } else if ( curLevel == LEVEL2 ) {
                sc.setLives( -1 );
                sc.setScore( -40 );
                sc.minusNum = 40;
                sc.PlusStartX = herobox.X;
                sc.PlusStartY = herobox.Y;
                sc.FlyingMinusScore();
            } else {
                sc.setLives( -1 );
                sc.setScore( -50 );
                sc.minusNum = 50;
                sc.PlusStartX = herobox.X;
                sc.PlusStartY = herobox.Y;
                sc.FlyingMinusScore();
            }
            if ( super.soundEnable ) {
                super.negative1.runAudioAction( 1 );
            }

        }
    }

    public void checkscore() {
        // Compares the running score with the current level's target; the check flag latches so
        // the alert is raised once, and levelStatus makes progressBarThread request the mid ad on
        // the next load.
        if ( sc.getScore() >= level1Score && scoreLevel1Check == false
                && curLevel == LEVEL1 ) {
            levelCompletedAlert = true;

            scoreLevel1Check = true;

            super.levelStatus = true;

        } else if ( sc.getScore() >= level2Score && scoreLevel2Check == false
                && curLevel == LEVEL2 ) {

            levelCompletedAlert = true;

            scoreLevel2Check = true;

            super.levelStatus = true;
        } else if ( sc.getScore() >= level3Score && scoreLevel3Check == false
                && curLevel == LEVEL3 ) {

            levelCompletedAlert = true;
            scoreLevel3Check = true;
            super.levelStatus = true;
        }
    }

    private void getGameStatus() {
        // Game over only when lives are exactly 0; levelStatus is set just as for a completed
        // level.
        if ( sc.getLives() == 0 ) {
            gameOverAlert = true;

            super.levelStatus = true;


        }
    }

    /**
     * Another game-over layout: the failure image, the crying image and the retry sprite, which
     * also sets isPaused.
     */
    private void drawgameover( Graphics g ) {
        g.drawImage( levelFailedimage, levelFailedX, levelFailedY, Graphics.TOP | Graphics.LEFT );
        g.drawImage( cryimage, cryX, cryY, Graphics.TOP | Graphics.LEFT );
        paintSprite( g, retrySprite, retryX, retryY );
        super.isPaused = true;
    }

    /*
    handleUserEvents()
    Paramaters : UserEvents event 
    Passes the event to the handler of the current screen.
     */
    public void handleUserEvents( UserEvent event ) {
        // Events go only to the current screen's handler; anything that arrives on LOADSCREEN is
        // dropped.
        if ( curScreen == GAMESCREEN ) {

            handleGameScreenEvents( event );
        } else if ( curScreen == LEVELSCREEN ) {

            handleLevelScreenEvents( event );
        } else if ( curScreen == ADSCREEN ) {

            handleAdScreenEvents( event );
        }
    }

    /*
    handleGameScreenEvents()
    Paramaters : UserEvents event 
    Function where all the event result will be handled
     */
    public void handleGameScreenEvents( UserEvent event ) {
        int action = event.getAction();
        int x = event.getX();
        int y = event.getY();
        String keyValue = event.getKeyValue();

        // The right soft key only switches the exit sprite between its pressed and normal frames;
        // the left soft key has no action.
        switch ( action ) {
            case UserEvent.keyDown:
                if ( keyValue.equals( "SOFT1" ) || keyValue.equals( "Left selection key" ) ) {
                } else if ( keyValue.equals( "SOFT2" ) || keyValue.equals( "Right selection key" ) ) {

                    exitSprite.setFrame( 1 );
                }
                break;

            case UserEvent.keyUp:
                if ( keyValue.equals( "SOFT1" ) || keyValue.equals( "Left selection key" ) ) {
                } else if ( keyValue.equals( "SOFT2" ) || keyValue.equals( "Right selection key" ) ) {
                    exitSprite.setFrame( 0 );
                }
                break;

            case UserEvent.actionDown:
                // The exit hit area reaches 10 pixels left of and 15 pixels below the drawn
                // button. Tests run in order, so exit wins over the finger zone, the finger zone
                // ignores touches while a pop-up is shown, and Retry and OK react only under their
                // own alert.
                if ( x > exitButtonX - 10 && x < exitButtonX + exitButtonW
                        && y > exitButtonY && y < exitButtonY + exitButtonH + 15 ) {
                    exitSprite.setFrame( 1 );
                } else if ( x > fingerSX && x < fingerSX + fingerW
                        && y > fingerSY && y < fingerSY + fingerH && !levelCompletedAlert && !gameOverAlert ) {
                    fingerPressed = true;
                    fingerX = x;
                    fingerY = y;
                } else if ( x > retryX && x < retryX + retryW
                        && y > retryY && y < retryY + retryH && gameOverAlert ) {
                    retrySprite.setFrame( 1 );
                    // The pressed frame is drawn straight away through doPaint, before the release
                    // arrives.
                    doPaint();
                } else if ( x > okX && x < okX + okW
                        && y > okY && y < okY + okH && levelCompletedAlert ) {
                    okSprite.setFrame( 1 );
                    doPaint();
                }
                break;

            case UserEvent.actionUp:
                // While a pop-up is up, every release is also passed to the ad banner before the
                // buttons are checked.
                if ( gameOverAlert || levelCompletedAlert ) {
                    adInst.PointerbannerRelease( x, y );
                }

                if ( x > exitButtonX - 10 && x < exitButtonX + exitButtonW
                        && y > exitButtonY && y < exitButtonY + exitButtonH + 15 ) {
                    switchToLevelScreen = true;
                    resume();
                } else if ( x > retryX && x < retryX + retryW
                        && y > retryY && y < retryY + retryH && gameOverAlert ) {
                    // Retry restores three lives and the score the level started with (0, Score1
                    // or Score2) and requests a new ad; clearing gameOverAlert removes the pop-up
                    // on the next paint.
                    gameOverAlert = false;
                    super.levelStatus = false;
                    adInst.requestAd();
                    sc.PlusSprite.setVisible( false );
                    sc.MinusSprite.setVisible( false );
                    sc.Lives = 3;
                    if ( curLevel == LEVEL1 ) {
                        sc.setScoreZero(); // start
                    } else if ( curLevel == LEVEL2 ) {
                        sc.Score = Score1;
                    } else {
                        sc.Score = Score2;
                    }


                    resume();
                } else if ( x > okX && x < okX + okW
                        && y > okY && y < okY + okH && levelCompletedAlert ) {
                    sc.PlusSprite.setVisible( false );
                    sc.MinusSprite.setVisible( false );
                    // OK unlocks the next level button and saves the score as that level's
                    // starting score; level 3 has no next level, so only the switch back to level
                    // select happens.
                    if ( curLevel == LEVEL1 ) {
                        SquareNinjaV16.mc.Button2Activate = true;
                        Score1 = sc.getScore();
                    } else if ( curLevel == LEVEL2 ) {
                        SquareNinjaV16.mc.Button3Activate = true;
                        Score2 = sc.getScore();
                    }
                    switchToLevelScreen = true;
                    resume();
                }
                // Every release clears all pressed frames and ends dragging, which stops the hero
                // on the next tick through movHeroBox's stop branch.
                exitSprite.setFrame( 0 );
                okSprite.setFrame( 0 );
                retrySprite.setFrame( 0 );
                fingerPressed = false;
                startRunningHero = false;


                break;

            case UserEvent.actionMove:
                // Moves update the touch point only while a hero is active, so before a pick-up
                // the touch-down point stays the one tested.
                if ( fingerPressed && startRunningHero ) {
                    fingerX = x;
                    fingerY = y;
                }
                break;

        }

    }

    public void handleLevelScreenEvents( UserEvent event ) {
        // Once back has been pressed, all level-screen input is ignored until initScreen clears
        // backButtonPressed.
        if ( super.backButtonPressed ) {
            return;
        }
        int action = event.getAction();
        int x = event.getX();
        int y = event.getY();
        int keyCode = event.getKeyCode();
        String keyValue = event.getKeyValue();

        switch ( action ) {
            case UserEvent.actionDown:
                // Locked buttons ignore presses because their Activate flag is tested together
                // with the hit test.
                if ( press( x, y, levelC.level1Button.getX(), levelC.level1Button.getY(),
                        levelC.level1Button.getW(), levelC.level1Button.getH() ) ) {
                    levelC.level1Button.ShowHover( true );
                } else if ( press( x, y, levelC.level2Button.getX(), levelC.level2Button.getY(),
                        levelC.level2Button.getW(), levelC.level2Button.getH() ) && SquareNinjaV16.mc.Button2Activate ) {
                    levelC.level2Button.ShowHover3frame( 2 );
                } else if ( press( x, y, levelC.level3Button.getX(), levelC.level3Button.getY(),
                        levelC.level3Button.getW(), levelC.level3Button.getH() ) && SquareNinjaV16.mc.Button3Activate ) {
                    levelC.level3Button.ShowHover3frame( 2 );
                } else if ( press( x, y, levelC.BackSprite.getX(), levelC.BackSprite.getY(),
                        levelC.BackSprite.getWidth() + 25, levelC.BackSprite.getHeight() + 25 ) ) {
                    levelC.BackSprite.setFrame( 1 );
                }
                break;
            case UserEvent.actionUp:
                System.out.println( "1222" );
                // A release first resets the hover frame of button 1 and the back sprite, then
                // acts on whatever lies under the release point.
                levelC.level1Button.ShowHover3frame( 0 );
                levelC.BackSprite.setFrame( 0 );

                if ( press( x, y, levelC.level1Button.getX(), levelC.level1Button.getY(),
                        levelC.level1Button.getW(), levelC.level1Button.getH() ) ) {

                    // Choosing a level resets its latch and both alerts so it can complete again;
                    // runScreenStateMachine acts on switchToGameScreen on the next tick and calls
                    // initLevel.
                    setLevel( this.LEVEL1 );
                    scoreLevel1Check = false;
                    switchToGameScreen = true;
                    levelCompletedAlert = false;
                    gameOverAlert = false;
                    super.levelStatus = false;
                    starcount = 0; // reset star count, so that it appears from beginning after level change
                } else if ( press( x, y, levelC.level2Button.getX(), levelC.level2Button.getY(),
                        levelC.level2Button.getW(), levelC.level2Button.getH() ) && SquareNinjaV16.mc.Button2Activate ) {
                    setLevel( this.LEVEL2 );
                    scoreLevel2Check = false;
                    levelC.level2Button.ShowHover3frame( 1 );
                    switchToGameScreen = true;
                    levelCompletedAlert = false;
                    gameOverAlert = false;
                    super.levelStatus = false;
                    starcount = 0;
                } else if ( press( x, y, levelC.level3Button.getX(), levelC.level3Button.getY(),
                        levelC.level3Button.getW(), levelC.level3Button.getH() ) && SquareNinjaV16.mc.Button3Activate ) {
                    setLevel( this.LEVEL3 );
                    scoreLevel3Check = false;
                    levelC.level3Button.ShowHover3frame( 1 );
                    switchToGameScreen = true;
                    levelCompletedAlert = false;
                    gameOverAlert = false;
                    super.levelStatus = false;
                    starcount = 0;
                } else if ( press( x, y, levelC.BackSprite.getX(), levelC.BackSprite.getY(),
                        levelC.BackSprite.getWidth() + 25, levelC.BackSprite.getHeight() + 25 ) && super.backButtonPressed == false ) {
                    // Back starts the loader thread through switchDisplay; backButtonPressed
                    // blocks further level-screen input meanwhile.
                    switchToLoadScreen = true;
                    super.backButtonPressed = true;
                    switchDisplay();
                } else {
                    // A release that hits none of the controls is passed to the ad banner.
                    adInst.PointerbannerRelease( x, y );
                }
                break;
        }
    }

    public void handleAdScreenEvents( UserEvent event ) {
        int action = event.getAction();
        int x = event.getX();
        int y = event.getY();
        int keyCode = event.getKeyCode();
        String keyValue = event.getKeyValue();

        switch ( action ) {
            default:
                break;
        }
    }

    public void setLevel( int level ) {
        // Each level starts with three lives; level 1 from zero, levels 2 and 3 from the scores
        // saved when the previous level's OK was released. A value outside 1 to 3 changes nothing.
        if ( level == LEVEL1 ) {
            curLevel = LEVEL1;
            sc.setLevel( LEVEL1 );
            sc.Lives = 3;
            sc.setScoreZero(); // start
        } else if ( level == LEVEL2 ) {
            curLevel = LEVEL2;
            sc.setLevel( LEVEL2 );
            sc.Lives = 3;
            sc.Score = Score1;
        } else if ( level == LEVEL3 ) {
            curLevel = LEVEL3;
            sc.setLevel( LEVEL3 );
            sc.Lives = 3;
            sc.Score = Score2;
        }
    }

    /* ***** Only Helper methods *************************/
    private void paintBackGround( Graphics g ) {
        g.setColor( 0x000000 );
        g.fillRect( 0, 0, super.screenWidth, super.screenHeight );
    }

    private void paintHeader( Graphics g ) {
        g.drawImage( headerImage, headerX, headerY, Graphics.TOP | Graphics.LEFT );
    }

    private void paintExit( Graphics g ) {
        paintSprite( g, exitSprite, exitButtonX, exitButtonY );
    }

    /**
     * A sprite keeps its own position, so setting it right before paint lets one sprite be drawn
     * at different places.
     */
    private void paintSprite( Graphics g, Sprite sprite, int x, int y ) {
        sprite.setPosition( x, y );
        sprite.paint( g );
    }

    public void switchDisplay() {
        progressBarThread();
    }

    /* This method is called when you want to clean up resources pertained
     * to the game canvas when switching back to the MIDlet
     */
    public void nullObjects() {
        // Drops references so the images, sprites and game objects can be garbage collected;
        // levelC itself is kept but its images and buttons are cleared. After this the game and
        // level screens can no longer be drawn or moved, so it belongs where the canvas is left
        // for good.
        if ( headerImage != null ) {
            headerImage = null;
        }
        if ( pinkHeroImg != null ) {
            pinkHeroImg = null;
        }
        if ( blueHeroImg != null ) {
            blueHeroImg = null;
        }
        if ( levelcompleted != null ) {
            levelcompleted = null;
        }
        if ( ok != null ) {
            ok = null;
        }
        if ( gameover != null ) {
            gameover = null;
        }
        if ( retryimage != null ) {
            retryimage = null;
        }
        if ( congratsimage != null ) {
            congratsimage = null;
        }
        if ( cupimage != null ) {
            cupimage = null;
        }
        if ( cryimage != null ) {
            cryimage = null;
        }
        if ( levelFailedimage != null ) {
            levelFailedimage = null;
        }

        if ( exitSprite != null ) {
            exitSprite = null;
        }
        if ( levelSprite != null ) {
            levelSprite = null;
        }
        if ( okSprite != null ) {
            okSprite = null;
        }
        if ( retrySprite != null ) {
            retrySprite = null;
        }
        if ( super.cp != null ) {
            super.cp = null;
        }
        if ( super.event != null ) {
            super.event = null;
        }



        if ( bb1 != null ) {
            bb1 = null;
        }
        if ( bb2 != null ) {
            bb2 = null;
        }
        if ( bb3 != null ) {
            bb3 = null;
        }
        if ( bb4 != null ) {
            bb4 = null;
        }
        if ( bb5 != null ) {
            bb5 = null;
        }
        if ( bb6 != null ) {
            bb6 = null;
        }
        if ( rb1 != null ) {
            rb1 = null;
        }
        if ( rb2 != null ) {
            rb2 = null;
        }
        if ( rb3 != null ) {
            rb3 = null;
        }
        if ( rb4 != null ) {
            rb4 = null;
        }
        if ( rb5 != null ) {
            rb5 = null;
        }
        if ( rb6 != null ) {
            rb6 = null;
        }
        if ( s1 != null ) {
            s1 = null;
        }
        if ( s2 != null ) {
            s2 = null;
        }
        if ( j1 != null ) {
            j1 = null;
        }
        if ( sk1 != null ) {
            sk1 = null;
        }
        if ( sc != null ) {
            sc = null;
        }
        if ( levelC.level1ButtonImage != null ) {
            levelC.level1ButtonImage = null;
        }

        if ( levelC.level2ButtonImage != null ) {
            levelC.level2ButtonImage = null;
        }

        if ( levelC.level3ButtonImage != null ) {
            levelC.level3ButtonImage = null;
        }
        if ( levelC.levelBg != null ) {
            levelC.levelBg = null;
        }
        if ( levelC.BackImage != null ) {
            levelC.BackImage = null;
        }
        if ( levelC.BackSprite != null ) {
            levelC.BackSprite = null;
        }
        if ( levelC.level1Button != null ) {
            levelC.level1Button = null;
        }
        if ( levelC.level2Button != null ) {
            levelC.level2Button = null;
        }
        if ( levelC.level3Button != null ) {
            levelC.level3Button = null;
        }
        if ( levelC.levelBG != null ) {
            levelC.levelBG = null;
        }
        if ( adInst != null ) {
            adInst = null;
        }
    }

    public void nullPlayers() {
        // For each sound player present, sends action 4 through runAudioAction and then calls its
        // nullObjects; the fields in the base class keep their references.
        if ( super.samecolor != null ) {

            super.samecolor.runAudioAction( 4 );

            super.samecolor.nullObjects();


        }
        if ( super.oppcolor != null ) {

            super.oppcolor.runAudioAction( 4 );

            super.oppcolor.nullObjects();
        }
        if ( super.positive != null ) {
            super.positive.runAudioAction( 4 );
            super.positive.nullObjects();
        }

        if ( super.negative1 != null ) {
            super.negative1.runAudioAction( 4 );
            super.negative1.nullObjects();
        }
    }

    //Ad Stuff here
    insertAd adInst;

    public boolean press( int x, int y, int bx, int by, int bw, int bh ) {
        // Strict bounds, so edges don't count: bx 10 and bw 20 accept x from 11 to 29.
        if ( ( x > bx ) && ( x < bx + bw )
                && ( y > by ) && ( y < by + bh ) ) {
            return true;
        }
        return false;
    }
   
    /**
     * paintprogress is reset so drawProgress clears the screen once for this load. The loader
     * (MenuScreenThread) runs on its own thread. The mid ad is requested on the calling thread.
     */
    private void progressBarThread() {
        paintprogress = false;
        Thread th = new MenuScreenThread( this );
        th.start();

        // levelStatus is set by checkscore or getGameStatus and cleared by choosing a level or by
        // Retry.
        if ( super.levelStatus == true ) {
            SquareNinjaV16.ad.requestMidAd();
        }
        
    }

    /**
     * Reload step for the loading screen: readAllImages and then reActivate on SquareNinjaV16.mc,
     * in that order.
     */
    final void load() {

        SquareNinjaV16.mc.readAllImages();
        SquareNinjaV16.mc.reActivate();

    }

    /*
    drawProgress()
    Paramaters : Graphics g
    Displays the progress graphics while the screens are loading.
     */
    private void drawProgress( Graphics g ) {

        // The full-screen clear happens once per load; later frames repaint only the sprite and
        // the strip below it, so the rest of the screen stays as cleared.
        if ( paintprogress == false ) {
            paintprogress = true;
            g.setColor( 0x000000 );
            g.fillRect( 0, 0, super.screenWidth, super.screenHeight );
        }
        progressBarSprite.paint( g );
        // Sprite.nextFrame wraps from the last frame back to the first, so the sprite cycles for
        // as long as the loading screen is drawn.
        progressBarSprite.nextFrame();
        // The area under the sprite is filled black again before the text so the string is redrawn
        // on a clean background each frame.
        g.setColor( 0x000000 );
        g.fillRect( progressBarSprite.getX(), progressBarSprite.getY() + 50, progressBarSprite.getX() + 300, progressBarSprite.getY() + 200 );
        g.setColor( 0xffffff );
        g.drawString( "Please Wait,..", super.screenWidth / 2, progressBarSprite.getY() + 55, Graphics.TOP | Graphics.HCENTER );
    }
}
