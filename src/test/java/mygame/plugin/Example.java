/*
 * Plays one game session by hand under Robolectric: it starts an activity, sets up the app-open
 * ad, loads and shows a banner, an interstitial and a rewarded ad, and then sends the app to the
 * background and back so that the app-open ad shows. Every listener is a printing proxy, so the
 * output gives the order in which events arrive. The main Looper is idled after each batch of
 * calls because the ad answers are posted there.
 */
package mygame.plugin;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import mygame.plugin.myads.adsmob.IFMyAdsAdmob;
import mygame.plugin.myads.adsmob.IFMyAdsOpen;
import mygame.plugin.myads.adsmob.MyAdsAdmob;
import mygame.plugin.openad.AppOpenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's part, under Robolectric, which starts PluginAppMulti from the manifest. Not part of
 * the test run and asserts nothing: it prints the events as they arrive. Ad unit ids come from
 * -Dbanner, -Dfull, -Dgift and -Dopen; see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Builds an implementation of any interface that prints each call as Type.method followed by
     * its arguments and returns null; a method with a primitive return type would throw on that
     * null, so it only fits interfaces whose methods return void or an object.
     */
    static <T> T printer(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            System.out.println(type.getSimpleName() + "." + method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }

    @Test
    public void run() {
        // Prints the mysdk lines logged before this point, such as those from the application's
        // start, then sends every later log line straight to System.out.
        ShadowLog.getLogsForTag("mysdk").forEach(log -> System.out.println("mysdk: " + log.msg));
        ShadowLog.stream = System.out;
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        // The default ids have the ca-app-pub-DIGITS/DIGITS shape, so the stub SDK fills every
        // load unless a property gives another id.
        AppOpenManager.setup(System.getProperty("open", "ca-app-pub-1/1"), printer(IFMyAdsOpen.class));
        MyAdsAdmob ads = new MyAdsAdmob(game.get(), printer(IFMyAdsAdmob.class));
        ads.setLog(true);
        ads.showBanner(System.getProperty("banner", "ca-app-pub-1/2"), 0, false);
        ads.loadFull(System.getProperty("full", "ca-app-pub-1/3"));
        ads.loadGift(System.getProperty("gift", "ca-app-pub-1/4"));
        // Lets the posted load answers arrive before the shows, which only succeed with loaded
        // ads.
        shadowOf(getMainLooper()).idle();
        System.out.println("showFull: " + ads.showFull());
        System.out.println("showGift: " + ads.showGift());
        shadowOf(getMainLooper()).idle();
        System.out.println("app to the background and back");
        // pause and stop bring the started count to 0, and restart brings it back to 1, which
        // makes AppOpenManager show the ad loaded at setup.
        game.pause().stop();
        game.restart().resume();
        shadowOf(getMainLooper()).idle();
    }
}
