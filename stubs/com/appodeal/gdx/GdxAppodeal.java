/*
 * Stand-in for the ad service (the real ad SDK is not served by any registry here): only the
 * members that the game calls. A rewarded video "plays" on the next frame, with no ad shown.
 */
package com.appodeal.gdx;

import com.appodeal.gdx.callbacks.RewardedVideoCallback;
import com.badlogic.gdx.Gdx;

public class GdxAppodeal {
    public static final int REWARDED_VIDEO = 128;
    private static RewardedVideoCallback rewardedVideoCallback;

    public static void setRewardedVideoCallbacks(RewardedVideoCallback callback) {
        rewardedVideoCallback = callback;
    }

    /** Plays a rewarded video to its end on the next frame: shown, finished, closed. */
    public static void show(int adType) {
        final RewardedVideoCallback callback = rewardedVideoCallback;
        if (adType != REWARDED_VIDEO || callback == null) {
            return;
        }
        Gdx.app.postRunnable(() -> {
            callback.onRewardedVideoShown();
            // The game decides the reward itself; no amount is configured for this stand-in.
            callback.onRewardedVideoFinished(0, "");
            callback.onRewardedVideoClosed();
        });
    }
}
