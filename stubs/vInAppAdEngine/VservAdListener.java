/*
 * Stand-in for the Vserv in-app ad SDK (an ad service, not part of this game). No ads are
 * fetched. Only the members the game calls are here.
 */
package vInAppAdEngine;

public interface VservAdListener {

    void vservAdReceived(Object ad);

    void vservAdFailed(Object ad);
}
