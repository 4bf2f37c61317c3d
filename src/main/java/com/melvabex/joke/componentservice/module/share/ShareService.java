/*
 * Contract of the share module: test hooks, showing a share dialog or sharing with a given type,
 * third-party login, and forwarding activity results to the QQ share callback.
 */
package com.melvabex.joke.componentservice.module.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.melvabex.joke.componentservice.module.share.bean.ShareBean;

public interface ShareService {
    /**************中台接口**************/

    Fragment newTestFragment(String testStr);
    void testSum(int s1, int s2);
    /**************分享***********************/
    void showdialog(ShareBean shareBean, Activity context, ShareDialogListener listener);
    /**
     * Takes a shareType in addition to the arguments of showdialog.
     */
    void showShare(ShareBean shareBean, Activity context, int shareType, ShareDialogListener listener);
    /**************登录***********************/
    void thirdLogin(Activity context, int type, int typeQQ);
    /**************qq回调***********************/
    void initQQshareCallBack(Context context, int requestCode, int resultCode, Intent data);

}
