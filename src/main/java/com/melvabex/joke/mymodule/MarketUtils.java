package com.melvabex.joke.mymodule;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * 去应用市场给本应用评分
 */
public class MarketUtils {

    private static final MarketUtils instance = new MarketUtils();

    public static MarketUtils getInstance() {
        return instance;
    }

    /**
     * Opens the app's page in a market app, or in the browser when there is none.
     */
    public void goToMarket(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
