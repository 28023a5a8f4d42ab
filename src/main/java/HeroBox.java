/*
 * Keeps a box sprite and a collision-point sprite together and moves them by a fixed step each
 * frame while running. initHeroBox hides both sprites and places them at the start point. Start
 * and Stop flip a flag that runStateMachine reads once per frame to go from IDLE to MOVING and
 * back. BoxSprite and HeroCollisionPointSprite must be assigned before initHeroBox, because initXY
 * reads their sizes.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class HeroBox 
{

	int frameRate=30;

	int X,Y;
	int W,H;
	int Xoff,Yoff;

	int startX=0;
	int endX =0;
	int startY=0;
	int endY=0;

	public final int IDLE =0; 		
	public final int MOVING=1;	
	public final int GLOW = 2;
	int STATE = IDLE;	
	int framecnt = 0;

	String boxName;
	String pathStyle;

	boolean BoxSpriteVisible = false;

	Sprite BoxSprite;
	Sprite HeroCollisionPointSprite;

	int hcpX,hcpY,hcpW,hcpH,hcpXoff,hcpYoff;

	private int MaxDur = 5;
	private int MinDur =1;
	private static int screenWidth;
	private static int screenHeight;
	boolean startRunning = false;


	public HeroBox(String boxname, String style)
	{
		screenWidth = SquareNinjaV16.screenWidth;
		screenHeight = SquareNinjaV16.screenHeight;
		boxName = boxname;
		pathStyle = style;	
	}

	public void initHeroBox(int seedOffset) 
	{		
		HeroCollisionPointSprite.setVisible(false);
		BoxSprite.setVisible(false);
		BoxSpriteVisible = false;
		startRunning = false;
		STATE = IDLE;		
		initXY();
	}

	public void Start()
	{
		startRunning = true;
	}
	public void Stop()
	{
		startRunning = false;
	}
	/**
	 * The step is half the box width to the left and 115% of its height upward: a 40 by 20 box
	 * gives Xoff -20 and Yoff -23. A 4 by 4 collision point then gets offsets 18 and 8, which
	 * centre it in the box.
	 */
	public void initXY()
	{

		X = startX;
		Y = startY;
		Xoff =  -BoxSprite.getWidth()/2;
		Yoff =  -(BoxSprite.getHeight()*115)/100;

		hcpW = HeroCollisionPointSprite.getWidth();
		hcpH = HeroCollisionPointSprite.getHeight();
		hcpXoff = BoxSprite.getWidth()/2-hcpW/2;
		hcpYoff = BoxSprite.getHeight()/2-hcpH/2;

		hcpX = X+hcpXoff;
		hcpY = Y+hcpYoff;		
	}
	public void doMovements() 
	{
		runStateMachine();
	}

	public void SetX(int x)
	{
		X=x;
	}
	public void SetY(int y)
	{
		Y=y;
	}
	public void SetXY(int x,int y)
	{
		X=x;
		Y=y;
	}
	public int getX()
	{
		return X;
	}
	public int getY()
	{
		return Y;
	}

	/**
	 * The first step is also taken on the IDLE-to-MOVING frame. On stop, both sprites are hidden
	 * and the box is parked around (-200, -200), off the screen.
	 */
	public void runStateMachine()
	{
		switch(STATE)
		{
		case IDLE:
		{
			if(startRunning)
			{
				STATE = MOVING;
				X += Xoff;
				Y += Yoff;
				hcpX = X+hcpXoff;
				hcpY = Y+hcpYoff;
				W = BoxSprite.getWidth();
				H       = BoxSprite.getHeight();
				BoxSprite.setVisible(true);
				BoxSpriteVisible = true;
				HeroCollisionPointSprite.setVisible(true);
			}
			else
			{
				STATE = IDLE;
			}
		}
		break;	
		case MOVING:
		{			
			BoxSprite.setVisible(true);
			HeroCollisionPointSprite.setVisible(true);            
			if(startRunning)
			{
				X +=  Xoff;
				Y +=  Yoff;
				hcpX = X+hcpXoff;
				hcpY = Y+hcpYoff;
				STATE = MOVING;             
			}
			else
			{
				BoxSprite.setVisible(false);
				BoxSpriteVisible = false;
				HeroCollisionPointSprite.setVisible(false);
				startRunning = false;
				X = -200+Xoff;
				Y = -200+Yoff;
				hcpX = X+hcpXoff;
				hcpY = Y+hcpYoff;
				STATE = IDLE;
			}
		}
		break;

		}
	}

	/**
	 * The box animation advances one frame per paint, not per movement step.
	 */
	public void doPaint(Graphics g) 
	{	
		if(STATE == MOVING)
		{
			paintSprite(g,BoxSprite, X, Y);
			BoxSprite.nextFrame(); 
		}
		
		if(HeroCollisionPointSprite.isVisible())
			paintSprite(g,HeroCollisionPointSprite, hcpX ,hcpY);
	}
	private void paintSprite(Graphics g, Sprite sprite, int x, int y) 
	{
		sprite.setPosition(x, y);
		sprite.paint(g);
	}


}
