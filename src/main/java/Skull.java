/*
 * Drives one skull enemy that crosses the screen on a random straight path supplied by a
 * Randompath, either horizontally or vertically depending on the style string. initSkull seeds the
 * random sources and sets up the path. The caller then calls Start, and runStateMachine is called
 * each frame to move the skull from IDLE into MOVING, copying positions from the path. A hit found
 * by chkCollision sets a flag that the next state-machine step turns into hiding the skull and
 * stopping it. doPaint draws the skull sprite and its collision-point sprite at the current
 * position.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Skull {

	int frameRate = 30;

	int RandSeed = 123;
	int RandSeedOffset;
	int X, Y, W, H, Xoff, Yoff;
	int startX = 0;
	int endX = 0;
	int startY = 0;
	int endY = 0;
	int Dir = 0;

	public final int IDLE = 0;
	public final int MOVING = 1;
	public final int BLAST = 2;
	public final int SKULL_CP = 0;
	int STATE = IDLE;


	int randDur = 0;
	int rVal = 0;
	int MovDur = 0;

	String SkullCharName, pathStyle;
	Random rand = null;
	Randompath randpath = null;



	boolean SkullSpriteVisible = false;
	Sprite SkullSprite;
	Sprite SkullCollisionPointSprite;

	boolean collisionWithHeroAsFood = false;

	int hcpX, hcpY, hcpW, hcpH, hcpXoff, hcpYoff;

	private int MaxDur;
	private int MinDur;
	/**
	 * Static, so every Skull shares the dimensions copied from SquareNinjaV16 by the last
	 * constructor call.
	 */
	private static int screenWidth;
	private static int screenHeight;
  boolean startRunning=false;
  int count=0;
  int framecnt=0;

	public Skull(String name, String style) {
		MaxDur = 5;
		MinDur = 1;
		screenWidth = SquareNinjaV16.screenWidth;
		screenHeight = SquareNinjaV16.screenHeight;
		SkullCharName = name;
		pathStyle = style;
	}

	public void initSkull(int seedOffset) {
		RandSeedOffset = seedOffset;
// The short sleep moves the clock between calls, so skulls initialised back to back get different
// time-based seeds.
try{
 Thread.sleep(25);
 }catch(Exception e){}
		RandSeed = (int) System.currentTimeMillis() + RandSeedOffset;
		randpath = new Randompath(RandSeed);
		if ("LR".equals(pathStyle)) {
			randpath.initRand(screenWidth, screenHeight, startX, startY, endX, endY, frameRate, RandSeed, 9);
		}
		else {
			randpath.initRand(screenWidth, screenHeight, startX, startY, endX, endY, frameRate, RandSeed, 11);
		}

		randpath.Start();

		// The Random is created only once; later runs re-seed it in initXY instead.
		if (rand == null) rand = new Random(RandSeed);
		STATE = IDLE;
		SkullSprite.setVisible(false);
		SkullSpriteVisible = false;
	  startRunning=false;
		initXY();
	}
	/**
	 * Changes speed only for screen widths 640 (two faster) and 400; other widths keep the path's
	 * current speed.
	 */
	public void SetSpeed(int speed) {
	 if(screenWidth==640){
         randpath.setSpeed(speed+2);
	 }
	 else if(screenWidth==400)randpath.setSpeed(speed);
	}
	public void Start() {
		startRunning = true;
	}

	public void Stop() {
		startRunning = false;
		SkullSprite.setVisible(false);
		SkullCollisionPointSprite.setVisible(false);
	}

	public void initXY() {
		// Re-seeding from the clock on every run gives each crossing a fresh start point and
		// direction.
		rand.setSeed((int) System.currentTimeMillis() + RandSeed);
			if ("LR".equals(pathStyle)) {
				// rVal is 0..4, so the off-screen margin is 100..500 px; with margin 300 on a
				// 400-wide screen the path runs from -300 to 700.
				rVal = rand.nextInt(MaxDur-MinDur+1);
				rVal = (rVal +MinDur) * 100;
				startX = -rVal;
				endX = screenWidth + rVal;

				// Rows are whole tenths of the height from 0 to 8, so a 640-high screen gives
				// starts of 0, 64, ... 512.
				rVal = rand.nextInt(9);
				rVal = rVal * (screenHeight / 10);
				startY = rVal;
				endY = screenHeight + (screenHeight / 10);

				// pick a random horizontal direction
				rVal = rand.nextInt(2);
				// Choice 0 starts at the far right edge (style 9, Dir 1), and choice 1 starts off
				// the left edge (style 8, Dir 0).
				if (rVal == 0) {
					randpath.setStyle(9);
					randpath.Dir = 1;
					X = endX;
					Y = startY;
				}
				else {
					randpath.setStyle(8);
					randpath.Dir = 0;
					X =  startX;
					Y = startY;
				}

			}
			else {
				rVal = rand.nextInt(MaxDur-MinDur+1);
				rVal = (rVal +MinDur) * 100;
				startY = -rVal;
				endY = screenHeight + rVal;

				rVal = rand.nextInt(9);
				rVal = rVal * (screenWidth / 10);
				startX = rVal;
				endX = screenWidth + (screenWidth / 10);

				// pick a random vertical direction
				rVal = rand.nextInt(2);
				// Choice 0 starts above the screen moving down (style 11, Dir 3), and choice 1
				// starts below moving up (style 5, Dir 2).
				if (rVal == 0) {
					randpath.setStyle(11);
					randpath.Dir = 3;
					X = startX;
					Y = startY;
				}
				else {
					randpath.setStyle(5);
					randpath.Dir = 2;
					X = startX;
					Y = endY;
				}
			}
			randpath.setXVal(X);
			randpath.setYVal(Y);
			randpath.initRand(startX, startY, endX, endY);

			randpath.setSeed((int)System.currentTimeMillis());

			// The collision point sits 35% across and 25% down the sprite; a 40x40 sprite gives
			// offsets 14 and 10.
			hcpXoff = (35*SkullSprite.getWidth())/100;
			hcpYoff = (25*SkullSprite.getHeight())/100;
			hcpX = X + hcpXoff;
			hcpY = Y + hcpYoff;

			// The hit box for the reverse test in chkCollision uses the full sprite size, measured
			// from the offset point.
			hcpW=SkullSprite.getWidth();
			hcpH=SkullSprite.getHeight();

			collisionWithHeroAsFood = false;
	}

	public void doMovements() {
		runStateMachine();
	}

	public void SetX(int x) {
		X = x;
	}

	public void SetY(int y) {
		Y = y;
	}

	public boolean getVisibility() {
		return SkullSpriteVisible;
	}

	public void runStateMachine() {
		switch (STATE) {
			case IDLE:
				// Stays idle and hidden until Start sets startRunning, then picks a new path and
				// takes its first step at once.
				if (!startRunning) {
					STATE = IDLE;
					SkullSprite.setVisible(false);
					SkullCollisionPointSprite.setVisible(false);
				}
				else {
					initXY();
					randpath.Start();
					randpath.getRandomPath();
					STATE = MOVING;
					SkullSprite.setVisible(true);
					SkullCollisionPointSprite.setVisible(true);
				}
			break;

			case MOVING:

				// A hit recorded by chkCollision ends the run on the next step, so the skull
				// vanishes one frame after the hit.
				if (collisionWithHeroAsFood) {
					SkullSprite.setVisible(false);
					SkullCollisionPointSprite.setVisible(false);
					randpath.Stop();
					startRunning = false;
					STATE = IDLE;
					break;
				}
				// The path's State drops to 0 once the crossing is over; the skull then hides and
				// waits idle for another Start.
				if (randpath.State != 0 && startRunning) {
					STATE = MOVING;
					randpath.getRandomPath();

					X = randpath.X;
					Y = randpath.Y;
					Dir = randpath.Dir;

				}
				else {
					SkullSprite.setVisible(false);
					SkullCollisionPointSprite.setVisible(false);
					randpath.Stop();
					startRunning = false;
					STATE = IDLE;

				}

			break;
		}
	}

	public void doPaint(Graphics g) {
		if (!startRunning) {
			return;
		}
		if (STATE == MOVING) {
			paintSprite(g, SkullSprite, X, Y);

		}if (SkullCollisionPointSprite.isVisible()) {
			hcpX = X + hcpXoff;
			hcpY = Y + hcpYoff;
			paintSprite(g, SkullCollisionPointSprite, hcpX, hcpY);
		}

	}

	private void paintSprite(Graphics g, Sprite sprite, int x, int y) {
		sprite.setPosition(x, y);
		sprite.paint(g);
	}

	public boolean chkCollision(int id, int herox, int heroy, int herow, int heroh) {
		boolean ret = false;

		switch(id) {
			case SKULL_CP:
				// No hit is possible while idle, after a hit already counted, or once the path has
				// ended, so each run reports at most one hit.
				if (STATE == IDLE || collisionWithHeroAsFood) return ret;
				if (randpath.State == 0) return ret;
				//Hero CollisionPoint-skull CP
				if (hcpX >= herox && hcpX <= herox + herow && hcpY >= heroy && hcpY <= heroy + heroh) {
					collisionWithHeroAsFood = true;
					ret = true;
				}

				//skull CP-Hero collision point
				else if (herox >= hcpX && herox <= hcpX + hcpW && heroy >= hcpY && heroy <= hcpY + hcpH) {
					collisionWithHeroAsFood = true;
					ret = true;
				}
			break;

		}

		return ret;
	}

}
