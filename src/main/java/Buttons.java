/*
 * Slides a sprite-sheet button from a start point to an end point along one axis, then draws it
 * with one or two text labels at fixed offsets from its position. The constructor picks the travel
 * distance from the direction state and spreads it over Timing*FBS frames to get a per-frame step.
 * Each doMovement call advances X or Y by that step until the end point is reached, which clamps
 * the position and sets the activate flag. ReActivate puts the button back at its start so the
 * slide can run again, and ShowHover switches between sheet frames 0 and 1.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Buttons
{
	private int StartX;
	private int EndX;
	private int StartY;
	private int EndY;
	private int FBS;
	private int W;
	private int H;
	private int X;
	private int Y;
	private float Timing;
	int ReturnStep = 0;
	double StepSize;
	double frameCount;

	private Sprite ButtonImage;
	private Image Buttons;
	int Count = 0;
	private boolean First = true;
	private boolean Shake = false;
	private boolean end;
	private int State = 0;
	private boolean twoString = false;
	private int screenHeight ;
	private String ButString;
	private String bodyString;
	private int Yoff;
	private int Xoff;
	private int Xoff1;
	private int Yoff1;	
	private int Distance;
	private int screenWidth;

	public static final int L2RState = 0;
	public static final int R2LState = 1;
	public static final int T2BState = 2;
	public static final int B2TState = 3;

    private boolean Activate;


	public Buttons(Image sprite,int startX, int startY, int endX, int endY, int w, int h,
			                String ButtonString, int XoffSet, int Yoffset , float timing, int fbs, int state, boolean shake)
	{
		Buttons = sprite;
		StartX  = startX ;
		StartY = startY ;
		EndX = endX;
		EndY = endY;
		Timing= timing;
		ButString =ButtonString;
		FBS = fbs;
		Yoff = Yoffset ;
		Xoff = XoffSet;
		Shake = shake;
		State = state;
		twoString = false;
		W = w;
		H = h;
		X = startX;
		Y=startY;
		// Distance comes out positive for the expected direction; for a state outside the four
		// constants it stays 0, and so does the step.
		if(State == L2RState)
			Distance = EndX - StartX;
		else if(State == R2LState)	
			Distance = StartX - EndX;
		else if(State == T2BState)	
			Distance = EndY - StartY;
		else if(State == B2TState)	
			Distance = StartY - EndY;
				
		// The int distance is divided as a double, so the step can be fractional: startX 0, endX
		// 120, timing 2.0 and fbs 30 give frameCount 60 and StepSize 2.0, a 60-frame slide.
		frameCount = Timing*FBS;
		StepSize =  Distance/frameCount ;
			
		// The sheet image is cut into W by H frames; frame 0 is the normal look and frame 1 the
		// hover look.
		ButtonImage = new Sprite(Buttons,W,H);
	}
	
	/**
	 * Works like the other constructor, but also draws a second label, bodyString, at its own
	 * offset.
	 */
	public Buttons(Image sprite,int startX, int startY, int endX, int endY, int w, int h,
            String topString, int XoffSet1, int Yoffset1, String BodyString, int Xoffset2, int YOffset2,float timing,int fbs,int state,boolean shake)
	{
		Buttons = sprite;
		StartX  = startX ;
		StartY = startY ;
		EndX = endX;
		EndY = endY;
		Timing= timing;
		ButString =topString;
		FBS = fbs;
		Yoff = Yoffset1 ;
		Xoff = XoffSet1;
		Yoff1 = YOffset2 ;
		Xoff1 = Xoffset2;
		bodyString = BodyString;
		Shake = shake;
		State = state;
		twoString = true;
		
		W = w;
		H = h;
		
		X = StartX;
		Y=StartY;
		if(State == L2RState)
			Distance = EndX - StartX;
		else if(State == R2LState)	
			Distance = StartX - EndX;
		else if(State == T2BState)	
			Distance = EndY - StartY;
		else if(State == B2TState)	
			Distance = StartY - EndY;
			
		frameCount = Timing*FBS;
		StepSize =  Distance/frameCount ;
		ButtonImage = new Sprite(Buttons,W,H);

	}
	
	public void ShowHover(boolean hover)
	{                             
		if(hover)
		{
			ButtonImage.setFrame(1);
		}
		else 
		{
			ButtonImage.setFrame(0);		
		}
	}
	public void ShowHover3frame(int frame)
	{                             
	  ButtonImage.setFrame(frame);
		
	}
	/**
	 * True only for frame 1, so any other frame set through ShowHover3frame reads as not hovered.
	 */
	public boolean getHoverState()
	{
		boolean hoverState = false;
		if(ButtonImage.getFrame()==1)
			hoverState = true;
		return hoverState;
	}

	public int getX()
	{
		return X ;
	}
	public void setX(int x)
	{
		this.X = x;
	}
    public void setY( int y)
    {
        this.Y = y ;
    }
    public int getY()
    {
        return Y;
    }

    public int getW()
    {
        return W;
    }
    public int getH()
    {
        return H;
    }
	public void SetButtonActivate(boolean activate)
	{
		this.Activate = activate;
	}

	public boolean KeyActivate()
	{
		return this.Activate ;
	}
	public void SetString(String text)
	{
	this.ButString = text;
	}
	/**
	 * Called once per frame; it does nothing when State matches none of the four directions.
	 */
	public void doMovement()
	{
		switch(State)
		{
		case L2RState:
		{
			LeftToRight();
		}
		break;
		case R2LState:
		{
			RightToLeft();		
		}
		break;
		case T2BState:
		{
			TopToBottom();
		}
		break;
		case B2TState:
		{
			BottomToTop();
		}
		break;	
		}	
	}	
	public void LeftToRight()
	{
		if (X <= EndX && First) 
		{
			// The compound assignment narrows the sum back to int, so fractions are dropped each
			// frame: X=10 plus a step of 2.7 gives 12. A step under one pixel moves one pixel.
			X += Math.max(StepSize, 1);
			
		}
		if(X  >= EndX)
		{
			X= EndX;
			SetButtonActivate(true);
		}
	}
	public void RightToLeft()
	{
		// The subtraction narrows to int and truncates toward zero, so X=100 with a step of 2.7
		// becomes 97, and with a step of 0.5 becomes 99; for positive results a fractional step
		// still moves at least one pixel.
		if (X >= EndX) 
			X -= StepSize;
		// Once the end is reached or passed, the position is clamped and the activate flag is set;
		// it stays set until ReActivate clears it.
		if(X  <= EndX)
		{
			X= EndX;
			SetButtonActivate(true);
		}
	}
	public void TopToBottom()
	{
		// Uses the same narrowing as LeftToRight, so a step under one pixel still moves one pixel.
		if (Y <= EndY) 
			Y += Math.max(StepSize, 1);
		if(Y  >= EndY)
		{
			Y= EndY;
			SetButtonActivate(true);
		}		
	}
	public void BottomToTop()
	{
		if (Y >= EndY) 
			Y -= StepSize;
		if(Y  <= EndY)
		{
			Y= EndY;
			SetButtonActivate(true);
		}
	}
	/**
	 * The top label is drawn after the body label, so it lands on top where they overlap; both use
	 * the Graphics object's current font and colour.
	 */
	public void doPaint(Graphics g)
	{
		ButtonImage.setPosition(X,Y);
		ButtonImage.paint(g);
		if(twoString)
		{
			g.drawString(bodyString,X+Xoff1,Y+Yoff1, Graphics.TOP|Graphics.LEFT);
		}
		g.drawString(ButString,X+Xoff,Y+Yoff, Graphics.TOP|Graphics.LEFT);
	}
	
   /**
    * Only the axis this button slides along is reset, and clearing the activate flag makes
    * KeyActivate report false until the end point is reached again.
    */
   public void ReActivate(boolean reactivate)
    {
	  if(reactivate)
	  {
		if(State == L2RState ||State == R2LState)
			setX(StartX);
		else if(State == T2BState || State == B2TState)
			setY(StartY);
		First = true;
		SetButtonActivate(false);	
	  }
    }	
}
