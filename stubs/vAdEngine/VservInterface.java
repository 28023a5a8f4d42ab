/*
 * Stand-in for the Vserv ad SDK (an ad service, not part of this game). No ads are fetched or
 * shown. Only the members the game calls are here.
 */
package vAdEngine;

/**
 * The callbacks the ad SDK makes into the MIDlet around its full-screen ads.
 */
public interface VservInterface {

    void constructorMainApp();

    void startMainApp();

    void resumeMainApp();
}
