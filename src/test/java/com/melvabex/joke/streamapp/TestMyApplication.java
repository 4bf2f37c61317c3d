package com.melvabex.joke.streamapp;

import com.facebook.soloader.SoLoader;

/**
 * The app as the manifest names it, on a host that has no native library folder: SoLoader, which
 * Fresco starts, is told to load no native code before the app's own start runs.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
