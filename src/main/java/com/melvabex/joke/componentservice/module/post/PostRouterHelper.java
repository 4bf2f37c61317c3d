/*
 * Entry points into the post module: startPostActivity navigates by host "post" and path "/post",
 * while startChooseVideoActivity looks up PostService through the Router on each call and
 * delegates to its go method.
 */
package com.melvabex.joke.componentservice.module.post;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.componentservice.util.RouterUtils;

public class PostRouterHelper {

    public static final String HOST = "post";
    private static final String POST_ACTIVITY_PATH = "/post";

    public static boolean startPostActivity(Context context) {
        // Empty Bundle: the bundle variant of RouterUtils is used, but no extras are sent.
        Bundle bundle = new Bundle();
        return RouterUtils.goToActivityWithBundle(context, HOST, POST_ACTIVITY_PATH, bundle);
    }

    public static boolean startChooseVideoActivity(Fragment fragment){
        PostService postService = (PostService) Router.getInstance().getService(PostService.class.getSimpleName());
        if (postService != null){
            return postService.go(fragment);
        }
        // No registered PostService, so report that nothing was started.
        return false;
    }
}
