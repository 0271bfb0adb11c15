// Stand-in for the Google Mobile Ads SDK: only what this plug-in calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner: an empty view of the ad size that counts an impression when shown after loading. */
public class AdView extends View {
    private String adUnitId;
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public AdView(Context context) {
        super(context);
        // A click on a loaded banner reports click, open and close at once, whereas the SDK
        // reports the close only when the user comes back to the app.
        setOnClickListener(v -> {
            if (loaded) {
                listener.onAdClicked();
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = false;
        FullScreenAd.answer(adUnitId, () -> {
            loaded = true;
            listener.onAdLoaded();
            post(() -> {
                if (isShown()) {
                    listener.onAdImpression();
                }
            });
        }, error -> listener.onAdFailedToLoad(error));
    }
}
