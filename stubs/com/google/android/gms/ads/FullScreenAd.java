// Stand-in for the Google Mobile Ads SDK: only what this plug-in calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * What interstitial, rewarded and app-open ads share, and the answer to every load: posted to the
 * main Looper, as after a round trip; an ad unit id of the form ca-app-pub-DIGITS/DIGITS fills,
 * any other fails.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    protected static void answer(String adUnitId, Runnable filled, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                filled.run();
            } else {
                failed.accept(new LoadAdError(1, "Invalid ad unit id \"" + adUnitId + "\""));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad and closes it again, running the reward, if any, before the close. */
    protected void show(Runnable reward) {
        // Runs show, impression, reward and dismissal in one posted task, while the SDK calls
        // onAdDismissedFullScreenContent only after the user closes the ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            reward.run();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
