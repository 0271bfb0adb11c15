// Stand-in for SafeDK's logger, part of the ad network: writes the text to the debug log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String text) {
        Log.d("SafeDK", text);
    }
}
