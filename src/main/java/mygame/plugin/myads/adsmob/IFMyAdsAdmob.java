/*
 * Callbacks through which MyAdsAdmob reports banner, interstitial (full) and rewarded (gift) ad
 * events; each err argument is the text of the SDK's error object.
 */
package mygame.plugin.myads.adsmob;

public interface IFMyAdsAdmob {
    //banner
    public void onBannerLoaded();
    public void onBannerLoadFail(String err);
    public void onBannerImpression();
    public void onBannerOpen();
    public void onBannerClick();
    public void onBannerClose();
    //full
    public void onFullLoaded();
    public void onFullLoadFail(String err);
    public void onFullFailedToShow(String err);
    public void onFullDismissed();//close
    public void onFullShowed();
    public void onFullImpresstion();
    //gift
    public void onGiftLoaded();
    public void onGiftLoadFail(String err);
    public void onGiftFailedToShow(String err);
    public void onGiftDismissed();//close
    public void onGiftShowed();
    public void onGiftImpresstion();
    /**
     * Fires from its own reward listener when the user earns the reward, so it is separate from
     * onGiftDismissed.
     */
    public void onGiftReward();
}
