/*
 * Stand-in for the Vserv in-app ad SDK (an ad service, not part of this game). No ads are
 * fetched. Only the members the game calls are here.
 */
package vInAppAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * The in-app ad session. The game only creates it; nothing else of it is called.
 */
public class VservManager {

    public VservManager(MIDlet midlet, Hashtable config) {
    }
}
