/*
 * Moves one game box along a path produced by a Randompath, either across the screen ("LR" style)
 * or up and down, and draws its sprites. Each frame, runStateMachine advances the box through
 * IDLE, MOVING and BLAST, and doPaint draws whatever that state shows. Touch and hero collisions
 * are recorded as flags by chkCollision and handled on the next state-machine tick. The owner must
 * assign BoxSprite, HeroCollisionPointSprite and HideSprite before calling initSquareBox, then
 * call Start to launch the box.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class SquareBox{

    /**
     * Frame rate passed to Randompath.initRand in initSquareBox.
     */
    int frameRate = 30; 
    /**
     * Seed built from the current time plus RandSeedOffset, so boxes set up in the same
     * millisecond still get different paths.
     */
    int RandSeed = 123;
    int RandSeedOffset;
    int X,Y;
    int W,H,Xoff,Yoff;    
    int startX=0;
    int endX=0;
    int startY=0;
    int endY=0;    
    /**
     * Direction copied from randpath on every tick; 0 and 1 are horizontal, while 2 and 3 are used
     * by vertical boxes.
     */
    int Dir=0;        
    public final int LEFTDIR = 1;
    public final int RIGHTDIR =0;
        
    public final int IDLE=0;
    public final int MOVING=1;        
    public final int BLAST=2;
    public final int BOX_CP=0;
    public final int BOX_BODY=1;    
    /**
     * Current state; runStateMachine moves it IDLE -> MOVING -> (BLAST ->) IDLE.
     */
    int STATE=IDLE;
    int randDur=0;
    int rVal = 0;
    int framecnt = 0;
    String boxName;
    String pathStyle;
    Random rand = null;
    Randompath randpath = null;       
    boolean BoxSpriteVisible = false;    
    Sprite BoxSprite;
    Sprite HeroCollisionPointSprite;    
    Sprite HideSprite;    
    
    /**
     * Both collision flags are latched by chkCollision, consumed by the MOVING case of
     * runStateMachine and cleared again by initXY.
     */
    boolean collisionWithHeroAsFood = false; 
    boolean collisionWithFinger = false;     
    int hcpX,hcpY;
    int hcpW,hcpH;
    int hcpXoff,hcpYoff;
    private int MaxDur;
    private int MinDur;
    /**
     * Static and copied from SquareNinjaV16 in every constructor, so SquareNinjaV16 must have its
     * screen size before any box is built, or every path is computed for a 0x0 screen.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;    
    /**
     * Lane index set by Start; initXY multiplies it by a tenth of the screen height (LR) or width
     * (vertical) to get the start row or column.
     */
    int startOff;
    boolean startRunning = false;
    boolean isHero = false;

    gameCanvas gc;
    
    public SquareBox(String boxname,String style){       
        // Together with MinDur, bounds the random off-screen lead-in to 100..500 pixels in initXY.
        MaxDur = 5;
        MinDur = 1;
        screenWidth = SquareNinjaV16.screenWidth;
        screenHeight = SquareNinjaV16.screenHeight;
        boxName = boxname;        
        pathStyle = style;                        
    }
    public boolean isHero(){
        return isHero;
    }
    /**
     * Creates the path and Random, caches the box size and resets to a hidden IDLE state; it reads
     * the sprites, so they must be set first.
     */
    public void initSquareBox(int seedOffset){
        RandSeedOffset = seedOffset;        
        try{
            // The short pause makes consecutive calls read different millisecond values for the
            // seed.
            Thread.sleep(25);
        }catch(Exception e){        
        }        
        RandSeed = (int)System.currentTimeMillis() + RandSeedOffset;
        randpath = new Randompath(RandSeed);
        // last argument selects the path mode: 10 for left-right boxes, 3 otherwise
        if("LR".equals(pathStyle))
            randpath.initRand(screenWidth,screenHeight,startX,startY,endX,endY,frameRate,RandSeed,10);
        else
            randpath.initRand(screenWidth,screenHeight,startX,startY,endX,endY,frameRate,RandSeed,3);            
        // Built only once per box; initXY reseeds it on every run instead of creating a new one.
        if(rand == null)
            rand = new Random(RandSeed);        
        W = BoxSprite.getWidth();
        H = BoxSprite.getHeight();
        Xoff = W / 2;
        Yoff = H / 2;            
        HeroCollisionPointSprite.setVisible(false);
        BoxSprite.setVisible(false);
        BoxSpriteVisible = false;
        startRunning = false;
        STATE = IDLE;        
        initXY();
    }
    /**
     * A 640-pixel-wide screen gets speed + 2, a 400-pixel screen gets the speed as given, and any
     * other width leaves the path speed untouched.
     */
    public void SetSpeed(int speed)
    {
        if(screenWidth == 640)
        {
            speed = speed+2;     
            randpath.setSpeed(speed);                
        }
        else if(screenWidth == 400)
            randpath.setSpeed(speed);        
    }

    /**
     * Only arms the box; the IDLE case picks it up on the next tick and uses this lane through
     * initXY.
     */
    public void Start(int off){
        startOff = off;
        startRunning = true;        
    }
    public void Stop(){
        startRunning = false;     
        BoxSprite.setVisible(startRunning);
        HeroCollisionPointSprite.setVisible(startRunning);                    
        HideSprite.setVisible(startRunning);                    
    }
    /**
     * Picks fresh start and end points for one run, places the box at one end, passes the points
     * to randpath and resets the collision state.
     */
    public void initXY(){
        rand.setSeed((int)System.currentTimeMillis() + RandSeed);
        if("LR".equals(pathStyle)){
            rVal = rand.nextInt(MaxDur-MinDur + 1);        
            // nextInt(5) gives 0..4, so rVal is 100..500; for example, 2 gives 300, and on a
            // 400-wide screen the box runs from x=-300 to x=700.
            rVal=(rVal + MinDur) * 100;
            startX= -rVal;
            endX=screenWidth + rVal;
            rVal = startOff;
            // For example, lane 3 on a 320-high screen gives startY = 3 * 32 = 96.
            rVal = rVal * (screenHeight/10);
            startY=rVal;
            endY=screenHeight + (screenHeight/10);        
            rVal = rand.nextInt(2);
            // LEFTDIR starts at endX and RIGHTDIR at startX.
            if(rVal==0){        
                randpath.Dir=LEFTDIR;
                X = endX;
                Y = startY;
            }else{
                randpath.Dir=RIGHTDIR;
                X = startX;
                Y = startY;
            }
        } else {
            rVal = rand.nextInt(MaxDur-MinDur + 1);        
            rVal=(rVal + MinDur) * 100;
            startY= -rVal;
            endY=screenHeight + rVal;
            rVal = startOff;
            rVal = rVal * (screenWidth/10);
            startX=rVal;
            endX=screenWidth + (screenWidth/10);        
            rVal = rand.nextInt(2);
            if(rVal==0){        
                // Dir 2 starts at the bottom (endY) and Dir 3 at the top (startY).
                randpath.Dir=2;
                X = startX;
                Y = endY;
            }else{
                randpath.Dir=3;
                X = startX;
                Y = startY;
            }
        }
        randpath.setXVal(X);            
        randpath.setYVal(Y);        
        randpath.initRand(startX,startY,endX,endY);
        randpath.setSeed((int)System.currentTimeMillis() + RandSeed);        
        hcpW = HeroCollisionPointSprite.getWidth();
        hcpH = HeroCollisionPointSprite.getHeight();
        // Centres the collision-point sprite inside the box; for example, a 40-pixel box with a
        // 10-pixel point gives an offset of 20 - 5 = 15.
        hcpXoff = (BoxSprite.getWidth() / 2) - hcpW/2;            
        hcpYoff = (BoxSprite.getHeight() / 2) - hcpH/2;            
        collisionWithHeroAsFood = false;
        collisionWithFinger = false;
        isHero = false;        
    }

    public void doMovements(){
       runStateMachine();
    }
    public void SetX(int x){
        X = x;
    }
    public void SetY(int y){
        Y = y;
    }
    public boolean getVisibility(){
        return BoxSpriteVisible ;
    }
    /**
     * Call once per frame before doPaint; doPaint relies on STATE and framecnt as set here.
     */
    public void runStateMachine(){  
        switch(STATE)
        {        
            case IDLE:
                if(startRunning == false){
                    STATE = IDLE;
                    BoxSprite.setVisible(startRunning);
                    HeroCollisionPointSprite.setVisible(startRunning);                    
                    break;
                }
                // initXY runs again on every launch, so each run gets a new length, direction and
                // path.
                initXY();
                randpath.Start();    
                randpath.getRandomPath();
                X = randpath.X;
                Y = randpath.Y;
                hcpX = X + hcpXoff;
                hcpY = Y + hcpYoff; 
                Dir = randpath.Dir;
                STATE = MOVING;        
                BoxSprite.setVisible(true);
                HeroCollisionPointSprite.setVisible(true);
                break;        

            case MOVING:                
                if(startRunning == false){
                    STATE = IDLE;
                    BoxSprite.setVisible(startRunning);
                    HeroCollisionPointSprite.setVisible(startRunning);
                    break;
                }
                // Being eaten by the hero is checked before a finger touch, so if both flags are
                // set in the same frame, the blast wins.
                if(collisionWithHeroAsFood){
                    BoxSprite.setVisible(false);
                    HeroCollisionPointSprite.setVisible(false);                    
                    HideSprite.setVisible(true);
                    HideSprite.setFrame(0);                    
                    randpath.Stop();
                    framecnt = 0;
                    STATE = BLAST;
                }     
                else if(collisionWithFinger)
                {
                    collisionWithFinger = false;
                    BoxSprite.setVisible(false);
                    // A touched box does not blast; it is marked as the hero, stops and returns to
                    // IDLE without the HideSprite.
                    isHero = true;
                    HeroCollisionPointSprite.setVisible(false);                    
                    randpath.Stop();
                    startRunning = false;   
                    STATE = IDLE;
                }
                else{
                    STATE = MOVING;        
                    randpath.getRandomPath();
                    X = randpath.X;
                    Y = randpath.Y;
                    Dir = randpath.Dir;
                    hcpX = X + hcpXoff;
                    hcpY = Y + hcpYoff;                                                          
                }               
                break;
            
            case BLAST:
                if(startRunning == false)
                {
                    STATE = IDLE;
                    framecnt = 0;
                    HideSprite.setVisible(startRunning);
                    HideSprite.setFrame(0);
                    break;
                }
                // framecnt counts 1..18 over 18 ticks, and the 19th tick ends the blast.
                if(framecnt < 18)
                {
                    framecnt++;
                    STATE = BLAST;                                        
                    break;
                }else{
                    // Moves the box and its collision point far off-screen so stale coordinates
                    // cannot match later checks.
                    X = -400;
                    Y = -400;
                    hcpX = X + hcpXoff;
                    hcpY = Y + hcpYoff;                     
                    startRunning = false;
                    HideSprite.setVisible(startRunning);                                        
                    STATE = IDLE;
                    break;
                }
        }        
    }
    
    public void doPaint( Graphics g ){
        // Nothing is drawn unless the box has been started, whatever its state.
        if(!startRunning)            
            return;
        if(STATE == BLAST)
        {
            paintSprite(g,HideSprite, X, Y);    
            // The blast animation steps on even counts 2, 4, ... 18, so it advances at most nine
            // frames, one every second tick.
            if((framecnt % 2) == 0 && framecnt != 0)
                HideSprite.nextFrame();
        }
        else if(STATE == MOVING)
        {
            paintSprite(g,BoxSprite, X, Y);    
            BoxSprite.nextFrame();        
        }
        if(HeroCollisionPointSprite.isVisible()){
            paintSprite(g,HeroCollisionPointSprite, hcpX, hcpY);    
        }
    }

    private void paintSprite(Graphics g, Sprite s, int x, int y){
        s.setPosition(x, y);
        s.paint(g);
    }    

    // BOX_CP: checks the hero against the box's collision point (box as food).
    // BOX_BODY: checks a touch point against the box body.
    public boolean chkCollision(int id,int herox,int heroy,int herow,int heroh)
    {
        // The hit flags stay latched, so after the first hit every later call returns false until
        // initXY clears them.
        boolean ret = false;
        switch (id)
        {
            case BOX_CP:
                // No check while the box is idle, blasting, already eaten,
                // its path is in state 0, or it has become the hero
                if(STATE == IDLE || STATE == BLAST || collisionWithHeroAsFood || randpath.State == 0 || isHero)
                    return ret;                
                // Tests the collision point's top-left corner and then its bottom-right corner
                // against the hero rectangle, with inclusive edges; for example, hcpX=100 is
                // inside a hero at x=90 with width 20 (90..110).
                if(hcpX>= herox && hcpX <= herox + herow)
                {
                    if(hcpY >= heroy && hcpY <= heroy + heroh)
                    {
                        collisionWithHeroAsFood = true;
                        ret = true;
                        break;
                    }
                }
                if((hcpX + hcpW) >= herox && (hcpX + hcpW) <= herox + herow)
                {
                    if((hcpY + hcpH) >= heroy && (hcpY + hcpH) <= heroy + heroh)
                    {
                        collisionWithHeroAsFood = true;
                        ret = true;      
                        break;
                    }
                }
            break;
            case BOX_BODY:
                // No check while the box is idle, blasting, already touched
                // or its path is in state 0
                if(STATE == IDLE || STATE == BLAST || collisionWithFinger || randpath.State == 0)
                    return ret;
                // Treats (herox, heroy) as a single touch point and tests it against the box
                // rectangle X..X+W by Y..Y+H, with inclusive edges.
                if(herox>= X && herox <= X + W)
                {
                    if(heroy >= Y && heroy <= Y + H)
                    {
                        collisionWithFinger = true;
                        ret = true;                     
                    }
                }        
            break;
            default:
            break;
        }//end of switch        
        return ret;
    }//end of chk collision

}
