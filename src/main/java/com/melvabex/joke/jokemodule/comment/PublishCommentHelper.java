/*
 * Publishes a comment by handing its text, ids and optional media list to PublishCommentWorks and
 * translating that class's callbacks for the caller. Upload progress is only logged. Upload-start,
 * upload-fail and publish-start callbacks are left empty. A success result is held for max_time
 * milliseconds by a CountDownTimer before reaching the caller's listener. A failure is forwarded
 * at once.
 */
package com.melvabex.joke.jokemodule.comment;

import android.app.Activity;
import android.os.CountDownTimer;

import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;

import java.util.List;

public class PublishCommentHelper {
    /**
     * The delay, in milliseconds, before success is reported.
     */
    private final long max_time=500;

    public PublishCommentHelper() {

    }

    public void publishComment(final Activity activity, String jokeId, String content, List<LocalMedia> commentMediaList, String replyId, String
            parentId, final OnPublishListener onPublishListener) {
        // May be null; it is passed to PublishCommentWorks as is.
        List<LocalMedia> prePublishPhotos = commentMediaList;
        if (prePublishPhotos != null) {
            prePublishPhotos.size();
        }
        // Each call uses a new PublishCommentWorks instance.
        PublishCommentWorks commentWorks = new PublishCommentWorks();
        commentWorks.publishComment(content, jokeId, replyId, parentId, prePublishPhotos, new PublishCommentWorks.PublishCommentListener() {
            @Override
            public void onStartUpload(int count, LocalMedia entity) {
            }

            @Override
            public void onUploading(int index, double progress) {
                LogUtils.i("第" + index + "个媒体上传进度:" + progress);
            }

            @Override
            public void onUploadFail(int index, ErrorMsg errorMsg) {
            }

            @Override
            public void onStartPublishComment() {
            }

            @Override
            public void onPublishCommentSuccess(final JokeComment commentsBean) {
                // Ticks every 10 ms do nothing; only onFinish matters, and it fires after about
                // 500 ms.
                CountDownTimer timer = new CountDownTimer(max_time, 10) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        onPublishListener.onPublishCommentSuccess(commentsBean);
                    }
                };
                timer.start();

            }

            @Override
            public void onPublishCommentFail(ErrorMsg errorMsg) {
                // onPublishListener is not null-checked, so callers must pass one.
                onPublishListener.onPublishCommentFail(errorMsg);
            }
        });

    }


    public interface OnPublishListener {

        void onPublishCommentSuccess(final JokeComment commentsBean);

        void onPublishCommentFail(ErrorMsg errorMsg);

    }

}
