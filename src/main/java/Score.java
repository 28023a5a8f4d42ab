/*
 * Draws the score, level and lives as digit frames of sprite sheets, and shows short-lived rising
 * numbers for points gained or lost. Callers change the counters through the set methods, and
 * dopaint draws them each frame. FlyingPlusScore or FlyingMinusScore reset the shared y and show a
 * sprite. Each later dopaint call then draws that number a little higher until it reaches PlusEndY
 * and is hidden.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Score {


	/**
	 * setScore can push this below zero; paintScore writes it back to zero when it next draws.
	 */
	int Score=0;
	int Lives=3;
	int Level=1;
	//for score data
	int ScoreX;
	int ScoreY;
	int ScoreW;
	int ScoreH;
	//for lives data
	int LiveX;
	int LiveY;
	int LiveW;
	int LiveH;
	int crossImgY;
	int crossW;
	int crossH;
	int PlusW;
	int PlusH;
	//for level data
	int LevelX;
	int LevelY;
	int LevelW;
	int LevelH;
  int maxLives=3;

	//////////////////////////////
	int PlusStartX;
	int PlusStartY;
	int PlusEndY;
	int PlusNum;
	int minusNum;
	int crossX;
	int crossY;
	int crossImgX;
//for lives number position
	int LivenumX;
	int LivenumY;




	Image ScoreImage;
	Image LiveImage;
	Image LevelImage;
	Image crossImage;
	Image plusImage;
	Image minusImage;



	//////////////////////////////
	Sprite ScoreSprite;
	Sprite LiveSprite;
	Sprite LevelSprite;
	Sprite PlusSprite;
	Sprite MinusSprite;
	Sprite CrossSprite;

	//////////////////////////////
	//for plus or minus score
	//for score flying
	int y;
	int FlyImagW;
int FlyImagH;

	/////////////////////////////

	public void setScoreZero() {
		Score=0;
	}

	/**
	 * Adds the argument to the running score rather than replacing it, so a negative point lowers
	 * it.
	 */
	public void setScore(int point) {
		Score+=point;
	}
   	public int getScore() {
	  return Score;
   }

   /**
    * Adds a change to the life count; paintLives later clamps the result to 0..9.
    */
   public void setLives(int live) {
		Lives+=live;
	}
	public int getLives() {
	  return Lives;
   }

   public void setLevel(int level) {
	  Level=level;
	}
	public int getLevel() {
	  return Level;
   }
//////////////////////////////////////////
	public void dopaint(Graphics g) {
	 paintScore(g);
	 paintLevel(g);
	 paintLives(g);
		if(PlusSprite.isVisible()) {
		 DisplayPlusNum(g);
		 }
   if (MinusSprite.isVisible()) {
    DisplayMinusNum(g);
   }
   }

	private void paintScore(Graphics g) {
		// A non-positive score is shown as a single zero, and a negative one is reset in the field
		// too.
		String scoreText = ""+Score;
		if(Score<=0) {
      scoreText="0";Score=0;
		}

		int convertNo = 0;
		int xpos = ScoreX;
		// Each character selects the matching digit frame, so a score of 305 paints frames 3, 0
		// and 5 at ScoreX, ScoreX+ScoreW and ScoreX+2*ScoreW.
		for (int digitIndex = 0; digitIndex < scoreText.length(); digitIndex++) {
			convertNo = Integer.parseInt(scoreText.substring(digitIndex, digitIndex + 1));
			ScoreSprite.setFrame(convertNo);
			paintSprite(g, ScoreSprite, xpos,ScoreY+2);
			xpos += ScoreW;
		}
	}
	private void paintLevel(Graphics g) {
		// Levels count from 1 while frames count from 0, so level 1 shows frame 0.
		LevelSprite.setFrame(Level-1);
		paintSprite(g,LevelSprite,LevelX,LevelY);
	}
	private void paintLives(Graphics g) {
		int x=LiveX;
		g.drawImage(LiveImage,x,LiveY,Graphics.TOP|Graphics.LEFT);
		x+=LiveW;
		g.drawImage(crossImage,crossX,crossY,Graphics.TOP|Graphics.LEFT);
		x+=crossW;
		// The count is clamped so it maps to one digit frame from 0 to 9.
		if(Lives<0) {
		Lives=0;
		}
		else if (Lives >=9) {
		Lives=9;
		}
		// Reuses the score digit sheet and the score row (ScoreY+2), four pixels right of
		// LiveX+LiveW+crossW.
		ScoreSprite.setFrame(Lives);
		paintSprite(g,ScoreSprite,x+4,ScoreY+2);
	}
	/**
	 * Restarts the shared y at PlusStartY so the number rises from the bottom again.
	 */
	public void FlyingPlusScore() {

  y=PlusStartY;
  PlusSprite.setVisible(true);
	}
  public void FlyingMinusScore() {
    y=PlusStartY;
    MinusSprite.setVisible(true);
	}

	public void DisplayPlusNum(Graphics g) {
		String val = PlusNum + "";
		int len = val.length();
		int x = PlusStartX;
		PlusSprite.setPosition(x, y);
		// Frame 10 is drawn as a leading glyph, and each digit is then placed one sprite width
		// further right.
		PlusSprite.setFrame(10);
		PlusSprite.paint(g);
		for (int i = 0; i < len; i++) {
			String printData = val.substring(i, i + 1);
		  x += PlusSprite.getWidth();

			PlusSprite.setPosition(x, y);

			PlusSprite.setFrame(Integer.parseInt(printData));
			PlusSprite.paint(g);
		}
		// With PlusStartY 100 and PlusEndY 80, the number is painted at 100, 96, 92, 88, 84 and 80
		// and then hidden.
		if (y > PlusEndY)y -= 4;
   else PlusSprite.setVisible(false);
  }
  public void DisplayMinusNum(Graphics g) {
    String val = minusNum + "";
	int len=val.length();
	int x = PlusStartX;
    MinusSprite.setPosition(x, y);
    // Uses frame 11 as the leading glyph and the same y, so if both numbers are visible, y drops 8
    // per dopaint.
    MinusSprite.setFrame(11);
    MinusSprite.paint(g);
    for (int i = 0; i < len; i++) {
      String printData = val.substring(i, i+1);
      x += MinusSprite.getWidth();

      MinusSprite.setPosition(x,y );

      MinusSprite.setFrame(Integer.parseInt(printData));
      MinusSprite.paint(g);
    }
 if (y > PlusEndY)y -= 4;
    else MinusSprite.setVisible(false);

  }


	private void paintSprite(Graphics g, Sprite sprite, int x, int y) {
		sprite.setPosition(x, y);
		sprite.paint(g);

	}

}
