// Stand-in for SafeDK's bridge, part of the ad network: its monitoring is not rebuilt.
package com.safedk.android.internal;

import android.app.Application;

public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
    }
}
