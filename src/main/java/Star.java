/*
 * Moves one star sprite across the screen along a Randompath route and lets the hero catch it,
 * which plays a blast animation. The route is horizontal when pathStyle is "LR" and vertical
 * otherwise. The three sprites must be assigned before initStar is called. After that, Start sets
 * startRunning, and each tick doMovements steps the IDLE, MOVING and BLAST state machine, doPaint
 * draws the current sprite, and chkCollision raises collisionWithHeroAsFood, which the MOVING
 * state turns into a blast.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Star {
	
	/**
	 * Passed to Randompath.initRand along with the screen size and the seed.
	 */
	int frameRate	= 30;
	int RandSeed	= 123;
	int RandSeedOffset;
		
	int X,Y,W,H,Xoff,Yoff;
	int startX			= 0;
	int endX			= 0;
	int startY			= 0;
	int endY			= 0;
	int Dir				= 0;
	int	Height,Width;
	
	/**
	 * State values for STATE; runStateMachine moves IDLE to MOVING, MOVING to BLAST or back to
	 * IDLE, and BLAST to IDLE.
	 */
	public final int IDLE		= 0;
	public final int MOVING		= 1;
	public final int BLAST		= 2;
    /**
     * The only layer ID chkCollision tests; any other ID returns false.
     */
    public final int STAR_CP	= 0;    
	
	int STATE			= IDLE;
	
	int randDur			= 0;
	int rVal			= 0;
	int framecnt		= 0;
	
	
	String LifeCharName;	
	String pathStyle;
    
	Random rand			= null;	
	Randompath randpath = null;
		
	boolean StarSpriteVisible 	= false;
	Sprite StarSprite;			//Star Sprite	
    Sprite StarCollisionPointSprite;   
    Sprite BlastSprite;         //Blast of the Star Sprite
    
    /**
     * Set by chkCollision, read by the MOVING state to start the blast, cleared again by initXY,
     * so a star counts as hit at most once per run.
     */
    boolean collisionWithHeroAsFood = false;   
    
    //hcp = Hero Collision Points
    int hcpX;
    int hcpY;
    int hcpW;
    int hcpH;
    int hcpXoff;
    int hcpYoff;
	
	/**
	 * Bound the random off-screen margin in initXY, where the draw lies in MinDur..MaxDur and is
	 * multiplied by 100, giving 100 to 500 pixels.
	 */
	private int MaxDur,MinDur;
	private static int screenWidth;
	private static int screenHeight;	
	
	boolean startRunning = false;
		
	/**
	 * The screen size goes into static fields shared by every Star. The sprites are not created
	 * here.
	 */
	public Star(String nm, String ps) {
		
		MaxDur				= 5;
		MinDur				= 1;		
		screenWidth		= SquareNinjaV16.screenWidth;
		screenHeight	= SquareNinjaV16.screenHeight;
		LifeCharName	= nm;
		pathStyle		= ps;		
		}
	
	/**
	 * Seeds a new Randompath and Random, hides the star and picks a first route through initXY.
	 * StarSprite must already be set, because this method reads it.
	 */
	public void initStar(int RandSeedOffset) {
		
		this.RandSeedOffset = RandSeedOffset;
		
		try {
			Thread.sleep(25);
		} catch (Exception e) {}
		
		// The seed is the millisecond clock, read after the 25 ms pause, plus the caller's offset.
		RandSeed 			= (int)System.currentTimeMillis() + this.RandSeedOffset;
		
		randpath = new Randompath(RandSeed);
		
        // last argument is the Randompath path style
        if (pathStyle == "LR") {
		randpath.initRand(screenWidth,screenHeight,startX,startY,endX,endY,frameRate,RandSeed,9);			
		} else {
		randpath.initRand(screenWidth,screenHeight,startX,startY,endX,endY,frameRate,RandSeed,11);        
        }
		
		randpath.Start();
		
		// rand is created only on the first call; later calls reuse it, and initXY reseeds it
		// anyway.
		if (rand == null) {
			rand = new Random(RandSeed);
		} 
		
		STATE = IDLE;
		StarSprite.setVisible(false);
		StarSpriteVisible = StarSprite.isVisible();	
		
		startRunning =false;
		initXY();
			
	}
	
	/**
	 * A 640-wide screen gets the speed plus 2, a 400-wide screen gets it as given, and any other
	 * width leaves the path speed unchanged.
	 */
	public void SetSpeed(int spd) {					

		if (screenWidth == 640) {
			
			spd	+= 2;
			randpath.setSpeed(spd);
			

		} else
		if (screenWidth == 400) {
			randpath.setSpeed(spd);
		}
	}
	
	public void Start() {
		startRunning = true;
	}
	
	/**
	 * Clearing startRunning makes the next MOVING tick stop the path and drop to IDLE, and makes
	 * doPaint draw nothing.
	 */
	public void Stop() {
		
        startRunning    = false;
		StarSprite.setVisible(false);
        StarCollisionPointSprite.setVisible(false);
        BlastSprite.setVisible(false);		
		 
		
	}
	
	/**
	 * Picks a fresh route and starting corner. For "LR", a draw of 2 gives rVal (2+1)*100 = 300,
	 * so on a 640-wide screen startX is -300 and endX is 940. Either way the star starts
	 * off-screen.
	 */
	public void initXY() {
		
		rand.setSeed((int)System.currentTimeMillis() + RandSeed);	
        if (pathStyle == "LR") {
        		
        rVal		= rand.nextInt(MaxDur - MinDur + 1);
		rVal 		+= MinDur;
		rVal		*= 100;
		
		startX		= -rVal;
		endX		= screenWidth  + rVal;				
		
		// Starting row in tenths of the screen height: on a 360-high screen this is 0 to 288 in
		// steps of 36.
		rVal		= rand.nextInt(9);//0 to 8
		rVal		*= (screenHeight/10);
		
		startY		= rVal;		
		endY		= screenHeight + (screenHeight/10);
		
		rVal		= rand.nextInt(2);
		
		// Randompath style and direction codes
		if (rVal == 0) {
			randpath.setStyle(9);
			randpath.Dir = 1;
			X 			= endX;
			Y  			= startY;
		} else {	
			randpath.setStyle(8);
			randpath.Dir = 0;
			X 			= startX;
			Y  			= startY;
		}
        } else {
        
        // The vertical route mirrors the horizontal one, with the margin applied to Y and the
        // random column taken from tenths of the width.
        rVal        = rand.nextInt(MaxDur - MinDur + 1);
        rVal        += MinDur;
        rVal        *= 100;
        
        startY      = -rVal;
        endY        = screenHeight  + rVal;             
        
        rVal        = rand.nextInt(9);//0 to 8
        rVal        *= (screenWidth/10);
        
        startX      = rVal;     
        endX        = screenWidth + (screenWidth/10);
        
        rVal        = rand.nextInt(2);
        
        // A draw of 0 starts above the top at startY; otherwise the star starts below the bottom
        // at endY.
        if (rVal == 0) {
            randpath.setStyle(11);
            randpath.Dir = 3;
            X           = startX;
            Y           = startY;
        } else {    
            randpath.setStyle(5);
            randpath.Dir = 2;
            X           = startX;
            Y           = endY;
        }                        
        
        }                  
                	
		randpath.setXVal(X);
		randpath.setYVal(Y);		
		randpath.initRand(startX,startY,endX,endY);
		randpath.setSeed((int)System.currentTimeMillis());        
        
        // The collision point is inset 35% of the sprite size, so a 40 px sprite gets a 14 px
        // offset.
        hcpXoff = StarSprite.getWidth() * 35/100;
        hcpYoff = StarSprite.getHeight() * 35/100;	
        
        
        hcpX    = X + hcpXoff;
        hcpY    = Y + hcpYoff;
        
        // The box used by the second test in chkCollision is the full sprite size, placed at the
        // inset point.
        hcpW    = StarSprite.getWidth();
        hcpH    = StarSprite.getHeight();
        collisionWithHeroAsFood     = false;  	
	}

	public void doMovements() {
		
		runStateMachine();
	}
	
	public void SetX(int x) { X = x; }	
	public void SetY(int y) { Y = y; }
	
	public boolean	getVisibility()	{
		
		return StarSpriteVisible;
		
	}
	
	/**
	 * Called once per tick through doMovements; each case sets the next STATE and the sprite
	 * visibility for doPaint.
	 */
	public void runStateMachine() {
		
		switch(STATE) {
		
		case IDLE:
		{
			if (startRunning) {
				// Each launch draws a new route, so consecutive runs differ.
				initXY();
				randpath.Start();			
				randpath.getRandomPath();
				STATE = MOVING;		
				StarSprite.setVisible(true);
				StarSpriteVisible = StarSprite.isVisible();				
				
				StarCollisionPointSprite.setVisible(true);		
			}
			else {
				STATE = IDLE;
				StarSprite.setVisible(false);
				StarCollisionPointSprite.setVisible(false);
			}
		}
		break;
		
		case MOVING:		
				
			// A hit hides the star, shows blast frame 0 and freezes the path, so X and Y stay
			// where the hit happened.
			if (collisionWithHeroAsFood ) {
			    
				StarSprite.setVisible(false);	
			    StarCollisionPointSprite.setVisible(false);
                BlastSprite.setVisible(true);
                BlastSprite.setFrame(0);
                

                randpath.Stop();
				framecnt= 0;
				STATE   = BLAST;		
				return;				
			}
			else {
				
				// Randompath state 0 means the path is idle
				if (randpath.State == 0
				|| 	startRunning == false) {
					StarSprite.setVisible(false);
                    StarCollisionPointSprite.setVisible(false);
					randpath.Stop();
					// Clearing startRunning stops IDLE from relaunching on the next tick; a new
					// run needs another Start call.
					startRunning	= false;
					STATE 			= IDLE;
					return;
				}
				STATE			= MOVING;
				// Position and direction are copied from the path each tick, after it has advanced
				// one step.
				randpath.getRandomPath();
				X 				= randpath.X;
				Y 				= randpath.Y;
				Dir 			= randpath.Dir;	
            }		
		break;
		
		case BLAST:			
			if (!startRunning) {
				STATE = IDLE;
				framecnt = 0;
				BlastSprite.setVisible(false);
				BlastSprite.setFrame(0);
                
				break;
			} 
			
			// The blast lasts 18 counted ticks, and it ends on the following one. doPaint advances
			// the blast frame on each paint.
			if (framecnt < 18) {
				framecnt++;
				STATE = BLAST;
			} else {
                                
				hcpX    = X + hcpXoff;
				hcpY    = Y + hcpYoff;
				// Ending the run here also makes doPaint return early, so nothing is drawn until
				// Start is called again.
				startRunning = false;
				BlastSprite.setVisible(false);
				STATE = IDLE;	
			}
		break;
		}
	}
	
	public void doPaint(Graphics g) {
				
		// Only one of the blast and the star is drawn, chosen by STATE. In IDLE neither is drawn,
		// even while running.
		if (!startRunning) { return; }
		
		if (STATE == BLAST) {
			
			paintSprite(g, BlastSprite, X, Y);
			BlastSprite.nextFrame();
		} else 
		if (STATE == MOVING) {
			paintSprite(g, StarSprite, X, Y);
			StarSprite.nextFrame();
		}
        
        // The collision point is recomputed from X and Y on each paint, so chkCollision tests the
        // position last painted.
        if (StarCollisionPointSprite.isVisible()) {
		// make the life Character Collision point follow the lifeCharSprite
	        
	        hcpX    = X + hcpXoff;
	        hcpY    = Y + hcpYoff;
	        
	        paintSprite(g, StarCollisionPointSprite,hcpX, hcpY);
        }
	}
	
	private void paintSprite(Graphics g,Sprite s,int sx,int sy) {
		
		s.setPosition(sx,sy);
		s.paint(g);
		
	}
    
    /**
     * Two inclusive-edge tests, for layer STAR_CP only. The first tests whether the inset point
     * lies inside the hero box. The second tests whether the hero's top-left corner lies inside
     * the star box at the inset point. Either test marks the star as hit.
     */
    public boolean	chkCollision(int layerID,int herox, int heroy, int herow, int heroh) {
		
        boolean ret = false;
    
        switch(layerID) {
        	      
            case STAR_CP:
            	// No hit while idle, after a hit in this run, or once the path has finished.
            	if (STATE == IDLE
               || collisionWithHeroAsFood
			    || randpath.State == 0
		        ) {
            		break;
            	}
            	//Star Movig
            	if (hcpX >= herox && hcpX <= herox + herow ) {
            	        
            		if (hcpY >= heroy && hcpY <= heroy + heroh) {
	                    
	                    collisionWithHeroAsFood = true;
	                    ret  = true;
	                    break;
            		}            		            	       
    	        }
            	
            	// Reached only when the first test did not return, because that test breaks out of
            	// the switch on a hit.
            	if (herox >= hcpX && herox <= hcpX + hcpW) {
                    
                if (heroy >= hcpY && heroy <= hcpY + hcpH) {
        	        	               
	            	       collisionWithHeroAsFood = true;
	                   ret  = true;
	        	        }
	            }
            
            break;
        }
    
        return ret;
    }

}
