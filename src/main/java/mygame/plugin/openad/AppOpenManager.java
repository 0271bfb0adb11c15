/*
 * Shows a full-screen app-open ad whenever the app comes back to the foreground, and keeps one ad
 * loaded for the next time. The constructor registers the instance for activity lifecycle
 * callbacks and stores it in a static field, so setup has to be called after the constructor;
 * setup records the ad unit id and listener and starts the first load. A successful load fills
 * mAd. When the started count goes from 0 to 1, the held ad is shown, and a dismissal or a failed
 * show drops it and loads the next one. A return with no ad held retries the load instead, so a
 * failed load is tried again on the next return.
 */
package mygame.plugin.openad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import mygame.plugin.myads.adsmob.IFMyAdsOpen;

/**
 * Loads an app-open ad and shows it each time the app comes to the foreground, that is when the
 * count of started activities goes from 0 to 1. PluginAppMulti makes the one instance; the game
 * gives the ad id and its listener with setup.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Set by the constructor; the static setup reaches the instance only through this field.
     */
    private static AppOpenManager mInstance;
    private final Application mApplication;
    private String mAdsId;
    private IFMyAdsOpen mCb;
    private AppOpenAd mAd=null;
    /**
     * True from a load request until its callback answers; loadAd uses it to drop any request made
     * in the meantime.
     */
    private boolean mIsLoading=false;
    /**
     * True from showAd until closed, so a second foreground start cannot show the same ad twice.
     */
    private boolean mIsShowing=false;
    /**
     * Counts activities started and not yet stopped, so 0 means the app is in the background. When
     * one activity opens another, the new one starts before the old one stops. The count goes 1,
     * 2, 1, never reaches 0, and shows no ad.
     */
    private int mStarted=0;

    public AppOpenManager(Application application){
        mApplication=application;
        mApplication.registerActivityLifecycleCallbacks(this);
        mInstance=this;
    }

    public static void setup(String adsId, IFMyAdsOpen cb){
        mInstance.mAdsId=adsId;
        mInstance.mCb=cb;
        mInstance.loadAd();
    }

    /**
     * One load at a time.
     */
    void loadAd(){
        if(mIsLoading)
            return;
        mIsLoading=true;
        // The answer arrives later through this callback and uses mCb; setup sets mCb before its
        // first loadAd, and onActivityStarted loads only once setup has given an id.
        AppOpenAd.load(mApplication, mAdsId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                super.onAdLoaded(appOpenAd);
                mIsLoading=false;
                mAd=appOpenAd;
                mCb.onLoaded();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Cleared on failure as well as success, so the next loadAd, whether from closed
                // or from a foreground return, is not dropped.
                mIsLoading=false;
                mCb.onLoadFail(loadAdError.toString());
            }
        });
    }

    void showAd(Activity activity){
        mIsShowing=true;
        // onStart is reported only once the ad is on screen; a failed show goes straight to
        // closed, so the listener sees onClose without onStart.
        mAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                mCb.onStart();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                closed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                closed();
            }
        });
        mAd.show(activity);
    }

    /**
     * The ad is used up either way: drop it and load the next.
     */
    void closed(){
        mAd=null;
        mIsShowing=false;
        mCb.onClose();
        // mAd is cleared before the reload, so if this load fails, the next foreground return
        // finds no ad and tries again.
        loadAd();
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        mStarted++;
        // Only the step from 0 to 1 counts as a return to the foreground; starts while another
        // activity is already visible stop here.
        if(mStarted!=1)
            return;
        // With an ad held and not on screen, it is shown in the activity that just started; with
        // none, a new load runs, but only once setup has given an id.
        if(mAd!=null){
            if(!mIsShowing)
                showAd(activity);
        }else if(mAdsId!=null){
            loadAd();
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        mStarted--;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
