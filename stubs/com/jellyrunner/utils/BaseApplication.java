// Stand-in for the game's own application base class, which is not part of this plug-in.
package com.jellyrunner.utils;

import android.app.Application;

public class BaseApplication extends Application {
}
