/*
 * Shows the help and about screens as full-screen images, with a corner button that switches
 * between them and a button on the about screen that opens the privacy policy text. initScreenSize
 * must come before initScreen, since the positions and every image size are taken from that size.
 * Touch input drives the page: the corner button sprites show frame 1 while pressed. A press
 * outside every control drops the canvas's references and returns the display to
 * SquareNinjaV16.mc, and backButtonPressed then makes paint and pointerReleased return at once.
 * sizeChanged replaces the page with an orientation message when the width flips between 240 and
 * 320.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class helpCanvas extends Canvas {
	Image HelpImage;
    Image aboutusImage;
    final static String imagePath = "/images/";

    /**
     * Created once by initCompPosition and reused; each get call reads the result of the calc call
     * just before it, so the pairs must stay in order.
     */
    private compPostion cp = null;
    private int screenWidth;
    private int screenHeight;
    private Sprite abtUsSprite;
    private Sprite hlpSprite;
    private int buttonX;
    private int buttonY;
    private int buttonW;
    private int buttonH;
    private final int HELP = 1;
    private final int ABOUTUS = 2;
    private final int POLICY = 3;
    /**
     * Which page paint draws; pointerReleased swaps it between HELP and ABOUTUS.
     */
    private int screenCnt=HELP;
    /**
     * Once set, it is never cleared in this class, so the canvas stays inert after leaving.
     */
    boolean backButtonPressed=false;
    boolean drawSizeChanged = false;
    
    int contentX;
	int contentY;
	
	Font fontBold = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,  Font.SIZE_MEDIUM);
	
	 
    /**
     * True while the policy text is shown on top of the about page.
     */
    boolean privacy = false;
    
    int butX,butY,butW,butH;
    /**
     * True between a press and a release on the privacy button; paint uses it to draw the button
     * in its highlighted colours.
     */
    boolean pointerPress = false;
    private int xoff;
    
    int topH;
    int Txoff;
    int yoff;
        
    public helpCanvas() {
        pointerPress = false;
    }

    public void initScreenSize(int w, int h) {
        screenWidth = w;
        screenHeight = h;
    }

    /**
     * Positions come first because readAllImages sizes the button strips from buttonW and buttonH.
     */
    public void initScreen() {
        initCompPosition();
        readAllImages();
    }

    /**
     * The corner button is square, half of the 23 "PER" width. Its X and Y are the 100 "PER"
     * values less its size, so it ends where those values end.
     */
    private void initCompPosition() {
        cp = new compPostion(screenWidth,screenHeight);
        cp.calcW(23,"PER");
        buttonW = cp.getW()/2;
        buttonH = buttonW;
        cp.calcX(100,"PER");
        buttonX = cp.getX()-buttonW;
        cp.calcY(100,"PER");
        buttonY = cp.getY()-buttonH;
        
        cp.calcY(2,"PER");
		yoff= cp.getY();
    	
		cp.calcX(28, "PER");
		Txoff=cp.getX();
    	 
		
		
		cp.calcH(10,"PER");
		butH=cp.getH();
		
		
		cp.calcW(55,"PER");
		butW= cp.getW();
		
		cp.calcX(7, "PER");
		xoff= cp.getX();
		
		// An "ABS" value of half the screen less half the button width centres the privacy button
		// horizontally.
		cp.calcX(screenWidth/2  - butW/2,"ABS");
		butX= cp.getX();
		
		
		
		cp.calcY(75,"PER");
		butY= cp.getY();
		
		
		cp.calcX(1,"PER");
	    contentX= cp.getX();
		
		cp.calcY(11,"PER");
	    contentY= cp.getY();
	    
		cp.calcH(10,"PER");
		topH=cp.getH();
    	
    	
    	
		
    }

    /**
     * Each button image is scaled to twice the button width and cut into two frames of buttonW:
     * frame 0 normal, frame 1 pressed. abtUsSprite uses info.png and is drawn on the about page;
     * hlpSprite uses aboutusButton.png and is drawn on the help page.
     */
    public void readAllImages() {
        try {

			HelpImage = Image.createImage(imagePath + "InfoScreen.png");
			HelpImage=resizeImage("HelpImage",HelpImage,screenWidth,screenHeight);
        	System.out.println("hi");
            
                aboutusImage = Image.createImage(imagePath + "aboutusScreen.jpg");
                System.out.println("hi12");
                
               aboutusImage = resizeImage("aboutusImage",aboutusImage,screenWidth,screenHeight);
                System.out.println("hi1");

            Image buttonInfo = Image.createImage(imagePath + "info.png");
            buttonInfo = resizeImage("infoButton",buttonInfo,buttonW*2,buttonH);                
            abtUsSprite         = new Sprite(buttonInfo,buttonW,buttonH);                        

            Image buttonAboutUs = Image.createImage(imagePath + "aboutusButton.png");
            buttonAboutUs = resizeImage("aboutusButton", buttonAboutUs,buttonW*2, buttonH);
            hlpSprite        =  new Sprite(buttonAboutUs,buttonW,buttonH); 

        } catch(IOException x) { x.printStackTrace(); }
    }

    /**
     * Only shrinking is done. If the source is narrower or shorter than the target,
     * fileConn.fileHandle is called with the name, an error is printed and null is returned.
     */
    private Image resizeImage(String imgName,Image SrcImage,int dW,int dH) {

        Image DstImage = null;

        if ( (SrcImage.getWidth() >= dW) && (SrcImage.getHeight() >= dH) ) {
                DstImage = cp.resize(SrcImage,dW,dH,true,false);
        } else {
            fileConn.fileHandle(imgName);
            System.out.println("ERROR in ResizeImage. Wrong Destination Width & Height in " + imgName);

        }
        return DstImage;
    }
    
    
    // draws the policy text word by word, wrapping at the screen edge and at "#n " markers
    private void policydata(Graphics g) {
		
    	

    	g.setColor(0xffffff);

    	
    	String heading = "For Touch Mobile Phone :";
    	
    	int headingYpos = 0;
    	
    	String policydata = ""
    	+"This application may collect location details such as cellID for targetted advertisements."
    	+" #n "
    	+"This application does not use the collected location data for other than the above mentioned purpose."
    	+" #n "  
    	+"Use of this application is subject to above notice and user is aware of this and agrees to use this application."
    	+" #n ";

    	// x is the width used on the current line and xoff the width of the current word, both
    	// measured with the default font; strX is where the next word is drawn.
    	int x = 0, strX = contentX, y = contentY, xoff=0;
    	String str = "", locstr = "";
    	int prevX = 0;
    	int i;
    	for (i = 0; i < policydata.length(); i++) {
    		
    		str = str + policydata.substring(i, i+1);
    		locstr = policydata.substring(i, i+1);
    		char CH = locstr.charAt(0);
    		xoff +=  Font.getDefaultFont().charWidth(CH);
    		
    		x += Font.getDefaultFont().charWidth(CH);
    		// A wrap or a "#n " marker starts a new line at x 0 rather than at contentX; only the
    		// first line uses contentX.
    		if (x > screenWidth - 25 || str.equals("#n ")) {
    			x = 0;
    			strX = 0;
    			// Skipped when the previous character had already broken the line, so two breaks
    			// in a row move y down only once.
    			if (prevX != 0)
    				y = y + Font.getDefaultFont().getHeight() - 3;

    		}
    		prevX = x;
    		// A space closes the word held in str, space included. Markers are dropped, and any
    		// other word is drawn and strX moves past its width.
    		if (locstr.equals(" ")) {
    			if (str.equals("heading ")) {
    				headingYpos = y;
    			}
    			if (!str.equals("#n ") 
    					&& !str.equals("heading ") 
    					) {
    				g.drawString(str, strX, y ,Graphics.LEFT | Graphics.TOP);
    				strX += xoff;
    			}
    			str = "";
    			xoff = 0;
    		}
    	}
    	g.setFont(fontBold);
    }
 
    /**
     * Checks run in order: a press that left the screen blocks all drawing, then the orientation
     * message replaces the page, then the page for screenCnt is drawn.
     */
    protected void paint(Graphics g) {
         if (backButtonPressed) { return;}
        if (drawSizeChanged)  { landScapeMsg(g); return; }
        
        if (screenCnt==HELP) {
            paintHelp(g);
        } else if (screenCnt==ABOUTUS) {
        	
        	
        	// The policy view replaces the about page and its privacy button while privacy is
        	// true.
        	if(privacy){
        		privacyCavas(g);
        	} else {
        	
            paintAboutUs(g);
            
			if (pointerPress) {
				g.setColor(0xf3e800);
				g.fillRoundRect(butX,butY, butW, butH + 10, 20, 20);
				g.setColor(0xf7f409);
				g.drawRoundRect(butX,butY, butW, butH + 10, 20, 20);
				g.drawRoundRect(butX,butY + 1, butW, butH+ 10, 20, 20);
				g.setColor(0x000000);
				g.drawString("Privacy Policy", Txoff,butY+yoff,Graphics.TOP|Graphics.LEFT);
			}

			else {
				g.setColor(0x430b0f);
				g.fillRoundRect(butX,butY, butW, butH + 10, 10, 20);
				g.setColor(0xf7f409);
				g.drawRoundRect(butX, butY, butW, butH + 10, 20, 20);
				g.drawRoundRect(butX, butY + 1, butW, butH + 10, 20, 20);
				g.setColor(0xf3e800);
				g.drawString("Privacy Policy", Txoff,butY+yoff,Graphics.TOP|Graphics.LEFT);
			}
        }
        }
        
        
       
    }
    
    /**
     * The first fill uses whatever colour g holds at that moment. The bar along the top is topH
     * high.
     */
    private void privacyCavas (Graphics g){    	
    	
    	g.fillRoundRect(0, 0, screenWidth, screenHeight, 10, 20);
		g.setColor(0x813e07);
		g.fillRoundRect(0, 0, screenWidth,topH, 10, 20);
		g.setColor(0xF6F6F8);
		g.drawString("Privacy Policy", Txoff,yoff,Graphics.TOP|Graphics.LEFT);
		
    	policydata(g);
    }

    /**
     * Edges do not count as hits. The privacy area, on the about screen only, is shifted 10 px
     * right and down from its drawn box. Any press outside both areas leaves, on every screen.
     */
    protected void pointerPressed(int x, int y) {
        boolean paintEnable = false;
        // Bounds are strict, so a press exactly on an edge of the button falls through to the
        // other branches.
        if(x>buttonX && x<buttonX+buttonW && y>buttonY && y<buttonY+buttonH) {
            if (screenCnt==HELP) {
                hlpSprite.setFrame(1);
                paintEnable=true;
            } else {
                abtUsSprite.setFrame(1);
                paintEnable=true;
            }
        }
        else if (screenCnt==ABOUTUS && (x > butX + 10) && (x < (butX + butW + 10))
        					&& (y > butY + 10) && (y < (butY + butH + 10))) {
        		pointerPress = true;
				this.repaint();
        } else {
            backButtonPressed=true;
            // References are dropped before the display switch; pointerReleased then returns early
            // and never touches the nulled sprites.
            nullObjects();
            switchDisplay();
            paintEnable=false;
        }
        if (paintEnable)
        repaint();

    }

    /**
     * Release on the corner button toggles HELP and ABOUTUS. Release on the privacy area opens the
     * policy; any release while it shows closes it and returns to the main canvas. A release after
     * a press that left the screen does nothing.
     */
    protected void pointerReleased(int x, int y) {
        // Without this return, the frame checks below would dereference sprites already set to
        // null by nullObjects.
        if (backButtonPressed) { return;}
        boolean paintEnable = false;
        // Any release clears the pressed frame of both buttons, even if the release is outside
        // them.
        if (abtUsSprite.getFrame()==1) {
            abtUsSprite.setFrame(0);
            repaint();
        }
        
        if (hlpSprite.getFrame()==1) {
            hlpSprite.setFrame(0);
            repaint();
        }
        
        if(x>buttonX && x<buttonX+buttonW && y>buttonY && y<buttonY+buttonH) {
            if (screenCnt==HELP) {
                screenCnt = ABOUTUS;
                paintEnable=true;
            } else {
                screenCnt = HELP;
                paintEnable=true;
            }
          }
        else if (screenCnt==ABOUTUS && (x > butX + 10) && (x < (butX + butW + 10)) 
        		&& (y > butY + 10) &&(y < (butY + butH + 10)) && !privacy) {
        	privacy = true;
        	pointerPress = false;
			this.repaint();
        }
        else if (privacy) {
        	privacy = false;
        	// Closing the policy also leaves the canvas, unlike the corner button, which only
        	// swaps pages.
        	switchDisplay();
        	this.repaint();
        }
        if (paintEnable)
        repaint();
    }

    /**
     * The message shows only when the width flips between 240 and 320 in either direction; any
     * other new width clears it. screenWidth itself is never updated here.
     */
    public void sizeChanged(int w, int h) {
    	if(w==320 && screenWidth==240){
    		drawSizeChanged = true;
    	}
    	else if(w==240 && screenWidth==320){
    		drawSizeChanged = true;
    	}
    	else{
    		drawSizeChanged = false;
    	}                
        repaint();
    }
    
    public void landScapeMsg(Graphics g){
    	
    	// Coordinates are fixed for a 640 by 360 screen, whatever size the canvas has.
    	g.setColor(0);
		g.fillRect(0, 0, 640, 360);
		
		g.setColor(0xd6d6d6);
		g.fillRect(15, 150, 610, 70);
		g.setColor(0xff0000);
		g.drawRect(15, 150, 610, 70);
		
		g.setColor(0x3920f3);
		g.drawString("Portrait Mode is not Supported.", 25, 160, Graphics.TOP|Graphics.LEFT);
		g.drawString("Please Switch to LandScape.", 25, 185, Graphics.TOP|Graphics.LEFT);
    }

    private void paintHelp(Graphics g) {
        g.drawImage(HelpImage, 0, 0 , Graphics.LEFT|Graphics.TOP);
        paintSprite(g, hlpSprite, buttonX, buttonY);
    }

    private void paintAboutUs(Graphics g) {
        g.drawImage(aboutusImage, 0, 0 , Graphics.LEFT|Graphics.TOP);
        paintSprite(g, abtUsSprite, buttonX, buttonY);
    }

    /**
     * Also clears the hc field on SquareNinjaV16.mc along with this canvas's images, sprites and
     * cp.
     */
    private void nullObjects() {

        if (hlpSprite!=null) {
            hlpSprite = null;
        }
        if (abtUsSprite!=null) {
            abtUsSprite = null;
        }
        if (HelpImage!=null) {
            HelpImage = null;
        }
        if (aboutusImage!=null) {
            aboutusImage = null;
        }
        if (cp!=null) {
            cp = null;
        }
        if (SquareNinjaV16.mc.hc!=null) {
            SquareNinjaV16.mc.hc = null;
        }
    }

    private void switchDisplay() {
        SquareNinjaV16.mc.resume();
        SquareNinjaV16.display.setCurrent(SquareNinjaV16.mc);
    }
    
    private void paintSprite(Graphics g, Sprite s,int sx,int sy) {
		s.setPosition(sx,sy);
		s.paint(g);
	}
}
