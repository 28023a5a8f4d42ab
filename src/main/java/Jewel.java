/*
 * Drives one collectible sprite that crosses the screen along a Randompath, either horizontally or
 * vertically, and reports when a hero rectangle touches it. Start only raises a flag; the next
 * runStateMachine call, reached through doMovements, picks fresh end points in initXY, starts the
 * path and shows the sprites. Each later call copies the path's X, Y and Dir. The run returns to
 * IDLE when the path ends, Stop is called or chkCollision has flagged a hit.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Jewel {
	
		/**
		 * Neither sprite is assigned here, so callers must set both before initJewel, which calls
		 * setVisible on JewelSprite, and before any state-machine or paint call.
		 */
		Sprite JewelSprite,JewelCollisionPointSprite;	
		
		int frameRate=30;
		int RandSeed=123,RandSeedOffset;
		int X,Y,W,H,Xoff,Yoff,Dir=0;
		int startX=0,endX=0,startY=0,endY=0;
		public final int IDLE=0,MOVING=1,JEWEL_CP=0;
		int STATE=IDLE;
		int randDur=0,rVal=0,MovDur=0;
		
		String JewelCharName;
		String pathStyle;
		Random rand=null;
		Randompath randpath=null;
		boolean JewelSpriteVisible=false;
		
		/**
		 * Set by chkCollision on a hit and consumed by the next MOVING step; while it is true,
		 * further collision checks return false.
		 */
		boolean collisionWithHeroAsFood=false;
		int hcpX;
		int hcpY;
		int hcpW;
		int hcpH;
		int hcpXoff;
		int hcpYoff;
		private int MaxDur=5,MinDur=1;
		
		/**
		 * Static, so every Jewel shares the size copied from SquareNinjaV16 by the latest
		 * constructor call.
		 */
		private static int screenWidth;
		private static int screenHeight;
		
		boolean startRunning=false;
		
		
		//-----------------------------------------------------------------------------------------------
	//Constructor	
	public Jewel(String SpriteName,String AnimStyle)
		{
			screenWidth=SquareNinjaV16.screenWidth;
			screenHeight=SquareNinjaV16.screenHeight;
			
			JewelCharName=SpriteName;
			pathStyle=AnimStyle;
					
		}
	//___________________________________________________________________________________________
		   public void initJewel(int seedOffset) {
				 //---------------Initialize Randoms----------------		
					this.RandSeedOffset=seedOffset;	
					try{
						// The 25 ms pause moves the clock on, so jewels initialised back to back
						// get different time-based seeds even with equal offsets.
						Thread.sleep(25);
						}catch(Exception ex){}
					RandSeed=(int)System.currentTimeMillis()+RandSeedOffset;
					
				 randpath=new Randompath(RandSeed);
				   // last argument is the Randompath style code
				   if(pathStyle=="LR")
					   randpath.initRand(screenWidth,screenHeight,startX,startY,endX,endY,frameRate,RandSeed,9);
				   else
					   randpath.initRand(screenWidth,screenHeight,startX,startY,endX,endY,frameRate,RandSeed,11);  
				   randpath.Start();		 
				 //-------------------------------------------------
					if(rand==null)
						rand=new Random(RandSeed);
					STATE=IDLE;
					JewelSprite.setVisible(false);
					JewelSpriteVisible=false;
					startRunning=false;
					initXY();
				   }
		   //_____________________________________________________________________	
			public void SetSpeed(int speed) {
				// Speed is raised by 2 on 640-wide screens and passed unchanged on 400-wide ones;
				// any other width leaves the path speed untouched. randpath must already exist, so
				// call this after initJewel.
				if(screenWidth==640)
				{
					speed=speed+2;
					randpath.setSpeed(speed);
				}
				else if(screenWidth==400)
					randpath.setSpeed(speed);
			}
			//-----------------------------------------------------------------------------------------------
			public void Start()
			{
				startRunning=true;
					
			}
			public void Stop()
			{
				startRunning=false;
				JewelSprite.setVisible(false);
                JewelCollisionPointSprite.setVisible(false);   	
			}
		   //-----------------------------------------------------------------------------------------------
		 public void initXY() {
			
			 rand.setSeed((int)System.currentTimeMillis()+RandSeed);
			 // style and direction values are Randompath codes
			 if(pathStyle=="LR") {
				 // nextInt(5) gives 0..4, so rVal becomes 100..500; with 300 on a 400-wide screen
				 // the jewel spans x=-300 to x=700 and starts off screen.
				 rVal=rand.nextInt(MaxDur-MinDur+1);
				 rVal=(rVal+MinDur)*100;
				 startX=-(rVal);
				 endX=screenWidth+rVal;
				 // startY is one of nine rows in tenth-of-height steps, for example 0..192 in
				 // steps of 24 on a 240-high screen.
				 rVal=rand.nextInt(9);
				 rVal=rVal*(screenHeight/10);
				 startY=rVal+0;
				 endY=screenHeight+(screenHeight/10);
                 rVal=rand.nextInt(2);
				 
				 if(rVal==0)
				 {
					 randpath.setStyle(9);
					 randpath.Dir=1;
					 X=endX;
					 Y=startY;   
				 }
				 else
				 {
					 randpath.setStyle(8);
					 randpath.Dir=0;
					 X=startX;
					 Y=startY;
				 }
			 }
			 else
			 {
				 rVal=rand.nextInt(MaxDur-MinDur+1);
				 rVal=(rVal+MinDur)*100;
				 startY=-(rVal);
				 endY=screenHeight+(rVal);
				 rVal=rand.nextInt(9);
				 rVal=rVal*(screenWidth/10);
				 startX=rVal+0;
				 endX=screenWidth+(screenWidth/10);
                 rVal=rand.nextInt(2);
				 
				 if(rVal==0)
				 {
					 randpath.setStyle(11);
					 randpath.Dir=3;
					 X=startX;
					 Y=startY;   
				 }
				 else
				 {
					 randpath.setStyle(5);
					 randpath.Dir=2;
					 X=startX;
					 Y=endY;
				 }
			 }
		 
			 randpath.setXVal(X);
			 randpath.setYVal(Y)	;	 
			 randpath.initRand(startX,startY,endX,endY);
			 randpath.setSeed((int)System.currentTimeMillis());
			 
			//Offset number generate
	    		hcpXoff=JewelSprite.getWidth()*35/100;
	    		hcpYoff=JewelSprite.getHeight()*33/100;
	    		hcpX=X+hcpXoff;
	    		hcpY=Y+hcpYoff;
	    		// hcpW and hcpH use the whole sprite size, so the tested box reaches past the
	    		// sprite's right and bottom edges by the offsets.
	    		hcpW=JewelSprite.getWidth();
	    		hcpH=JewelSprite.getHeight();
	    		collisionWithHeroAsFood=false;
				//---------------
			}
		 public void doMovements()
		 {
			runStateMachine();	
		 }
		 
		 public void SetX(int x) {
			X=x;
		}
		 public void SetY(int y) {
			Y=y;
		}
		 
		 public boolean getVisibility()
			{
				return JewelSpriteVisible;
			}
		 public void runStateMachine()
		 {
		 	switch(STATE)
			{
			case IDLE:
				{ 
					if(startRunning)
					{
						initXY();		
						randpath.Start();
						randpath.getRandomPath();
						STATE=MOVING;
						JewelSprite.setVisible(true);
						JewelCollisionPointSprite.setVisible(true);
					}
					else
					{
						STATE=IDLE;
						JewelSprite.setVisible(false);
						JewelCollisionPointSprite.setVisible(false);	
					}
					
				}
				break;
			case MOVING:
				{
					// A hit ends the run here and clears the flag, so chkCollision can report a
					// hit again on the next run.
					if(collisionWithHeroAsFood)
					{
						collisionWithHeroAsFood=false;
						JewelSprite.setVisible(false);
                        JewelCollisionPointSprite.setVisible(false);
						randpath.Stop();	
				   		startRunning=false;
						STATE=IDLE;
					}
					else
					{
						// path state 0: the path has finished
						if((randpath.State==0) || !startRunning)
						{
							JewelSprite.setVisible(false);
	                        JewelCollisionPointSprite.setVisible(false);   
	                        randpath.Stop();	
					   		startRunning=false;
							STATE=IDLE;
						}
						else
						{
							// Only this branch advances the path; X, Y and Dir are copied so
							// painting and collision use the latest step.
							STATE=MOVING;
							randpath.getRandomPath();
							X=randpath.X;
					 		Y=randpath.Y;
					 		Dir=randpath.Dir;
						}
					}
				}
				break;	
			}//END of Switch
		}
		 //-----------------------------------------------------------------------------------------------
		 public void doPaint(Graphics g) {
			if (!startRunning) return;
					//---------------------------------Food Sprite---------------------------------
					  if(STATE==MOVING)
			    		    {
			    		    	 paintSprite(g, JewelSprite, X, Y);
			    		     }
			    						    	   
		    	   //-------------------------Food Collision Point
			      if(JewelCollisionPointSprite.isVisible())
			         {
			        	    // hcpX and hcpY follow X and Y only here, so chkCollision tests the
			        	    // position from the last paint.
			        	    hcpX=X+hcpXoff;
				    	    hcpY=Y+hcpYoff;
				    	    paintSprite(g, JewelCollisionPointSprite, hcpX, hcpY);	        
			         }
		}
		 private void paintSprite(Graphics g, Sprite c, int x, int y) {
				c.setPosition(x, y);
				c.paint(g);
			}
			
		 //Collision Check
		 public boolean chkCollision(int Index,int HeroX,int HeroY,int HeroW,int HeroH)
			{
	    		boolean Status=false;
	    		switch(Index)
	    		{
	    		  case JEWEL_CP:
	    		      {
	    			   	// No hit is reported while idle, after a hit not yet consumed by
	    			   	// runStateMachine, or once the path has finished.
	    			   	if(STATE==IDLE || collisionWithHeroAsFood)
	    			    	return false;
	    			    
		    		   if(randpath.State==0)
		    			   return false;
	    			    
			    		      // First tests whether the collision point lies in the hero
			    		      // rectangle, then whether the hero's top-left corner lies in the
			    		      // jewel box; hcp (50,60) against hero (40,50,20,20) matches the
			    		      // first test. Edges count as inside.
			    		      if((hcpX>=HeroX && hcpX<=HeroX+HeroW) && (hcpY>=HeroY && hcpY<=HeroY+HeroH))    				
				     				{
				    	  			  collisionWithHeroAsFood=true;
				     				  Status = true;
				     				}
			     			  else if((HeroX>=hcpX && HeroX<=hcpX+hcpW) && (HeroY>=hcpY && HeroY<=hcpY+hcpH))
					    		  {
					     				collisionWithHeroAsFood=true;
					    		  		Status = true;	    		  			
					    		  }	    		  				    					
	    		      }
	    		     break;	    				
  		      }
    		return Status;
    	    }//CollisionCheck
			
} //END of Class
