/*
 * Stand-in for the Vserv ad SDK (an ad service, not part of this game). No ads are fetched or
 * shown. Only the members the game calls are here.
 */
package vAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Shows no ad. On a thread of its own it waits the config's "proceedTime" seconds, the time the
 * real SDK shows its ad, then hands control back as "showAt" says: "start" calls
 * constructorMainApp and startMainApp, "mid" resumeMainApp, "end" ends the MIDlet.
 */
public class VservManager {

    public VservManager(final MIDlet midlet, Hashtable config) {
        final String showAt = (String) config.get("showAt");
        final long waitMillis = Integer.parseInt((String) config.get("proceedTime")) * 1000L;
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(waitMillis);
                } catch (InterruptedException e) {
                }
                if ("start".equals(showAt)) {
                    ((VservInterface) midlet).constructorMainApp();
                    ((VservInterface) midlet).startMainApp();
                } else if ("mid".equals(showAt)) {
                    ((VservInterface) midlet).resumeMainApp();
                } else if ("end".equals(showAt)) {
                    midlet.notifyDestroyed();
                }
            }
        }.start();
    }
}
