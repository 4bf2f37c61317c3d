/*
 * Runs post publishing as a single process-wide instance and broadcasts its lifecycle to weakly
 * held listeners. publish first records the inputs for retry and announces the start. It then
 * either uploads each local media file in turn through QiNiuManager and sends the article once
 * every upload has returned its key, or sends a text-only article at once. Upload progress is
 * averaged over the files and scaled to at most 95%, and 100% is sent only when the article call
 * succeeds. mIsPublising blocks overlapping publishes, and mDisposable holds the current
 * subscription so that cancel or an error can stop it.
 */
package com.melvabex.joke.postedmodule.helper;

import android.support.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.post.OnPublishListener;
import com.melvabex.joke.componentservice.module.post.bean.PublishArticle;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.qiniu.QiNiuManager;
import com.melvabex.joke.componentservice.qiniu.QiNiuResponse;
import com.melvabex.joke.postedmodule.data.bean.PostArticleBean;
import com.melvabex.joke.postedmodule.data.engine.EngineFactory;
import com.melvabex.joke.postedmodule.data.engine.PostDataEngine;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用于帖子的发布, 包括事件的分发
 */

public class PublishHelper {

    private static final String LOG_TAG = PublishHelper.class.getSimpleName();

    /**
     * Listeners are held weakly so a collected screen is not kept alive. Every broadcast loop
     * removes cleared references as it goes and steps the index back one so the next entry is not
     * skipped.
     */
    private List<WeakReference<OnPublishListener>> mOnPublishListeners = new ArrayList<>();

    // 多个图片或视频进度之和, 图片和视频上传进度不会超过95%, 最后需要发帖这一步
    private static final float MEDIA_UPLOAD_PROGRESS = 0.95f;


    // key为媒体的本地路径，value为上传进度
    private Map<String, Float> mProgressMap;

    /**
     * Created eagerly when the class loads, so getInstance returns the same instance without any
     * locking.
     */
    private static PublishHelper mPublishHelper = new PublishHelper();

    private PublishHelper() {
    }

    public static PublishHelper getInstance() {
        return mPublishHelper;
    }

    /**
     * 是否正在发表
     */
    private boolean mIsPublising = false;

    // 可以用于关闭事件
    private Disposable mDisposable;

    // 获得发表文章的引擎
    private PostDataEngine mPostDataEngine;

    // 保存上次发布的文章，用来做重试
    private PostArticleBean mLastPostArticle;

    /**
     * 图片和文字发表
     */
    public void publish(final String title, final List<PublishMediaRequest> mediaRequests) {
        // While a publish is in progress, a second call is ignored silently. The flag is cleared
        // only by success, cancel or resetPublish, so after an error it stays set until
        // resetPublish or repuclishArticle runs.
        if (mIsPublising) return;

        // The engine is built on the first publish and reused afterwards.
        if (mPostDataEngine == null)
            mPostDataEngine = EngineFactory.getInstance().buildEngine(PostDataEngine.class);

        // Saved before anything can fail so that repuclishArticle can replay the same title and
        // media list. It is cleared on success or cancel but kept after an error.
        mLastPostArticle = new PostArticleBean(title, mediaRequests);
        // onPublishStart sets the flag and a fresh progress map before any upload begins, so
        // upload progress callbacks have a map to write into.
        onPublishStart(mediaRequests, title);

        // A null list and an empty list both go straight to a text-only article with null media.
        if (mediaRequests != null && !mediaRequests.isEmpty()) {
            publishMedias(title, mediaRequests);
        } else {
            // 没有图片，直接发新鲜事
            publishArticle(title, null);
        }
    }

    /**
     * 依次上传本地媒体文件并取得后台的key，全部完成后发表
     *
     * @param title
     * @param mediaDTOList
     */
    public void publishMedias(final String title, final List<PublishMediaRequest> mediaDTOList) {

        // concatMap subscribes to one upload at a time, so files upload in list order and the next
        // starts only after the previous one emits and completes. An error from any upload ends
        // the whole chain.
        Observable.fromIterable(mediaDTOList).concatMap(new Function<PublishMediaRequest, ObservableSource<PublishMediaRequest>>() {
            @Override
            public ObservableSource<PublishMediaRequest> apply(final PublishMediaRequest dto) throws Exception {
                return Observable.create(new ObservableOnSubscribe<PublishMediaRequest>() {

                    @Override
                    public void subscribe(ObservableEmitter<PublishMediaRequest> emitter) throws Exception {
                        // If the stored subscription is already disposed, this upload is not
                        // started and nothing is emitted.
                        if (mDisposable != null && mDisposable.isDisposed()) {
                            return;
                        }
                        // Failure to obtain an upload token and failure of the upload itself both
                        // end the chain with an error carrying the message.
                        QiNiuManager.getInstance().upload(dto.getNativePath(), new QiNiuManager.IGetTokenFailedListener() {
                            @Override
                            public void getTokenFailed(String filePath, ErrorMsg errorMsg) {
                                emitter.onError(new Throwable(errorMsg.getMsg()));

                            }
                        }, new QiNiuManager.IUploadListener() {
                            @Override
                            public void onUploading(String key, double percent) {
                                // Progress is reported under the local path, which is also the
                                // progress map's key, together with the total file count used for
                                // averaging.
                                onMediaProgressChanged(dto.getNativePath(), (float) percent, mediaDTOList.size());
                            }

                            @Override
                            public void onFail(String key, ResponseInfo info, JSONObject response) {
                                emitter.onError(new Throwable(info.error));
                            }

                            @Override
                            public void onSuccess(String key, ResponseInfo info, JSONObject response) {
                                // The storage key is always set. Reading type, width and height is
                                // best effort: if parsing or reading the image info throws, the
                                // exception is printed and the request is still emitted with those
                                // fields as they were.
                                dto.setKey(response.optString("key"));
                                try {
                                    QiNiuResponse qiNiuResponse = GsonUtils.fromJson(response.toString(), QiNiuResponse.class);
                                    QiNiuResponse.ImageInfo imageInfo = qiNiuResponse.getImageInfo();
                                    dto.setType(getMediaTypeFromFormat(imageInfo.getFormat()));
                                    dto.setMediaWidth(imageInfo.getWidth());
                                    dto.setMediaHeight(imageInfo.getHeight());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                emitter.onNext(dto);
                                // Completing the inner observable is what lets concatMap move on
                                // to the next file.
                                emitter.onComplete();
                            }
                        });

                    }
                }).subscribeOn(AndroidSchedulers.mainThread());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PublishMediaRequest>() {

            // Collects finished requests in upload order. It belongs to this one observer, so each
            // publishMedias call starts from an empty list.
            private List<PublishMediaRequest> dtoList;

            @Override
            public void onSubscribe(Disposable d) {
                // This stored disposable is replaced again when publishArticle subscribes, so
                // cancel and errors dispose whichever stage is current.
                mDisposable = d;
            }

            @Override
            public void onNext(PublishMediaRequest mediaDTO) {
                if (dtoList == null) {
                    dtoList = new ArrayList<>();
                }
                dtoList.add(mediaDTO);
                // The article is sent once as many requests have arrived as were passed in. For
                // example, with three files it fires on the third onNext and never earlier.
                if (dtoList.size() == mediaDTOList.size()) {
                    publishArticle(title, dtoList);
                }
            }

            @Override
            public void onError(Throwable e) {
                onPublishError(e);
            }

            @Override
            public void onComplete() {
                LogUtils.i(LOG_TAG, "oncomplete");
            }
        });

    }

    /**
     * 发表新鲜事
     *
     * @param title
     * @param mediaDTOList
     */
    public void publishArticle(final String title, @Nullable final List<PublishMediaRequest> mediaDTOList) {

        // Builds the request at subscription time on an io thread. The title is used as both
        // content and title, the current user id is attached, and the media list (null for
        // text-only posts) is passed as it is.
        Observable.create(new ObservableOnSubscribe<JokeArticle>() {
            @Override
            public void subscribe(ObservableEmitter<JokeArticle> emitter) throws Exception {

                PublishArticle article = new PublishArticle();
                article.setContent(title);
                article.setTitle(title);
                String userId = UserInfoServiceHelper.getInstance().getUserId();
                article.setUserId(userId);
                article.setMediaReqList(mediaDTOList);

                // The engine's callback becomes either a single item or an error, which is
                // observed on the main thread.
                mPostDataEngine.publishArticle(article, new ApiServiceManager.NetCallback<JokeArticle>() {
                    @Override
                    public void onFailed(ErrorMsg errorMsg) {
                        emitter.onError(new Throwable(errorMsg.getMsg()));
                    }

                    @Override
                    public void onSucceed(JokeArticle jokeArticle) {
                        emitter.onNext(jokeArticle);
                        emitter.onComplete();

                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JokeArticle>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(JokeArticle bean) {
                        // Progress reaches 1 only here, after the server has accepted the article,
                        // and then success is broadcast.
                        onProgressChanged(1);
                        onPublishSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onPublishError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Clears the flag, the progress map and the retry copy, notifies listeners, then disposes the
     * current subscription. After a cancel, repuclishArticle has nothing to replay.
     */
    public void cancel() {
        mIsPublising = false;
        mProgressMap = null;
        mLastPostArticle = null;
        for (int i = 0; i < mOnPublishListeners.size(); i++) {
            OnPublishListener onPublishListener = mOnPublishListeners.get(i).get();
            if (onPublishListener != null) {
                onPublishListener.onPublishCancel();
            } else {
                mOnPublishListeners.remove(i);
                i--;
            }
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * The flag and a fresh map are set before listeners hear of the start. Each live listener gets
     * the first media item's path and type as a preview, or nulls when there is no media, plus the
     * full list and the text.
     */
    public void onPublishStart(List<PublishMediaRequest> mediaDTOList, String content) {
        mIsPublising = true;
        mProgressMap = new HashMap<>();
        for (int i = 0; i < mOnPublishListeners.size(); i++) {
            OnPublishListener onPublishListener = mOnPublishListeners.get(i).get();
            if (onPublishListener != null) {

                String mediaPath = null;
                String type = null;
                if (!ObjectUtils.isEmpty(mediaDTOList)) {
                    mediaPath = mediaDTOList.get(0).getNativePath();
                    type = mediaDTOList.get(0).getType();
                }
                onPublishListener.onPublishStart(mediaPath, type, mediaDTOList, content);
            } else {
                mOnPublishListeners.remove(i);
                i--;
            }
        }
    }

    /**
     * 图片和视频都会执行
     *
     * @param mediaKey
     * @param progress
     * @param size
     */
    public void onMediaProgressChanged(String mediaKey, float progress, int size) {
        // The map is null outside a publish (after an error, success or cancel), so late upload
        // callbacks then report nothing.
        if (mProgressMap != null) {
            mProgressMap.put(mediaKey, progress);
            float totalProgress = 0;
            // Each file adds its own fraction divided by the file count, and files that have not
            // reported yet count as zero. Example: with two files, the first at 0.5 and the second
            // not started, the sum is 0.5/2 = 0.25, and 0.25 × 0.95 gives 0.2375. With both files
            // at 1.0 the result is 0.95.
            for (Map.Entry<String, Float> entry : mProgressMap.entrySet()) {
                totalProgress += entry.getValue() / size;
            }
            onProgressChanged(totalProgress * MEDIA_UPLOAD_PROGRESS);
        }
    }

    /**
     * Logs the overall fraction, from 0 to 1, and forwards it to every live listener.
     */
    public void onProgressChanged(float progress) {
        LogUtils.i(LOG_TAG, "all onProgressChanged:" + progress);
        for (int i = 0; i < mOnPublishListeners.size(); i++) {
            OnPublishListener onPublishListener = mOnPublishListeners.get(i).get();
            if (onPublishListener != null) {
                onPublishListener.onProgressChanged(progress);
            } else {
                mOnPublishListeners.remove(i);
                i--;
            }
        }
    }

    /**
     * 发表错误通知
     */
    public void onPublishError(Throwable throwable) {
        // Clears progress, shows the message as a toast and disposes the current subscription. It
        // keeps mIsPublising and the retry copy so the article can be retried.
        mProgressMap = null;
        throwable.printStackTrace();
        ToastUtils.showShort(throwable.getMessage());
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        for (int i = 0; i < mOnPublishListeners.size(); i++) {
            OnPublishListener onPublishListener = mOnPublishListeners.get(i).get();
            if (onPublishListener != null) {
                onPublishListener.onPublishError(throwable);
            } else {
                mOnPublishListeners.remove(i);
                i--;
            }
        }
    }

    /**
     * 发表成功通知
     */
    public void onPublishSuccess(JokeArticle bean) {
        // All publish state is reset before notifying, so a listener may start a new publish from
        // its success callback.
        mIsPublising = false;
        mProgressMap = null;
        mLastPostArticle = null;
        for (int i = 0; i < mOnPublishListeners.size(); i++) {
            OnPublishListener onPublishListener = mOnPublishListeners.get(i).get();
            if (onPublishListener != null) {
                onPublishListener.onPublishSuccess(bean);
            } else {
                mOnPublishListeners.remove(i);
                i--;
            }
        }
    }

    /**
     * 是否在发表中
     */
    public boolean isPublishing() {
        // True from onPublishStart until success, cancel or resetPublish.
        return mIsPublising;
    }

    /**
     * 重置
     */
    public void resetPublish() {
        // Clears only the flag; the retry copy and the listeners are kept.
        mIsPublising = false;
    }

    // 判断是GIF还是普通图片
    private String getMediaTypeFromFormat(String format) {
        // Matches by substring, so a format of "gif" gives "gif" and "jpeg" gives "normal". A null
        // format throws, which the catch in onSuccess absorbs.
        if (format.contains("gif")) {
            return "gif";
        }
        return "normal";
    }

    // 注册/反注册
    public void addOnPublishListener(OnPublishListener onPublishListener) {
        // Adding the same listener twice creates two entries, and it is then notified twice.
        WeakReference<OnPublishListener> onPublishListenerWeakReference = new WeakReference<>(onPublishListener);
        mOnPublishListeners.add(onPublishListenerWeakReference);
    }

    public void removeOnPublishListener(OnPublishListener onPublishListener) {
        for (int i = 0; i < mOnPublishListeners.size(); i++) {
            // Compares by identity and removes only the first matching entry.
            if (mOnPublishListeners.get(i).get() == onPublishListener) {
                mOnPublishListeners.remove(i);
                return;
            }
        }
    }

    /**
     * Replays the saved title and media list after clearing the flag, which publish would
     * otherwise reject, and does nothing when no article is saved. Every file in a non-empty saved
     * list is uploaded again, because publish always takes the upload path for such a list.
     */
    public void repuclishArticle() {
        if (mLastPostArticle != null) {
            resetPublish();
            publish(mLastPostArticle.getTitle(), mLastPostArticle.getNativeMediaDTOList());
        }
    }
}
