/*
 * Tests MyAdsAdmob against the stub SDK, which answers loads on the main Looper and fills only ids
 * shaped like ca-app-pub-DIGITS/DIGITS, so ID fills and "bad" fails. Each test calls the plug-in,
 * then answers() idles the Looper and takes the listener calls received since the last look. That
 * way every assertion compares the exact event sequence of one step.
 */
package mygame.plugin.myads.adsmob;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyAdsAdmobTest {
    static final String ID = "ca-app-pub-1/2";
    /**
     * Listener method names in call order; answers() empties it after each read.
     */
    final List<String> events = new ArrayList<>();
    Activity activity;
    MyAdsAdmob ads;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The proxy records the called method's name, and the conditional yields null either way,
        // which is what every listener call returns.
        ads = new MyAdsAdmob(activity, (IFMyAdsAdmob) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IFMyAdsAdmob.class}, (proxy, method, args) -> events.add(method.getName()) ? null : null));
    }

    /** Lets the SDK answer, then takes the events that arrived. */
    List<String> answers() {
        shadowOf(getMainLooper()).idle();
        List<String> got = new ArrayList<>(events);
        events.clear();
        return got;
    }

    /**
     * Reads one rule from the banner's layout params, so the test needs MyAdsAdmob to give the
     * banner RelativeLayout.LayoutParams, or the cast throws; RelativeLayout.TRUE means the rule
     * is set.
     */
    int rule(int verb) {
        return ((RelativeLayout.LayoutParams) ads.BNView.getLayoutParams()).getRules()[verb];
    }

    @Test
    public void bannerShowsOnceAtTheBottomTakesClicksAndHides() {
        ads.showBanner(ID, 1, false);
        // The second call comes before the load answers, and only one Loaded and one Impression
        // follow, so a repeated showBanner starts no second load.
        ads.showBanner(ID, 1, false);
        assertEquals(List.of("onBannerLoaded", "onBannerImpression"), answers());
        // A third call after loading must add no second view: the content frame still holds only
        // the one child MyAdsAdmob added.
        ads.showBanner(ID, 1, false);
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        // Position 1 puts the banner at the bottom of the parent.
        assertEquals(RelativeLayout.TRUE, rule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertTrue(ads.BNView.isShown());
        // The stub banner reports click, open and close together once it has loaded.
        ads.BNView.performClick();
        assertEquals(List.of("onBannerClick", "onBannerOpen", "onBannerClose"), answers());
        ads.hideBanner();
        assertFalse(ads.BNView.isShown());
    }

    @Test
    public void bannerHiddenWhileLoadingStaysHidden() {
        // Position 0 puts the banner at the top; hiding it before the load answers must keep it
        // hidden afterwards, so no impression is reported.
        ads.showBanner(ID, 0, true);
        ads.hideBanner();
        assertEquals(List.of("onBannerLoaded"), answers());
        assertEquals(RelativeLayout.TRUE, rule(RelativeLayout.ALIGN_PARENT_TOP));
        assertFalse(ads.BNView.isShown());
    }

    @Test
    public void bannerLoadsAgainAfterAFailure() {
        ads.showBanner("bad", 1, false);
        assertEquals(List.of("onBannerLoadFail"), answers());
        // A failed load must not block the next one: the same id is asked for again and fails
        // again instead of being ignored.
        ads.showBanner("bad", 1, false);
        assertEquals(List.of("onBannerLoadFail"), answers());
    }

    /**
     * Shared by the interstitial and rewarded tests: one load reports Loaded, then one show
     * returns true and reports the given events in order, and a second show returns false because
     * the ad was used up.
     */
    void loadsAndShows(Consumer<String> load, BooleanSupplier show, String kind, List<String> shown) {
        load.accept(ID);
        assertEquals(List.of("on" + kind + "Loaded"), answers());
        assertTrue(show.getAsBoolean());
        assertEquals(shown, answers());
        assertFalse(show.getAsBoolean());
    }

    @Test
    public void interstitialLoadsAndShows() {
        loadsAndShows(ads::loadFull, ads::showFull, "Full", List.of("onFullShowed", "onFullImpresstion", "onFullDismissed"));
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        loadsAndShows(ads::loadGift, ads::showGift, "Gift",
                List.of("onGiftShowed", "onGiftImpresstion", "onGiftReward", "onGiftDismissed"));
    }

    /** Nothing to show before a load; one load at a time, also from the game's thread; a failed load lets the next one run. */
    void loadsOneAtATime(Consumer<String> load, BooleanSupplier show, String kind) throws InterruptedException {
        assertFalse(show.getAsBoolean());
        load.accept("bad");
        // The failing load is still pending when ID is requested, so this request is dropped and
        // only one LoadFail arrives.
        load.accept(ID);
        assertEquals(List.of("on" + kind + "LoadFail"), answers());
        // From another thread, with nothing loading: the first call starts a load and the second
        // is dropped, yet the answer still comes on the main Looper as a single Loaded.
        Thread game = new Thread(() -> { load.accept(ID); load.accept("bad"); });
        game.start();
        game.join();
        assertEquals(List.of("on" + kind + "Loaded"), answers());
        // With an ad already held, another load must report nothing.
        load.accept(ID);
        assertEquals(List.of(), answers());
    }

    @Test
    public void interstitialLoadsOneAtATime() throws InterruptedException {
        loadsOneAtATime(ads::loadFull, ads::showFull, "Full");
    }

    @Test
    public void rewardedLoadsOneAtATime() throws InterruptedException {
        loadsOneAtATime(ads::loadGift, ads::showGift, "Gift");
    }

    @Test
    public void logsOnlyAfterSetLog() {
        // Logging is off by default, so this load writes no myadsmob line.
        ads.loadFull(ID);
        assertFalse(ShadowLog.getLogsForTag("mysdk").stream().anyMatch(log -> log.msg.startsWith("myadsmob: ")));
        ads.setLog(true);
        ads.loadGift(ID);
        // After setLog(true), each call is logged as "myadsmob: " followed by the method name, "="
        // and the id.
        assertTrue(ShadowLog.getLogsForTag("mysdk").stream().anyMatch(log -> log.msg.equals("myadsmob: loadGift=" + ID)));
    }
}
