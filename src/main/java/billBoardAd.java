import java.util.Hashtable;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import vAdEngine.VservManager;

/**
 * Each request builds a new config table and passes it to a new VservManager, which is not kept.
 * Only "showAt" differs: start, mid or end.
 */
public class billBoardAd {
	
	public static Displayable vservDisplayable;  
	
	MIDlet midlet;
	
	boolean SwitchToMenuScreen = false;
	boolean SwitchToPbScreen = false;
	
	public billBoardAd(MIDlet mid) {
		midlet = mid;
	}

    //request for Ads to be show at the start of the application.
	public void requestStartAd() {

	  Hashtable vservConfigTableAd = new Hashtable();
	  vservConfigTableAd.put("zoneId", "YOUR_ZONE_ID");
	  vservConfigTableAd.put("showAt", "start");
	  vservConfigTableAd.put("categoryId", "18");
	  vservConfigTableAd.put("proceedTime", "5");
	 new VservManager(midlet,vservConfigTableAd);
	 
	}
	
	//request for Ads to be show in the middle of the application.
	public void requestMidAd() {
	  
	  Hashtable vservConfigTableAd = new Hashtable();
	  vservConfigTableAd.put("showAt", "mid");
	  vservConfigTableAd.put("zoneId", "YOUR_ZONE_ID");
	  vservConfigTableAd.put("categoryId", "18");
	  vservConfigTableAd.put("proceedTime", "5");
	 new VservManager(midlet,vservConfigTableAd);
	}

	//request for Ads to be show at the exit of the application.
	public void requestExitAd() {

	  Hashtable vservConfigTableAd = new Hashtable();
	  vservConfigTableAd.put("zoneId", "YOUR_ZONE_ID");
	  vservConfigTableAd.put("categoryId", "18");
	  vservConfigTableAd.put("showAt", "end");
	  vservConfigTableAd.put("proceedTime", "5");
	 new VservManager(midlet,vservConfigTableAd);
	}

}
