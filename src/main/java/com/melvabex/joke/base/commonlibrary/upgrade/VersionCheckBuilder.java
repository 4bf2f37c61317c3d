/*
 * Pairs a version-check request with the handler for its result. check() runs only when both are
 * set, then passes itself to UpgradeHelper.checkUpgrade().
 */
package com.melvabex.joke.base.commonlibrary.upgrade;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observable;

/**
 * Description    版本检查
 */

public class VersionCheckBuilder<T> {

    VersionHandler<T> mVersionHandler;

    /**
     * Null when UpgradeHelper.newVersionBuilder(url) got an empty URL; check() then only logs.
     */
    Observable<T> mVersionCheckRequest;

    VersionCheckBuilder(Observable<T> mVersionCheckRequest) {
        this.mVersionCheckRequest = mVersionCheckRequest;
    }




    /**
     * 版本检查监听器
     *
     * @param handler
     * @return
     */
    public VersionCheckBuilder<T> handler(VersionHandler<T> handler) {
        mVersionHandler = handler;
        return this;
    }

    /**
     * 执行检查是否有版本更新
     */
    public void check() {
        if (mVersionCheckRequest == null || mVersionHandler == null) {
            LogUtils.e("检查升级参数为空");
            return;
        }
        UpgradeHelper.getInstance().checkUpgrade(this);
    }
}
