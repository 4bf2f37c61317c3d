/*
 * Implements PostService by forwarding listener registration, republish, status and cancel calls
 * to the PublishHelper singleton, so every caller shares one publishing state. It also opens the
 * post window and the video picker screen.
 */
package com.melvabex.joke.postedmodule;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.melvabex.joke.componentservice.module.post.OnPublishListener;
import com.melvabex.joke.componentservice.module.post.PostService;
import com.melvabex.joke.postedmodule.helper.PostWindowHelper;
import com.melvabex.joke.postedmodule.helper.PublishHelper;
import com.melvabex.joke.postedmodule.view.PostVideoActivity;

public class PostServiceImpl implements PostService {
    @Override
    public void registPublishListener(OnPublishListener onPublishListener) {
        PublishHelper.getInstance().addOnPublishListener(onPublishListener);
    }

    @Override
    public void unregistPublishListener(OnPublishListener onPublishListener) {
        PublishHelper.getInstance().removeOnPublishListener(onPublishListener);
    }

    @Override
    public void republishArticle() {
        PublishHelper.getInstance().repuclishArticle();
    }

    @Override
    public boolean isPublishing() {
        return  PublishHelper.getInstance().isPublishing();
    }

    @Override
    public void cancelPublish() {
        PublishHelper.getInstance().cancel();
    }

    @Override
    public void postDialog(Activity activity) {
        // Constructing the helper is the whole action; the instance is not kept.
        new PostWindowHelper(activity);
    }

    @Override
    public boolean go(Fragment activity) {

        // The fragment is passed straight to the screen launcher.
        PostVideoActivity.startActivity(activity);
        // Success is reported unconditionally once the screen has been started.
        return true;
    }

}
