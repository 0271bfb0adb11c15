/*
 * Application subclass that installs MultiDex when the base context is attached. On creation it
 * logs, calls DexBridge.appClassOnCreateBefore, runs BaseApplication.onCreate, and only after that
 * builds the single AppOpenManager kept in a static field.
 */
package mygame.plugin.app;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.jellyrunner.utils.BaseApplication;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import mygame.plugin.openad.AppOpenManager;

public class PluginAppMulti extends BaseApplication {
    private static AppOpenManager mAppOpenManager;

    public static void safedk_PluginAppMulti_onCreate_03db89b265f56ee54c36347459fa3253(PluginAppMulti application) {
        application.super$onCreate();
        mAppOpenManager=new AppOpenManager(application);
        Log.d("mysdk","PluginAppMulti oncreate");
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lmygame/plugin/app/PluginAppMulti;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        safedk_PluginAppMulti_onCreate_03db89b265f56ee54c36347459fa3253(this);
    }

    /**
     * Lets the static helper reach BaseApplication.onCreate, since a static method cannot call
     * super itself.
     */
    private void super$onCreate() {
        super.onCreate();
    }
}
