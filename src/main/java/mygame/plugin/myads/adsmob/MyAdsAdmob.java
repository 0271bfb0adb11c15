/*
 * Wraps the Google Mobile Ads SDK for one Activity, handling a banner, an interstitial ("full")
 * and a rewarded ad ("gift"), and forwards each SDK event to an IFMyAdsAdmob callback. Each ad
 * kind keeps its own loading and loaded flags. Public methods check and set these flags, then post
 * the SDK work to the UI thread, where the package-private methods load or show the ad. Load
 * callbacks set the loaded flag and store the ad object. Show calls clear the flags so the next
 * load request fetches a fresh ad. The banner view and its container are built once, then reused
 * by toggling their visibility.
 */
package mygame.plugin.myads.adsmob;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.safedk.android.internal.special.SpecialsBridge;

public class MyAdsAdmob {

    final static String myTag = "mysdk";
    /**
     * Gates every log() call; off until setLog(true).
     */
    boolean _isLog = false;
    private Activity mActivity;
    private IFMyAdsAdmob mCb;
    //banner
    boolean BNIsLoading =false;
    boolean BNIsLoaded=false;
    /**
     * Records whether the caller currently wants the banner visible, so a load that finishes after
     * hideBanner leaves it hidden.
     */
    boolean BNIsShow=false;
    ViewGroup BNParentView;
    AdView BNView;
    /**
     * 0 places the banner at the top and any other value at the bottom; it is read only when the
     * container is first built.
     */
    int BNPos=0;
    //full
    boolean FullIsLoading =false;
    boolean FullIsLoaded =false;
    InterstitialAd FullAd=null;
    //gift
    boolean GiftIsLoading =false;
    boolean GiftIsLoaded =false;
    RewardedAd GiftAd =null;


    /**
     * Starts SDK initialization with an empty completion listener; later load calls do not wait
     * for it to finish.
     */
    public MyAdsAdmob(Activity mAct, IFMyAdsAdmob cb){
        mActivity= mAct;
        mCb=cb;
        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    //------------ log ---------
    public void setLog(boolean isOke){
        _isLog=isOke;
    }
    private void log(String mess){
        if(_isLog)
            Log.d(myTag,"myadsmob: "+mess);
    }

    //------------- banner ------
    public void showBanner(final String adsId, int pos, boolean iPad){
        log("showBanner id="+adsId+", pos="+pos+", ipd="+iPad);
        BNIsShow=true;
        BNPos=pos;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadBanner(adsId, iPad);
            }
        });
    }
    /**
     * Handles three cases: if an ad is loaded it just shows it; if a load is in flight it does
     * nothing; otherwise it creates the view and container if they are missing and sends a
     * request. Ad size (LEADERBOARD when iPad, else BANNER) and adsId are fixed by the first call
     * that creates BNView.
     */
    void loadBanner(final String adsId, boolean iPad){
        log("loadBanner id="+adsId+", ipd="+iPad);
        if(BNIsLoaded){
            showBanner();
        }else if(!BNIsLoading){
            if(BNView==null){
                BNView = new AdView(mActivity);
                if(iPad){
                    BNView.setAdSize(AdSize.LEADERBOARD);
                }else{
                    BNView.setAdSize(AdSize.BANNER);
                }
                BNView.setAdUnitId(adsId);
                BNView.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        mCb.onBannerClose();
                        // Makes the banner views visible again whether or not BNIsShow is still
                        // set.
                        showBanner();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Clearing both flags lets the next showBanner call send a new request
                        // instead of being ignored as in-flight.
                        if(BNIsLoading){
                            BNIsLoading=false;
                            BNIsLoaded=false;
                        }
                        mCb.onBannerLoadFail(loadAdError.toString());
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        mCb.onBannerOpen();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mCb.onBannerLoaded();
                        BNIsLoading=false;
                        BNIsLoaded=true;
                        // Applies the latest intent. For example, showBanner then hideBanner
                        // before loading finishes gives a loaded but hidden banner, which a later
                        // showBanner reveals without a new request.
                        if(BNIsShow)
                            showBanner();
                        else
                            hideBanner();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        mCb.onBannerClick();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        mCb.onBannerImpression();
                    }
                });
            }
            // The container is a full-screen RelativeLayout added once over the activity content,
            // with the banner centered horizontally at the top or bottom edge.
            if(BNParentView==null){
                BNParentView = new RelativeLayout(mActivity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if(BNPos==0){
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                }else{
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                }
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                BNParentView.addView(BNView, params);
                mActivity.addContentView(BNParentView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            BNView.loadAd(adRequest);
            // Marked loading after the request is sent, so repeat calls stay no-ops until
            // onAdLoaded or onAdFailedToLoad clears the flag.
            BNIsLoading=true;
            BNIsLoaded=false;
        }
    }
    void showBanner(){
        log("showBanner");
        // Checking BNView is enough, because BNParentView is built in the same loadBanner pass.
        // This method neither sets BNIsShow nor posts to the UI thread; its callers already run
        // there.
        if(BNView!=null){
            BNParentView.setVisibility(View.VISIBLE);
            BNView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Clears the intent at once and hides the views on the UI thread. The views stay attached and
     * the loaded ad is kept.
     */
    public void hideBanner(){
        log("hideBanner");
        BNIsShow=false;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(BNParentView!=null ){
                    BNParentView.setVisibility(View.INVISIBLE);
                }
                if(BNView!=null ){
                    BNView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    //------------- full ------
    public void loadFull(final String adsId){
        log("loadFull="+adsId);
        if(!FullIsLoaded && !FullIsLoading){
            // Set before posting, so a second call made before _loadFull runs is ignored.
            FullIsLoading=true;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                   _loadFull(adsId);
                }
            });
        }else{
            log("loadFull FullIsLoaded="+ FullIsLoaded+", FullIsLoading="+ FullIsLoading);
        }
    }
    /**
     * Returns true only when an ad is ready; on false the caller needs loadFull. The flags are
     * cleared at once, so a loadFull made right after is accepted. Both calls post in order, so
     * _showFull uses the old FullAd before _loadFull nulls it.
     */
    public boolean showFull(){
        log("showFull");
        if(FullAd!=null && FullIsLoaded){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _showFull();
                }
            });
            FullIsLoading=false;
            FullIsLoaded=false;
            return true;
        }else{
            return false;
        }
    }
    /**
     * Resets the state before the request, so FullAd is null until onAdLoaded supplies the new ad.
     */
    void _loadFull(final String adsId){
        log("_loadFull="+adsId);
        FullIsLoading=true;
        FullIsLoaded=false;
        FullAd=null;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(mActivity, adsId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull  InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                FullIsLoading=false;
                FullIsLoaded=true;
                FullAd=interstitialAd;
                mCb.onFullLoaded();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                FullIsLoading=false;
                FullIsLoaded=false;
                FullAd=null;
                mCb.onFullLoadFail(loadAdError.toString());
            }
        });
    }
    /**
     * The content callback is attached before the show call so show, impression and dismiss events
     * reach mCb. Dismissal does not trigger a reload; the caller must call loadFull again.
     */
    void _showFull(){
        log("_showFull");
        if(FullAd!=null){
            FullAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    mCb.onFullFailedToShow(adError.toString());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    mCb.onFullShowed();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    mCb.onFullDismissed();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    mCb.onFullImpresstion();
                }
            });
            // Shows the ad through SpecialsBridge.interstitialAdShow, passing the ad and the
            // activity.
            SpecialsBridge.interstitialAdShow(FullAd,mActivity);
        }
    }
    //------------- gift ------
    public void loadGift(final String adsId){
        log("loadGift="+adsId);
        if(!GiftIsLoaded && !GiftIsLoading){
            GiftIsLoading=true;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _loadGift(adsId);
                }
            });
        }else{
            log("loadGift GiftIsLoaded="+ GiftIsLoaded+", GiftIsLoading="+ GiftIsLoading);
        }
    }
    /**
     * Returns true only if a rewarded ad is ready. The flags are cleared on the calling thread, so
     * loadGift can queue the next ad while this one shows.
     */
    public boolean showGift(){
        log("showGift");
        if(GiftAd!=null && GiftIsLoaded){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  _showGift();
                }
            });
            GiftIsLoaded=false;
            GiftIsLoading=false;
            return true;
        }else{
            return false;
        }
    }
    /**
     * Drops any previous ad before requesting, so GiftAd is non-null only between a successful
     * load and the next _loadGift.
     */
    void _loadGift(final String adsId){
        log("_loadGift="+adsId);
        GiftIsLoading=true;
        GiftIsLoaded=false;
        GiftAd=null;
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(mActivity, adsId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull  RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                GiftIsLoaded=true;
                GiftIsLoading=false;
                GiftAd=rewardedAd;
                mCb.onGiftLoaded();
            }

            @Override
            public void onAdFailedToLoad(@NonNull  LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                GiftIsLoaded=false;
                GiftIsLoading=false;
                GiftAd =null;
                mCb.onGiftLoadFail(loadAdError.toString());
            }
        });
    }
    /**
     * Attaches the content callback and a paid-event listener that only logs, then shows through
     * SpecialsBridge.rewardedAdShow.
     */
    void _showGift(){
        log("_showGift");
        if(GiftAd!=null) {
            GiftAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    mCb.onGiftFailedToShow(adError.toString());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    mCb.onGiftShowed();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    mCb.onGiftDismissed();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    mCb.onGiftImpresstion();
                }
            });
            GiftAd.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(@NonNull AdValue adValue) {
                    log("onPaidEvent");
                }
            });
            SpecialsBridge.rewardedAdShow(GiftAd,mActivity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // The reward comes from this listener rather than from dismissal, so a closed
                    // ad without an earned reward never calls onGiftReward.
                    mCb.onGiftReward();
                    log("onUserEarnedReward");
                }
            });
        }
    }
}
