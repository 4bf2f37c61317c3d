/*
 * Callbacks a publisher notifies: the start with title, video url, media list and cover, progress
 * as a float, and the outcome as success with the resulting JokeArticle, an error, or
 * cancellation.
 */
package com.melvabex.joke.componentservice.module.post;

import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;

import java.util.List;

public interface OnPublishListener {

    void onPublishStart(String title,String videoUrl, List<PublishMediaRequest> mediaRequestList, String cover);

    void onProgressChanged(float progress);

    void onPublishSuccess(JokeArticle jokeArticle);

    void onPublishError(Throwable throwable);

    void onPublishCancel();
}
