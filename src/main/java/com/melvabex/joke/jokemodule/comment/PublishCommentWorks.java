/*
 * Publishes a comment on an article, first uploading any attached media one item at a time through
 * QiNiuManager. publishComment stores its arguments in fields, then either sends the comment at
 * once when there is no media or starts uploadMedia. Each successful upload starts the next one,
 * so only one upload runs at a time. When the last item succeeds, the collected upload responses
 * become PublishMediaRequest entries and doPublishComment sends them through ApiServiceManager.
 * Progress, failures and the final result all go to the caller's PublishCommentListener, and
 * cancel sets a flag that is checked between uploads.
 */
package com.melvabex.joke.jokemodule.comment;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luojilab.component.componentlib.router.Router;
import com.qiniu.android.http.ResponseInfo;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.PublishCommentRequest;
import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.userinfo.UserService;
import com.melvabex.joke.componentservice.qiniu.QiNiuManager;
import com.melvabex.joke.componentservice.qiniu.QiNiuResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class PublishCommentWorks {

    private static final String TOKEN = "YOUR_QINIU_UPLOAD_TOKEN";

    /**
     * These fields hold the arguments of the latest publishComment call, because the
     * upload-complete callback reads them later; a second call before that callback overwrites
     * them.
     */
    private String mContent;
    private String mArticleId;
    private String mReplyCommentId;
    private String mParentCommentId;
    private List<LocalMedia> mPrePublishPhotos;
    //监听
    private PublishCommentListener mPublishCommentListener;

    //是否取消上传媒体
    private boolean cancelUpload;

    /**
     *  发布评论
     *
     * @param content 评论内容
     * @param articleId 评论所属的文章的ID
     * @param replyCommentId 被回复的评论的ID
     * @param parentCommentId 被回复的评论的父评论的ID
     * @param prePublishPhotos 公布之前的照片
     * @param publishCommentListener 侦听器
     */
    public void publishComment(String content, String articleId,
                               String replyCommentId, String parentCommentId,
                               List<LocalMedia> prePublishPhotos, PublishCommentListener publishCommentListener){
        this.mContent = content;
        this.mArticleId = articleId;
        this.mReplyCommentId = replyCommentId;
        this.mParentCommentId = parentCommentId;
        this.mPrePublishPhotos = prePublishPhotos;
        this.mPublishCommentListener = publishCommentListener;
        // Resets the flag so that a cancel from an earlier publish does not stop this one.
        this.cancelUpload = false;
        // A null or empty photo list skips uploading, and the request is sent with a null media
        // list.
        if(CollectionUtils.isEmpty(prePublishPhotos)){
            doPublishComment(articleId, content, replyCommentId, parentCommentId, null, publishCommentListener);
        }else{
            uploadMedia();
        }
    }

    private void uploadMedia(){
        // Starts the chain at index 0; publishComment only calls this for a non-empty list. One
        // listener instance is built here and reused for every item.
        uploadSequential(0, mPrePublishPhotos.get(0),
                new IUploadSingleMediaListenerImple(mPrePublishPhotos, new IUploadAllMediaListener() {
                    @Override
                    public void onUploadComplate(List<PublishMediaRequest> mediaReqs) {
                        // Reads the stored fields rather than parameters, because this runs only
                        // after the last upload has finished.
                        doPublishComment(mArticleId, mContent, mReplyCommentId,
                                mParentCommentId, mediaReqs, mPublishCommentListener);
                    }

                    @Override
                    public void onStartUpload(int pos, LocalMedia cameraPhoto) {
                        mPublishCommentListener.onStartUpload(pos, cameraPhoto);
                    }

                    @Override
                    public void onUploading(int pos, double percent) {
                        mPublishCommentListener.onUploading(pos, percent);
                    }

                    @Override
                    public void onUploadFail(int pos, ErrorMsg errorMsg) {
                        mPublishCommentListener.onUploadFail(pos, errorMsg);
                    }
                }));
    }

    /**
     * The flag is read only when an item finishes uploading, before the next one starts; cancelAll
     * on QiNiuManager is called to stop the upload already running.
     */
    public void cancel(){
        this.cancelUpload = true;
        QiNiuManager.getInstance().cancelAll();
    }


    /**
     * Reports the start, then uploads the file at the item's local path. A token failure and an
     * upload failure both go to onUploadFail with the same pos, and a success passes on the raw
     * JSON response.
     */
    private void uploadSequential(int pos, final LocalMedia cameraPhoto,
                                  final IUploadSingleMediaListener iUploadSingleMediaListener) {
        iUploadSingleMediaListener.onStartUpload(pos, cameraPhoto);
        QiNiuManager.getInstance().upload(cameraPhoto.getPath(), new QiNiuManager.IGetTokenFailedListener() {
            @Override
            public void getTokenFailed(String filePath, ErrorMsg errorMsg) {
                iUploadSingleMediaListener.onUploadFail(pos, errorMsg);
            }
        }, new QiNiuManager.IUploadListener() {
            @Override
            public void onUploading(String filePath, double percent) {
                iUploadSingleMediaListener.onUploading(pos, percent);
            }

            @Override
            public void onFail(String filePath, ResponseInfo info, JSONObject res) {
                // The error text comes from the ResponseInfo error field.
                iUploadSingleMediaListener.onUploadFail(pos, new ErrorMsg(info.error));
            }

            @Override
            public void onSuccess(String filePath, ResponseInfo info, JSONObject response) {
                iUploadSingleMediaListener.onUploaded(pos, response);
            }
        });
    }

    /**
     * 评论上传
     *
     * @param articleId 文章ID
     * @param content 内容
     * @param replyCommentId 回复评论ID
     * @param parentCommentId 父评论ID
     * @param mediaReqList 媒体要求列表
     * @param publishCommentListener 侦听器
     */
    private void doPublishComment(String articleId, String content, final String replyCommentId,
                                  String parentCommentId, List<PublishMediaRequest> mediaReqList,
                                  final PublishCommentListener publishCommentListener) {
        // The start callback fires before the request is built, so a caller can show progress even
        // when no upload took place.
        publishCommentListener.onStartPublishComment();
        PublishCommentRequest publishCommentRequest = new PublishCommentRequest();
        UserService userService = (UserService) Router.getInstance()
                .getService(UserService.class.getSimpleName());
        // The user id is set only when the Router returns a UserService registered under that
        // simple class name; otherwise it stays unset.
        if(userService != null){
            publishCommentRequest.setUserId(userService.getUserId());
        }
        publishCommentRequest.setArticleId(articleId);
        publishCommentRequest.setContent(content);
        publishCommentRequest.setReplyCommentId(replyCommentId);
        // The parent comment id goes into the request's FirstCommentId field.
        publishCommentRequest.setFirstCommentId(parentCommentId);

        publishCommentRequest.setMediaReqList(mediaReqList);
        ApiServiceManager.getInstance()
                .request(ApiServiceManager.getInstance().getArticleApiService().publishComment(publishCommentRequest),
                        new ApiServiceManager.NetCallback<JokeComment>() {
                            @Override
                            public void onFailed(ErrorMsg errorMsg) {
                                publishCommentListener.onPublishCommentFail(errorMsg);

                            }

                            @Override
                            public void onSucceed(JokeComment result) {
                                publishCommentListener.onPublishCommentSuccess(result);
                            }
                        });
    }

    /**
     * Interface for i upload media listener
     */
    private interface ICommonUploadMediaListener {
        /**
         * On start upload.
         */
        void onStartUpload(int pos, LocalMedia cameraPhoto);

        /**
         * On uploading.
         *
         * @param pos     the pos
         * @param percent the percent
         */
        void onUploading(int pos, double percent);

        /**
         * On upload fail.
         *
         * @param pos  the pos
         * @param errorMsg the error msg
         */
        void onUploadFail(int pos, ErrorMsg errorMsg);
    }

    private interface IUploadSingleMediaListener extends ICommonUploadMediaListener{
        void onUploaded(int pos, JSONObject jsonObject);
    }

    public interface IUploadAllMediaListener extends ICommonUploadMediaListener{
        void onUploadComplate(List<PublishMediaRequest> mediaReqs);
    }

    /**
     * This is an inner class, so it can read cancelUpload and call uploadSequential on the outer
     * instance. It collects the upload responses of one publish run.
     */
    protected class IUploadSingleMediaListenerImple implements IUploadSingleMediaListener{

        private List<LocalMedia> cameraPhotos;

        private IUploadAllMediaListener iUploadAllMediaListener;

        /**
         * Responses are appended as each upload succeeds; uploads run one after another, so entry
         * i belongs to photo i.
         */
        final JSONArray jsonArray;

        IUploadSingleMediaListenerImple(List<LocalMedia> cameraPhotos, IUploadAllMediaListener iUploadAllMediaListener) {
            this.cameraPhotos = cameraPhotos;
            this.iUploadAllMediaListener = iUploadAllMediaListener;
            jsonArray = new JSONArray();
        }

        @Override
        public void onStartUpload(int pos, LocalMedia cameraPhoto) {
            iUploadAllMediaListener.onStartUpload(pos, cameraPhoto);
        }

        @Override
        public void onUploading(int pos, double percent) {
            iUploadAllMediaListener.onUploading(pos, percent);
        }

        @Override
        public void onUploaded(int pos, JSONObject jsonObject) {
            jsonArray.put(jsonObject);
            // Completion is detected by index. With 3 photos, pos 0 and pos 1 each start the next
            // upload, and pos 2 builds the media list and finishes.
            if(pos+1 == cameraPhotos.size()){
                List<PublishMediaRequest> mediaReqs = new ArrayList<>();
                LogUtils.i("全部上传完毕:"+jsonArray.toString());
                for(int i=0; i<jsonArray.length(); i++){
                    PublishMediaRequest mediaReq = new PublishMediaRequest();
                    QiNiuResponse qiNiuResponse = null;
                    try {
                        // Each stored response is turned back into a string and parsed with Gson
                        // into QiNiuResponse.
                        qiNiuResponse = GsonUtils.fromJson(jsonArray.getJSONObject(i).toString(), QiNiuResponse.class);
                        QiNiuResponse.ImageInfo imageInfo = qiNiuResponse.getImageInfo();

                        mediaReq.setKey(qiNiuResponse.getKey());
                        // The presence of image info decides the media kind. An image whose format
                        // contains "gif" gets type "gif", and any other image gets type "normal".
                        if(imageInfo != null){//图片信息有值表示为图片
                            mediaReq.setType(imageInfo.getFormat().contains("gif")?"gif":"normal");
                            mediaReq.setMediaWidth(imageInfo.getWidth());
                            mediaReq.setMediaHeight(imageInfo.getHeight());
                        }else {//图片信息ImageInfo没有值就表示是视频
                            mediaReq.setType("video");
                            int rotate = qiNiuResponse.getRotate();
                            // For a rotated video the two sides are swapped. For example, a
                            // 1920x1080 response with rotate 90 is sent as width 1080 and height
                            // 1920.
                            if(rotate == 90 || rotate == 270){
                                mediaReq.setMediaWidth(qiNiuResponse.getHeight());
                                mediaReq.setMediaHeight(qiNiuResponse.getWidth());
                            }else{
                                mediaReq.setMediaWidth(qiNiuResponse.getWidth());
                                mediaReq.setMediaHeight(qiNiuResponse.getHeight());
                            }

                            if(!TextUtils.isEmpty(qiNiuResponse.getDuration())){
                                // Only the part before the first dot is used, so a duration of
                                // "12.48" becomes 12. A non-numeric part makes parseInt throw, and
                                // the catch below handles it.
                                mediaReq.setVideoDuration(Integer.parseInt(qiNiuResponse.getDuration().split("\\.")[0]));
                            }
                        }

                        mediaReqs.add(mediaReq);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse error is reported with that item's index and the item is left
                        // out. The loop goes on, and onUploadComplate still runs with the entries
                        // that remain.
                        iUploadAllMediaListener.onUploadFail(i, new ErrorMsg(e.getMessage()));
                    }
                }
                iUploadAllMediaListener.onUploadComplate(mediaReqs);
            }else{
                // Cancellation takes effect only at this point between items. It reports a failure
                // for the next index and stops the chain, so no comment is published.
                if(cancelUpload){
                    iUploadAllMediaListener.onUploadFail(pos+1, new ErrorMsg("取消上传"));
                    return;
                }
                LogUtils.e("ThreadName::"+Thread.currentThread().getName());
                // Passes this same listener on, so the next response is added to the same array.
                uploadSequential(pos+1, cameraPhotos.get(pos+1), this);
            }
        }

        @Override
        public void onUploadFail(int pos, ErrorMsg errorMsg) {
            iUploadAllMediaListener.onUploadFail(pos, errorMsg);
        }

    }


    /**
     * The caller's callbacks: the upload callbacks carry the media index, and a publish ends in
     * either onPublishCommentSuccess or onPublishCommentFail after onStartPublishComment.
     */
    public interface PublishCommentListener{

        void onStartPublishComment();

        /**
         * On start upload pic array.
         */
        void onStartUpload(int pos, LocalMedia cameraPhoto);

        /**
         * On uploading.
         *
         * @param pos     the pos
         * @param percent the percent
         */
        void onUploading(int pos, double percent);

        /**
         * On upload fail.
         *
         * @param pos  the pos
         * @param errorMsg the error msg
         */
        void onUploadFail(int pos, ErrorMsg errorMsg);

        /**
         * On publish comment success.
         *
         * @param jokeComment the joke comment
         */
        void onPublishCommentSuccess(JokeComment jokeComment);

        /**
         * On publish comment fail.
         *
         * @param errorMsg the error msg
         */
        void onPublishCommentFail(ErrorMsg errorMsg);
    }
}
