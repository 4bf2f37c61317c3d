package com.melvabex.joke.componentservice.module.post;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 *
 * 发布器模块对外接口
 */
public interface PostService {

    /**
     * 发布视频框
     * @param context
     */
    void postDialog(Activity context);

    /**
     * 是否正在发布
     * @return
     */
    boolean isPublishing();

    /**
     * 注册监听器
     * @param listener
     */
    void registPublishListener(OnPublishListener listener);

    /**
     * 反注册监听器
     * @param listener
     */
    void unregistPublishListener(OnPublishListener listener);

    /**
     * 重发
     */
    void republishArticle();

    /**
     * 删除发布
     */
    void cancelPublish();

    /**
     * Returns whether it handled the request; PostRouterHelper passes this result straight
     * through.
     */
    boolean go(Fragment context);
}
