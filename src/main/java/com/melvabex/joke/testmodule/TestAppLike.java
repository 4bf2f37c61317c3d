/*
 * Lifecycle hook for this module: onCreate publishes ShareServiceImpl in the shared Router under
 * the simple name of ShareService, sets up FileDownloader and initializes UMeng, and onStop
 * removes the service again.
 */
package com.melvabex.joke.testmodule;

import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.FileDownloader;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.melvabex.joke.componentservice.module.share.ShareService;
import com.melvabex.joke.testmodule.serviceimpl.ShareServiceImpl;

public class TestAppLike implements IApplicationLike {

    Router router = Router.getInstance();

    UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {

        //注册分享服务，供其他module调用
        router.addService(ShareService.class.getSimpleName(), new ShareServiceImpl());

        FileDownloader.setupOnApplicationOnCreate(Utils.getApp());
        //友盟初始化
        UMengInitUtils.getInstance().init(Utils.getApp());
    }

    @Override
    public void onStop() {
        // The key must match the one used in onCreate, or the service would stay registered.
        router.removeService(ShareService.class.getSimpleName());

    }


}
