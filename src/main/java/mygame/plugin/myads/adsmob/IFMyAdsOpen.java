/*
 * Listener for four events: loaded, load failed with error text, start and close.
 */
package mygame.plugin.myads.adsmob;

public interface IFMyAdsOpen {
    public void onLoaded();
    public void onLoadFail(String err);
    public void onClose();
    public void onStart();
}
