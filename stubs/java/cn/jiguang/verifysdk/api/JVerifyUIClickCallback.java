/*
 * Stand-in for JVerification (cn.jiguang.verifysdk, not served by any registry), the carrier
 * one-click login:
 * a click on a custom view of the login page.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
