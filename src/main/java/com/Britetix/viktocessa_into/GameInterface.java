/*
 * Lets the shared game code reach platform features: a reminder service, network state and a
 * video-failure message.
 */
package com.Britetix.viktocessa_into;

/**
 * What the game asks of the platform that starts it.
 */
public interface GameInterface {
    void startNotificationService();

    boolean isNetworkOnline();

    /** Tells the player that the rewarded video could not be loaded. */
    void videoIsNotLoad();
}
