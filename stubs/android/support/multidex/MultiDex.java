// Stand-in for the Android support library's MultiDex: on Android 5 and later the VM loads
// secondary dex files itself, so install has nothing to do.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    public static void install(Context context) {
    }
}
