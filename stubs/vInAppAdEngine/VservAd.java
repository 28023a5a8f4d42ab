/*
 * Stand-in for the Vserv in-app ad SDK (an ad service, not part of this game). No ads are
 * fetched: every request is answered with a blank placeholder banner. Only the members the game
 * calls are here.
 */
package vInAppAdEngine;

import javax.microedition.lcdui.Image;

public class VservAd {

    public boolean hasAction = true;
    private VservAdListener listener;

    public VservAd(VservAdListener listener) {
        this.listener = listener;
    }

    public void requestAd() {
        listener.vservAdReceived(this);
    }

    public String getAdType() {
        return "image";
    }

    public Object getAd() {
        return Image.createImage(300, 50);
    }

    public void handleAdAction() {
        System.out.println("Ad tapped: the stand-in has no ad to open");
    }
}
