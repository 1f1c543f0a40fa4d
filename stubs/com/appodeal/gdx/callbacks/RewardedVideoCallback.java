/*
 * Stand-in for the ad service's rewarded video callback: only the methods that the game overrides.
 * The real ad SDK is not served by any registry here.
 */
package com.appodeal.gdx.callbacks;

public interface RewardedVideoCallback {
    void onRewardedVideoLoaded();

    void onRewardedVideoFailedToLoad();

    void onRewardedVideoShown();

    void onRewardedVideoFinished(int amount, String name);

    void onRewardedVideoClosed();
}
