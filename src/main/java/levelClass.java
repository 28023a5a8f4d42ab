/*
 * Builds and paints a level-selection screen: three level buttons and a full-screen background,
 * each a Buttons object given its own direction state constant. All four are advanced together and
 * painted background first. Images, coordinates and screen size must be set before initBut, since
 * their values are passed in when the Buttons are built.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class levelClass {
   
    Buttons level1Button,level2Button,level3Button,levelBG;
    int popUpXoff,popUpYoff;
    int ExitW,ExitH;
   
    int level1ButtonX,level1ButtonY,level1ButtonEndX,level1ButtonW,level1ButtonH ;
    int level2ButtonX,level2ButtonY,level2ButtonW,level2ButtonEndX,level2ButtonH ;
    int level3ButtonX,level3ButtonY,level3ButtonW,level3ButtonEndX,level3ButtonH;
    Image level1ButtonImage = null;
    Image level2ButtonImage = null;
    Image level3ButtonImage = null;
    Image levelBg = null;
    Image BackImage = null;
    Sprite  BackSprite = null; 
    int screenWidth;
    int screenHeight;
    
    public void initBut(){

       
       // Levels 2 and 3 take level1ButtonW and level1ButtonH, so their own size fields are not
       // read. Level 2 passes its end value as the fifth argument, not the fourth.
       level1Button = new Buttons(level1ButtonImage, level1ButtonX,level1ButtonY,level1ButtonEndX , 0 ,level1ButtonW,level1ButtonH,
               "", 0, 0, 0.5f,30,Buttons.L2RState,false);
        level2Button = new Buttons(level2ButtonImage, level2ButtonX,level2ButtonY,0, level2ButtonEndX,level1ButtonW,level1ButtonH,
                "", 0, 0, 0.5f,30,Buttons.T2BState,false);
        level3Button = new Buttons(level3ButtonImage, level3ButtonX,level3ButtonY, level3ButtonEndX,0 ,level1ButtonW,level1ButtonH,
               "", 0, 0, 0.5f,30,Buttons.R2LState,false);
        // The background starts at y equal to screenHeight, a full screen below the top, with both
        // end values 0.
        levelBG = new Buttons(levelBg, 0, screenHeight,0,0 ,screenWidth,screenHeight,
                "", 0, 0, 0.5f,30,Buttons.B2TState,false);
      
    }
    public void initscreenSize(int screenW, int screenH) {
        screenWidth = screenW;
        screenHeight = screenH;
    }
   
    public void domovement(){
        level1Button.doMovement();
        level2Button.doMovement();
        level3Button.doMovement();
        levelBG.doMovement();
        HandleLevel();
    }

    public void HandleLevel(){
        // Hover frames depend on flags held by SquareNinjaV16.mc; level 1 has no such check.
        if(SquareNinjaV16.mc.Button3Activate){
            level3Button.ShowHover3frame(1);
        }
        if(SquareNinjaV16.mc.Button2Activate){
            level2Button.ShowHover3frame(1);
        }

     }
   public void doPaint(Graphics g){
       g.fillRect(0,0,screenWidth,screenHeight);
       levelBG.doPaint(g);
       level1Button.doPaint(g);
       level2Button.doPaint(g);
       level3Button.doPaint(g);
       // The back sprite follows the background's current position plus fixed offsets. BackSprite
       // must be set before doPaint runs.
       BackSprite.setPosition(levelBG.getX()+popUpXoff,levelBG.getY()+popUpYoff);
       BackSprite.paint(g);
    }
}
