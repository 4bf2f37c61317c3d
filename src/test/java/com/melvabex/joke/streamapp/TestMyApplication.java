package com.melvabex.joke.streamapp;

import com.blankj.utilcode.util.Utils;
import com.facebook.soloader.SoLoader;

/**
 * The app as the manifest names it, on a host that has no native library folder: SoLoader, which
 * Fresco starts, is told to load no native code before the app's own start runs. Tests share one
 * process where a device starts a new one, so utilcode is pointed at each test's application.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        Utils.init(this);
        super.onCreate();
    }
}
