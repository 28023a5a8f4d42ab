/*
 * Animates a panel that slides vertically between a start and end position, carrying a frame image
 * and two two-state buttons. The caller sets the direction with setState, calls doMovement each
 * frame and polls getUpKeyActivate or getDownKeyActivate to learn when the slide has arrived;
 * doPaint draws the frame and buttons at the current offset. The second constructor builds a text
 * alert instead, filling a coloured box and drawing a header, body and two option labels over it.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class PopUp {
	private int State=0;
	private Sprite FrameSprite,button1Sprite,button2Sprite;
	private boolean Activate=false,Activate2=false;
	final int Up=0;
	final int down=1;
	private boolean activate=false;
	private boolean manualAlert;
	//startX and startY correspond to initial positions and endX and endY correspond to end positions of the frame
	private int startX,startY;
    private int endX,endY;
    private int speed,alertBoxW,alertBoxH;
    private int FrameX,FrameY;
    private int button1X,button1Y;
    private int button2X,button2Y;
    private int bgColor,txtColor,headerX,headerY,alertX,alertY,opt1X,opt1Y,opt2X,opt2Y;
    private String headerTxt,bodyTxt,optTxt1,optTxt2;
    
//---------------------------------------------------------------------------------------------constructor	
    public PopUp(int startX,int startY, int endX,int endY,int speed, Image frameImg, Image button1Img,Image button2Img)
	{
		FrameSprite=new Sprite(frameImg,frameImg.getWidth(),frameImg.getHeight());
		// Button images hold two side-by-side frames, normal at index 0 and hover at 1, which the
		// hover methods switch between.
		button1Sprite=new Sprite(button1Img,button1Img.getWidth()/2,button1Img.getHeight());
		button2Sprite=new Sprite(button2Img,button2Img.getWidth()/2,button2Img.getHeight());
		
		this.startX=startX;
		this.startY=startY;
		this.endX=endX;
		this.endY=endY;
		this.speed=speed;
		FrameY=startY;
		FrameX=startX;
		
		int halfFrameW;
		// Button 1 is centred in the left half of the frame width and button 2 in the right half.
		// Frame 200 and button 60 give halfFrameW=100, button1X=20 and button2X=120. FrameX is added
		// when painting.
		halfFrameW=FrameSprite.getWidth()/2;
		button1X=(halfFrameW-button1Sprite.getWidth())/2;
		button2X=halfFrameW+((halfFrameW-button2Sprite.getWidth())/2);
		button1Y=FrameSprite.getHeight()-button1Img.getHeight();
		button2Y=FrameSprite.getHeight()-button2Img.getHeight();
		
	}
    
    //----------------------------------------------------------------------------------------
    
    //for alert
    public PopUp(int startX,int startY, int endX,int endY,int alertBoxW,int alertBoxH,int bgColor,int txtColor,int speed, Image frameImg, Image button1Img ,String header,String body, String opt1, String opt2)
	{
		FrameSprite=new Sprite(frameImg,frameImg.getWidth(),frameImg.getHeight());
		button1Sprite=new Sprite(button1Img,button1Img.getWidth()/2,button1Img.getHeight());
		// Both alert buttons are cut from the same image, so only their labels differ.
		button2Sprite=new Sprite(button1Img,button1Img.getWidth()/2,button1Img.getHeight());
		
		this.startX=startX;
		this.startY=startY;
		this.endX=endX;
		this.endY=endY;
		this.speed=speed;
		
		this.bgColor=bgColor;
		this.txtColor=txtColor;
		this.alertBoxW=alertBoxW;
		this.alertBoxH=alertBoxH;
		
		headerTxt=header;
        bodyTxt=body;
        optTxt1=opt1;
        optTxt2=opt2;
        
        manualAlert=true;
		
		// The header is anchored at the frame's horizontal centre and centred vertically in the
		// frame image, using the default font's height.
		headerX=(frameImg.getWidth())/2;
		headerY=(frameImg.getHeight()-Font.getDefaultFont().getHeight())/2;
		alertX=10;
		alertY=(alertBoxH)/3;

		
		FrameY=startY;
		FrameX=startX;
		
		int halfFrameW;
		halfFrameW=FrameSprite.getWidth()/2;
		button1X=(halfFrameW-button1Sprite.getWidth())/2;
		button2X=halfFrameW+((halfFrameW-button2Sprite.getWidth())/2);
		// Alert buttons sit 10 pixels above the bottom of the alert box rather than of the frame
		// image.
		button1Y=alertBoxH-button1Img.getHeight()-10;
		button2Y=alertBoxH-button1Img.getHeight()-10;
		
		// Labels start at each button's horizontal centre with a left anchor, so with a 60-wide
		// button at 20 the text begins at x=50, and are centred vertically on the button.
		opt1X=button1X+button1Sprite.getWidth()/2;
		opt1Y=button1Y+(button1Sprite.getHeight()-Font.getDefaultFont().getHeight())/2;
		
		opt2X=button2X+button2Sprite.getWidth()/2;
		opt2Y=button2Y+(button2Sprite.getHeight()-Font.getDefaultFont().getHeight())/2;
		
	}
//----------------------------------------------------------------------------------
	public void setState(int state)
	{
		State=state;
	}
	
	
public void showButton1Hover(boolean hover)
	{

    	if(hover) {
			button1Sprite.setFrame(1);
		}
		else
			button1Sprite.setFrame(0);	
	    	
	}
public boolean getButton1HoverState(){
	boolean st=false;
	if(button1Sprite.getFrame()==1 ){
		st=true;				
	}
	return st;
}
public boolean getButton2HoverState(){
	boolean st=false;
	if(button2Sprite.getFrame()==1 ){
		st=true;				
	}
	return st;
}
public int getButton1W(){
	return button1Sprite.getWidth();
}
public int getButton1H(){
	return button1Sprite.getHeight();
}
/**
 * Returns the sprite's position from the last doPaint, so it is only meaningful after a paint; the
 * Y getters compute from FrameY instead.
 */
public int getButton1X(){
	return button1Sprite.getX();
}
public int getButton1Y(){
	return FrameY+button1Y;
}
public int getButton2W(){
	return button2Sprite.getWidth();
}
public int getButton2H(){
	return button2Sprite.getHeight();
}
public int getButton2X(){
	return button2Sprite.getX();
}
public int getButton2Y(){
	return FrameY+button2Y;
}
public void RepeatMoveActivate(boolean repeat)
{if(repeat)
	FrameY=startY;		
}
public void setActivate(boolean status)
	{
		Activate=status;
	}
public boolean getUpKeyActivate()
	{
		return Activate;
	}
public void setDownActivate(boolean status)
{
	activate=status;
}
	
public boolean getDownKeyActivate()
	{
		return activate;
	}	
public void showButton2Hover(boolean hover)
{
	Activate2=hover;
	if (Activate2) {
			button2Sprite.setFrame(1);
		}
		else
			button2Sprite.setFrame(0);
}
public void doMovement() {
	switch(State)
	{
	case Up:
		{
	// While FrameY is at or below endY it moves up by speed and can overshoot: start 300, end 100,
	// speed 30 steps 270 ... 120, 90, then sets the up flag, which is never cleared here.
	if (FrameY>=endY)
		{
			FrameY-=speed;	
		
		}
	if (FrameY<=endY)
		{

			setActivate(true);

		}
	}
		break;
	case down:
		{
	// Moving down mirrors this, but on arrival FrameY is snapped back to startY, so a later upward
	// slide begins from the exact start position.
	if (FrameY<=startY)
		{

			FrameY+=speed;	
			
		}
	if (FrameY>=startY)
		{
			setDownActivate(true);
			RepeatMoveActivate(true);
		

		}
	}
	break;
	}
}
    public void doPaint(Graphics g)		{
    	
    	// The box is filled at startX; FrameX is never changed after construction, so the box
    	// lines up with the frame.
    	if(manualAlert){
    		g.setColor(bgColor);
    		g.fillRect(startX, FrameY, alertBoxW, alertBoxH);
    	}
    	
    		
    		FrameSprite.setPosition(FrameX, FrameY);		
			FrameSprite.paint(g);	
			
			button1Sprite.setPosition(FrameX+button1X, FrameY+button1Y);		
			button1Sprite.paint(g);
			
			button2Sprite.setPosition(FrameX+button2X, FrameY+button2Y);		
			button2Sprite.paint(g);
			
			// Text is drawn last so it lies over the frame and buttons.
			if(manualAlert){
				g.setColor(txtColor);
				g.drawString(headerTxt, FrameX+headerX, FrameY + headerY, Graphics.TOP|Graphics.HCENTER);
				g.drawString(bodyTxt, FrameX+alertX, FrameY + alertY, Graphics.TOP|Graphics.LEFT);
				g.drawString(optTxt1, FrameX+opt1X, FrameY+opt1Y, Graphics.TOP|Graphics.LEFT);
				g.drawString(optTxt2, FrameX+opt2X, FrameY+opt2Y, Graphics.TOP|Graphics.LEFT);	
			}

}
}
