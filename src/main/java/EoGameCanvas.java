/*
 * Runs a game loop on its own thread for a canvas and routes platform callbacks to overridable
 * hooks. Each pass calls doMovements, requests a repaint and sleeps out the rest of a 41 ms frame,
 * while paint calls doDraw. The loop starts from the first paint through initGame and resume.
 * hideNotify, exit and a width switch between 240 and 320 set the shared pause and play flags,
 * which the loop checks on each pass, and resume or exit wake it with notifyAll. Pointer and key
 * callbacks fill one shared UserEvent and pass it to handleUserEvents.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class EoGameCanvas extends Canvas {

	/**
	 * Volatile because the loop thread reads these while UI callbacks and exit write them.
	 */
	public volatile boolean isPlay = false;
	public volatile boolean isPaused = false;
	public boolean isExit = false;

	public int screenWidth = 0; 
	public int screenHeight = 0;

    public boolean soundEnable =false;

	boolean isRunning = false;
	private boolean firstPaint = false;
	private boolean drawSizeChanged = false;
    
	/**
	 * Null until initScreenSize runs; resizeImage depends on it.
	 */
	public compPostion cp ;
	public UserEvent event;
    
    
    /********************************************
     * Midlet Control Variable
     ********************************************/    
    public final int SHOW = 0;
    public final int HIDE = 1;
    public int  notifyStatus;   
    
    public boolean levelStatus = false;
    public boolean backButtonPressed = false;


    /**************************************
     * Sound Variable
     **************************************/
    
    public AudioPlayer samecolor = null;
    public AudioPlayer oppcolor = null;
    public AudioPlayer positive = null;
    public AudioPlayer negative1 = null;
    
	public EoGameCanvas()
	{	
		event = new UserEvent();
	}
	
    public void setSoundEnable(boolean soundStatus)
    {
        soundEnable = soundStatus;
    }

    
    public void initScreenSize(int screenW, int screenH)
	{
	    cp = new compPostion( screenW, screenH);	    
	}

    /**
     * The players are created only if sound was enabled beforehand with setSoundEnable; otherwise
     * all four fields stay null.
     */
    public void initsound()
    {
    	if(soundEnable)
    	{
	        samecolor = new AudioPlayer("samecolor", 0, "/sound/samecolor.mp3", "audio/mp3");		    					 	
	        samecolor.runAudioAction(0);
	        
	        oppcolor = new AudioPlayer("oppcolor", 0, "/sound/oppcolor.mp3", "audio/mp3");		    					 	
	        oppcolor.runAudioAction(0);
	        
	        positive = new AudioPlayer("positive", 0, "/sound/positive.mp3", "audio/mp3");		    					 	
	        positive.runAudioAction(0);
	        
	        negative1 = new AudioPlayer("click", 0, "/sound/negative.mp3", "audio/mp3");		    					 	
	        negative1.runAudioAction(0);

    	}
    }
    public Image resizeImage(String name, Image srcImage, int dstW, int dstH)
    {
    	Image dstImage = null;
    	// Only shrinking or equal sizes are accepted; a larger target prints a message and returns
    	// null, so callers must handle null.
    	if(srcImage.getWidth() >= dstW && srcImage.getHeight() >= dstH )
    	{
    	    dstImage = cp.resize(srcImage,dstW,dstH,true,false);
    	}
    	else
    		System.out.println("ERROR in ResizeImage. Wrong Destination Width & Height in "+ name);
    	return dstImage;
    }
	public void initGame()
	{
		isExit = false;
		isPlay = false;
		isPaused = false;	
		resume();
	}
	/**
	 * If the loop is already running, this only lifts the pause and wakes the waiting thread;
	 * otherwise it sets isPlay and starts a new loop thread.
	 */
	public void resume()
	{		
		if (isPlay) 
		{
			isPaused = false;
			synchronized (this) 
			{
				notifyAll();				
			}
		} 
		else 
		{
			isPlay = true;
			Thread t = new Thread() 
			{
				public void run() 
				{
					gameMainRun();
				}
			};
			t.start();
		}
	}
	
	final void gameMainRun() 
	{
		int cpuThrottle=0;
		while (isPlay) 
		{
			// The pause is checked once per pass, and again under the lock, so a resume or exit
			// that clears it before wait() is not lost; both wake the thread through notifyAll.
			if (isPaused) 
			{
				synchronized (this) 
				{
					try 
					{
						if (isPaused) wait();
					} 
					catch (InterruptedException ei) {}
				}
			}// end of is paused
			// Both readings are cut to int the same way, so their difference is still the elapsed
			// time in milliseconds. Work taking 15 ms leaves 41 - 15 = 26 ms of sleep, and work at
			// or over 41 ms gets no sleep. repaint only queues a paint, so the drawing time is not
			// measured here.
			cpuThrottle = (int)System.currentTimeMillis();
			doMovements();
			repaint();
			cpuThrottle = (int)System.currentTimeMillis() - cpuThrottle;
			cpuThrottle = 41 - cpuThrottle;
			if(cpuThrottle>0)
			{
				try
				{
					Thread.sleep(cpuThrottle);
				}
				catch (InterruptedException ex)
				{
				}
			}
		}// end of is play		
	}
	
	public void doMovements() 
	{
	}

	public void doDraw(Graphics g) 
	{
	}
	/**
	 * The landscape message is drawn over the game's frame. The first paint starts the game, so
	 * the loop never runs before the canvas is shown.
	 */
	protected void paint(Graphics g) 		
	{
		doDraw(g);
		if (drawSizeChanged) {landScapeMsg(g);}
		if (!firstPaint) 
		{
			firstPaint = true;
			initGame();
		}
	}

	public void doPaint() 
	{
		repaint();
	}

	/**
	 * Ignored before the first paint or while hidden. With screenWidth 240, a new width of 320
	 * pauses the loop and shows the message, and a new width of 240 against 320 does the same; any
	 * other width clears the message and resumes.
	 */
	public void sizeChanged(int width, int Height) 
	{
		if (!firstPaint || notifyStatus == HIDE) 
		{
			return;
		}
		if(width==320 && screenWidth==240) 
		{
			drawSizeChanged = true;
			if(!isPaused) 
			{
				isPaused = true;
				repaint();
			}
		} 
		else if(width==240 && screenWidth==320) 
		{
			drawSizeChanged = true;
			if(!isPaused) 
			{
				isPaused = true;
				repaint();
			}
		} 
		else 
		{
			drawSizeChanged = false;
			resume();
		}
	}

	/**
	 * Covers a fixed 640 by 360 area with a message box, whatever the actual canvas size.
	 */
	public void landScapeMsg(Graphics g) 
	{
		g.setColor(0x000000);
		g.fillRect(0,0,640,360);
		g.setColor(0xd6d6d6);
		g.fillRect(15,150,610,70);
		g.setColor(0xff0000);
		g.drawRect(15,150,610,70);
		g.setColor(0x3920f3);
		g.drawString("Portrait Mode is not Supported.",25,160,Graphics.LEFT|Graphics.TOP);
		g.drawString("Please Switch to LandScape.",25,185,Graphics.LEFT|Graphics.TOP);
	}

	public void handleUserEvents(UserEvent event ) 
	{
	}
	/**
	 * The same event object is reused for every callback, so handlers must read its values before
	 * the next event. Pointer events keep the key fields from the last key event, and key events
	 * keep the old x and y.
	 */
	protected void pointerPressed(int x, int y) 
	{
		event.setX(x);
		event.setY(y);
		event.setAction(UserEvent.actionDown);
		handleUserEvents(event);
	}
	protected void pointerDragged(int x, int y) 
	{
		event.setX(x);
		event.setY(y);
		event.setAction(UserEvent.actionMove);
		handleUserEvents(event);
	}
	protected void pointerReleased(int x, int y) 
	{
		event.setX(x);
		event.setY(y);
		event.setAction(UserEvent.actionUp);
		handleUserEvents(event);
	}	
	
	protected void keyPressed (int key)
	{
	 	// getGameAction maps the raw key to a game action such as UP or FIRE, or 0 when it has
	 	// none.
	 	int keyCode=this.getGameAction(key);
	 	String KeyValue = this.getKeyName(key);
	 	event.setKeyCode(keyCode);
	 	event.setKeyValue(KeyValue);
		event.setAction(UserEvent.keyDown);
		handleUserEvents(event);
	}	
	protected void keyReleased (int key)
	{
	 	int keyCode=this.getGameAction(key);
	 	String KeyValue = this.getKeyName(key);
	 	event.setKeyCode(keyCode);
	 	event.setKeyValue(KeyValue);
		event.setAction(UserEvent.keyUp);
		handleUserEvents(event);
	}	
	protected void keyRepeated (int key)
	{
     	int keyCode=this.getGameAction( key );
	 	String KeyValue = this.getKeyName(key);
	 	event.setKeyCode(keyCode);
	 	event.setKeyValue(KeyValue);
		event.setAction(UserEvent.keyRepeated);
		handleUserEvents(event);
	}
	
	/**
	 * The setters are private, so only the canvas can fill the event; handlers read it through the
	 * getters.
	 */
	public class UserEvent 
	{
		int x = 0;
		int y = 0;
		int keyCode = 0;
		String keyValue="";
		int action = 0;
		
		public static final int actionDown = 0;
		public static final int actionUp = 1;
		public static final int actionMove= 2;
		
		public static final int keyDown = 3;
		public static final int keyUp = 4;
		public static final int keyRepeated = 5;
		
		private void setAction(int action)
		{
			this.action = action;
		}
		public int getAction()
		{
			return action;
		}
		
		private void setX(int x)
		{
			this.x = x;
		}
		public int getX()
		{
			return x;
		}
		
		private void setY(int y)
		{
			this.y = y;
		}
		public int getY()
		{
			return y;
		}
		
		private void setKeyCode(int code) 
		{
			keyCode = code;
		}

		public int getKeyCode() 
		{
			return keyCode;
		}
		
		private void setKeyValue(String value)
		{
			keyValue = value;
		}
		public String getKeyValue()
		{
			return keyValue;
		}
		
	}

    /**
     * The loop blocks only on its next pass, when it sees isPaused.
     */
    protected void hideNotify() 
    {
        isPaused = true;
        notifyStatus = HIDE;
        if(soundEnable)
        {
              
        }
    }

    /**
     * If isPlay is false at this point, resume starts a new loop thread rather than waking one.
     */
    protected void showNotify() 
    {
        notifyStatus = SHOW;
        if (isPaused) 
        {
            resume();
        }
    } 

	
	/**
	 * Clearing both flags and notifying lets a loop waiting in wait() wake, skip the paused branch
	 * and leave its while. This call then polls isRunning every 10 ms until it is false.
	 */
	public void exit() 
	{
		isExit = true;
		isPaused = false;
		isPlay = false;
		synchronized (this) 
		{
			notifyAll();
		}
		while (isRunning) 
		{
			try 
			{
				Thread.sleep(10);
			} 
			catch (InterruptedException ex) 
			{
			}
		}
	}
	
	public void nullObjects()
	{
    	if(cp!=null)
    	{
    		cp = null;
    	}
	}
}
