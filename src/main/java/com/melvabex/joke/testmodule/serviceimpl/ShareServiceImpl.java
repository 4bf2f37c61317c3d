/*
 * Implements the share service: it builds a test fragment, toasts a sum, opens the share window,
 * shares a ShareBean to one of five platforms picked by an int code, forwards activity results to
 * the Umeng SDK, and starts QQ or WeChat login. Sharing (except to Qzone) and login first check
 * that the target client is installed; if it is not, they show a toast and stop. Every successful
 * share goes through one listener, which notifies the caller, writes an action log and shows a
 * toast.
 */
package com.melvabex.joke.testmodule.serviceimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melvabex.joke.componentservice.event.ThirdLoginEvent;
import com.melvabex.joke.componentservice.module.share.ShareDialogListener;
import com.melvabex.joke.componentservice.module.share.ShareService;
import com.melvabex.joke.componentservice.module.share.bean.ShareBean;
import com.melvabex.joke.testmodule.ShareHelper;
import com.melvabex.joke.testmodule.ShareWindowHelper;
import com.melvabex.joke.testmodule.TestFragment;
import com.melvabex.joke.testmodule.UMShareListener;
import com.melvabex.joke.testmodule.util.ShareActionLog;
import com.melvabex.joke.testmodule.util.ThirdLoginUtils;

/**
 * 这里进行服务的具体实现
 */
public class ShareServiceImpl implements ShareService {

    @Override
    public Fragment newTestFragment(String filename) {
        // The fragment gets the file name in its arguments under the key "test".
        TestFragment testFragment = new TestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("test", filename);
        testFragment.setArguments(bundle);
        return testFragment;
    }


    @Override
    public void testSum(int a, int b) {
        // The sum is in parentheses so it is added, not concatenated. testSum(2, 3) shows "2 + 3 =
        // 5"; without them the text would be "2 + 3 = 23".
        ToastUtils.showShort(a + " + " + b + " = " + (a + b));
    }


    /**
     * The helper is created only for what its constructor does, and the reference is not kept. The
     * activity is passed as both of its first two arguments.
     */
    @Override
    public void showdialog(ShareBean shareBean, Activity act, ShareDialogListener shareDialogListener) {
        //显示分享窗口
        new ShareWindowHelper(act, act, shareBean, shareDialogListener);
    }

    @Override
    public void showShare(final ShareBean shareBean, final Activity act, int type, final ShareDialogListener shareDialogListener) {
        // A new helper is built for each share call.
        ShareHelper shareHelper = new ShareHelper(act);
        // One listener serves every platform below. onResult tells the caller, records the share in
        // the action log and shows the success toast.
        UMShareListener umShareListener = new UMShareListener() {
            // onStart and onError are empty, so a failed share gives no feedback to the caller or
            // the user.
            @Override
            public void onStart(SHARE_MEDIA share_media, Object... objects) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media, Object... objects) {
                // On success the caller is notified first, then the share is logged, then the
                // toast is shown.
                shareDialogListener.shareSuccessed();
                ShareActionLog.shareSuccessedAction(shareBean, share_media);
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable, Object... objects) {
            }
        };
        // The type codes are 1 QQ friend, 2 Qzone, 3 WeChat friend, 4 WeChat Moments and 5 Weibo.
        // Any other value does nothing.
        if (type == 1) {//分享到qq好友
            if (UMShareAPI.get(act).isInstall(act, SHARE_MEDIA.QQ)) {
                shareHelper.share(SHARE_MEDIA.QQ, shareBean, umShareListener);
            } else {
                ToastUtils.showShort("该手机尚未安装QQ客户端，暂且无法分享");
            }
        } else if (type == 2) {//'qq空间'
            // Qzone is the only target shared without an install check.
            shareHelper.share(SHARE_MEDIA.QZONE, shareBean, umShareListener);
        } else if (type == 3) {//'微信好友'
            if (UMShareAPI.get(act).isInstall(act, SHARE_MEDIA.WEIXIN)) {
                shareHelper.share(SHARE_MEDIA.WEIXIN, shareBean, umShareListener);
            } else {
                ToastUtils.showShort("该手机尚未安装微信客户端，暂且无法分享");
            }
        } else if (type == 4) {//'微信朋友圈'
            // The install check uses WEIXIN_CIRCLE, but the toast names the WeChat client, the
            // same as for type 3.
            if (UMShareAPI.get(act).isInstall(act, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                shareHelper.share(SHARE_MEDIA.WEIXIN_CIRCLE, shareBean, umShareListener);
            } else {
                ToastUtils.showShort("该手机尚未安装微信客户端，暂且无法分享");
            }
        } else if (type == 5) {//'微博'
            if (UMShareAPI.get(act).isInstall(act, SHARE_MEDIA.SINA)) {
                shareHelper.share(SHARE_MEDIA.SINA, shareBean, umShareListener);
            } else {
                ToastUtils.showShort("该手机尚未安装微博客户端，暂且无法分享");
            }
        }
    }

    @Override
    public void initQQshareCallBack(Context context, int requestCode, int responseCode, Intent data) {
        // Passes the activity result to the Umeng SDK. It is logged at error level on every call.
        UMShareAPI.get( context ).onActivityResult( requestCode, responseCode, data);
        LogUtils.e("initQQshareCallBack");
    }

    @Override
    public void thirdLogin(Activity act, int thirdLoginType, int from) {

        // The login type is compared with the ThirdLoginEvent constants. Any other value returns
        // without doing anything.
        if (ThirdLoginEvent.QQ_LOGIN_TYPE == thirdLoginType) { // qq 第三方登陆
            boolean qq = UMShareAPI.get(act).isInstall(act, SHARE_MEDIA.QQ);
            if (!qq) {
                ToastUtils.showShort("该手机尚未安装QQ客户端，暂且无法登录");
                return;
            }
            // The from value is passed on unchanged to the event that is posted when the profile
            // arrives.
            ThirdLoginUtils.getInstance().getUserInfo(act, SHARE_MEDIA.QQ, from);

        } else if (ThirdLoginEvent.WX_LOGIN_TYPE == thirdLoginType) { //微信 第三方登陆
            boolean wx = UMShareAPI.get(act).isInstall(act, SHARE_MEDIA.WEIXIN);
            if (!wx) {
                ToastUtils.showShort("该手机尚未安装微信客户端，暂且无法登录");
                return;
            }
            ThirdLoginUtils.getInstance().getUserInfo(act, SHARE_MEDIA.WEIXIN, from);
        }
    }

}
