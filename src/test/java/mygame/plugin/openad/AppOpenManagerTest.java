/*
 * Checks the app-open flow through the instance PluginAppMulti registered, using a proxy listener
 * that records each call by name and a "background" marker between what happens at setup and what
 * happens after the app returns. With a fillable id, the held ad shows on return and closes, and
 * the next load starts. With an id the stub does not fill, no ad is ever held, so the return only
 * retries the load.
 */
package mygame.plugin.openad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import mygame.plugin.myads.adsmob.IFMyAdsOpen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Drives the AppOpenManager that PluginAppMulti made, as the game does. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    final List<String> events = new ArrayList<>();

    /** Starts the game's activity, calls setup, then sends the app to the background and back. */
    void run(String adsId) {
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        AppOpenManager.setup(adsId, (IFMyAdsOpen) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IFMyAdsOpen.class}, (proxy, method, args) -> events.add(method.getName()) ? null : null));
        // Lets the first load answer before the app leaves, so the ad is already held when it
        // returns.
        shadowOf(getMainLooper()).idle();
        events.add("background");
        game.pause().stop();
        game.restart().resume();
        // Runs the posted show and its dismissal, and then the answer to the reload that closed
        // started.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsTheAdWhenTheAppReturns() {
        run("ca-app-pub-1/2");
        assertEquals(List.of("onLoaded", "background", "onStart", "onClose", "onLoaded"), events);
    }

    @Test
    public void retriesAFailedLoadWhenTheAppReturns() {
        run("");
        // No onStart or onClose appears, because no ad was held when the app returned.
        assertEquals(List.of("onLoadFail", "background", "onLoadFail"), events);
    }
}
