/*
 * Requests a banner ad through the VservAd library, shrinks the received image to a target area,
 * and draws it along the bottom edge of the screen, with an optional red frame around it. The
 * owner constructs it with the MIDlet, calls start to create the VservManager, calls
 * initscreenSize, then calls init, which computes the layout, issues the first request and loads
 * the progress sprite. The library answers through vservAdReceived or vservAdFailed. These set
 * AdReceived and adFailed and clear the adReqThreadStatus busy flag, so requestAd can issue
 * another request. A pointer release inside the banner is passed to the ad's own action.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

import vInAppAdEngine.VservAd;
import vInAppAdEngine.VservAdListener;
import vInAppAdEngine.VservManager;

public class insertAd implements VservAdListener{
   
    private VservAd vservAd = null;
    private VservManager vservManager = null;
    static final String imagePath = "/images/";
    String AppZoneId = "YOUR_APP_ZONE_ID";
    Image adImage;
    Image pgbarImage;
    Sprite pgBar;
    int xoff,xoff1,yoff;
    int AdImageX,AdImageY,AdImageW,AdImageH;
    private static String progress = "/progressBarImages/";
    int screenW;
    int screenH;
    boolean adpress = false;
    boolean AdReceived = false;
    boolean adReqThreadStatus = false;
    compPostion cp;
    MIDlet midlet;
    boolean adRequest = false;
    boolean adFailed = false;
    private int Xoff;
    private int Yoff;
    int targetW;
    int targetH;
   
    public insertAd(MIDlet m){
        midlet = m;
       
    }
   
    public void start() {
        Hashtable vservConfigTable = new Hashtable();

        vservConfigTable.put("appId",AppZoneId);
        vservManager = new VservManager(midlet, vservConfigTable);
    }

    public void init(){
        // screenW and screenH must already be set through initscreenSize, because both the layout
        // helper and the progress sprite position are built from them.
        cp = new compPostion(screenW,screenH);
        initComp();
        requestAd();
        readimage();
    }
   
    public void initComp(){
        cp.calcW(75,"PER");
        targetW = cp.getW();
        cp.calcH(19,"PER");
        targetH = cp.getH();
        // A 300-pixel banner box centred on the screen starts 150 pixels left of the middle. On a
        // 240-pixel screen that gives -30, so the box overhangs both edges until doPaintBanner
        // recentres it on the real image width.
        cp.calcX((screenW/2)-150,"ABS");
        AdImageX = cp.getX();
        cp.calcY(65,"PER");
        AdImageY = cp.getY();
        cp.calcY(4,"PER");
        Xoff = cp.getY();
        cp.calcY(2,"PER");
        Yoff = cp.getY();
        AdImageW = 300;
        AdImageH = 50;
    }
   

    /**
     * Reads adImage directly, so call getW and getH only once isAdReceived returns true; while
     * adImage is null a NullPointerException results.
     */
    public int getW(){
            return adImage.getWidth();
        }
       
    public int getH(){
            return adImage.getHeight();
        }
    public boolean isAdReceived(){
         System.out.println("reciever add");
        return AdReceived;
    }
   
    public void readimage(){
        try {
            pgbarImage = Image.createImage(progress + "progress.png");
            // The image is cut into 50 by 50 frames, and subtracting 25 centres one frame on the
            // screen. If loading fails, the exception is swallowed and pgBar stays null.
            pgBar = new Sprite(pgbarImage, 50, 50);
            pgBar.setPosition(screenW/2-25, screenH/2-25);
        }
        catch(Exception e){
        }
    }
   
    /**
     * The busy flag is set before the request so requestAd starts no second one until a callback,
     * or a request that throws, clears it. A single VservAd is reused because vservAdReceived
     * accepts only that instance.
     */
    public void startAdReq(){
         adReqThreadStatus = true;
           AdReceived = false;
            try {
                 if(vservAd == null){
                    vservAd = new VservAd(this);
                 }
                vservAd.requestAd();

            }catch(Exception e){
                adReqThreadStatus = false;
            }
    }
     public void requestAd(){
        if(adReqThreadStatus == false){
            startAdReq();
        }
    }
    /**
     * Every bound is exclusive. With bx 10 and bw 300, an x of 10 or 310 misses while 11 through
     * 309 hit, and the same holds vertically.
     */
    public boolean press(int x, int y, int bx,int by,int bw,int bh){

       if(x>bx && x <bx+bw){
                if(y >by && y < by+bh)
	        return true;
            }
        return false;
    }
    private void progressBarRun(Graphics g){
         g.setColor(0x00000000);
         g.fillRect(0, 0, screenW, screenH);
         pgBar.paint(g);
         pgBar.nextFrame();
         g.setColor(0x00000000);
        g.fillRect(pgBar.getX(), pgBar.getY()+50, 300, 150);
        g.setColor(0x00ffffff);
        g.drawString("Please Wait,..",screenW/2, pgBar.getY()+55,Graphics.HCENTER|Graphics.TOP);
    }

    public void vservAdReceived(Object obj) {
        try{
            if(obj == vservAd){
                if( (((VservAd)obj).getAdType()).equals("image")){
                    try{

                        adImage =(Image) ((VservAd)obj).getAd();
                        // shrink the ad so it fits the target area
                        if(targetW < adImage.getWidth()){
                            // Width and height are checked one after the other. A 320 by 60 ad
                            // with a 180 by 50 target is first resized to 180 by 60, then to 180
                            // by 50. An ad already within both limits is kept as it is and never
                            // enlarged.
                            adImage =  cp.resize(adImage, targetW, adImage.getHeight(), true, false);
                        }
                        if(targetH < adImage.getHeight()){
                            adImage =  cp.resize(adImage, adImage.getWidth(), targetH, true, false);
                        }
                        // Set only after any resizing succeeds. An exception from getAd, the cast
                        // or resize is swallowed, which leaves AdReceived false as startAdReq set
                        // it.
                        AdReceived = true;
                        adFailed = false;

                    }catch(Exception e){

                    }
                }
            }
        }catch(Exception ex){
            throw new UnsupportedOperationException("Not supported yet.");
        }
        // Reached after every callback that does not throw, including callbacks from another
        // object or with a non-image ad, so a new request can always follow.
        adReqThreadStatus = false;
    }

    public void initscreenSize(int screenw, int screenh) {
        screenW = screenw;
        screenH = screenh;
    }
    public void PointerbannerRelease(int x,int y)
    {
        System.out.println("ad");
        if(adImage != null){
            // The hit box sits flush with the bottom of the screen at the stored AdImageX. Its
            // size is AdImageW and AdImageH as the last paint call stored them, or 300 by 50 if no
            // paint has run yet.
            int y1 = screenH-adImage.getHeight();
            int x1 =AdImageX;
            if(press(x,y ,x1 , y1, AdImageW,AdImageH))
                action();

        }

    }
    public void paintHover(Graphics g){
        if(adImage != null){
            int y = screenH-adImage.getHeight();
            int x = AdImageX ;
            AdImageW = adImage.getWidth();
            AdImageH = adImage.getHeight();
            g.setColor(255,0,0);
            g.drawRoundRect(x-3, y-3, AdImageW+6,AdImageH+6, Xoff/2, Yoff);
            g.drawRoundRect(x-2, y-2, AdImageW+4,AdImageH+4, Xoff/2, Yoff);
            g.drawRoundRect(x-1, y-1, AdImageW+2,AdImageH+2, Xoff/2, Yoff);
            g.drawRoundRect(x-5, y-5, AdImageW+10,AdImageH+10, Xoff/2, Yoff);
            g.drawRoundRect(x-4, y-4, AdImageW+8,AdImageH+8, Xoff/2, Yoff);
        }
    }
    public void doPaintBanner(Graphics g) {
        if(adImage != null){
            int y = screenH-adImage.getHeight();
            // x is read before AdImageX is recomputed below, so the centring on the image width
            // takes effect from the next paint and for later hit tests.
            int x = AdImageX ;
            try{
                AdImageW = adImage.getWidth();
                AdImageH = adImage.getHeight();
                AdImageX = (screenW/2) - (AdImageW/2);
                g.drawImage(adImage, x , y, Graphics.LEFT|Graphics.TOP);
            }catch(Exception e){
            }

     
        }
    }
    private void paintSprite(Graphics g, Sprite sprite, int screenX, int screenY)
    {
        sprite.setPosition(screenX,screenY);
        sprite.paint(g);
    }
    public void action(){
        if(adImage != null){
            System.out.println("ad24");
            if(vservAd.hasAction){
                System.out.println("ad26");
                vservAd.handleAdAction();
            }

        }

    }

    /**
     * Clears the busy flag so a later requestAd call can retry; an adImage received earlier is
     * kept and still painted.
     */
    public void vservAdFailed(Object obj) {
        AdReceived = false;
        adFailed = true;
        adReqThreadStatus = false;
    }

}
