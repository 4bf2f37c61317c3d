/*
 * Singleton that uploads local files to Qiniu storage through one shared UploadManager, with
 * cancellation keyed by file path. The async upload first asks the data engine for a token and
 * then hands the file to the SDK, whose completion, progress and cancellation callbacks report to
 * an IUploadListener. syncUpload takes a token from the caller and blocks instead. filePathMap is
 * the shared state: the async path adds an entry as false, cancel or cancelAll set entries to
 * true, the cancellation signal reads them, and an entry is removed once its upload ends or is
 * abandoned.
 */
package com.melvabex.joke.componentservice.qiniu;

import com.blankj.utilcode.util.LogUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.http.ApiSupportFactory;

import java.util.Hashtable;
import java.util.Set;

import org.json.JSONObject;

public class QiNiuManager {
    private String TAG = QiNiuManager.class.getSimpleName();

    private QiNiuDataEngine mDataEngine;
    private UploadManager uploadManager;

    /**
     * Volatile so the double-checked lock in getInstance cannot publish a partly constructed
     * manager.
     */
    private static volatile QiNiuManager instance = null;

    private volatile boolean isCancelled;

    /**
     * Hashtable synchronizes each call, because entries are read and written from SDK and network
     * callbacks as well as by callers.
     */
    private Hashtable<String,Boolean> filePathMap = new Hashtable<>();//值为true表示已取消，上传中为false

    /**
     * 上传监听
     */
    public interface IUploadListener {
        void onFail(String key, ResponseInfo info, JSONObject res);

        void onSuccess(String key, ResponseInfo info, JSONObject res);

        void onUploading(String key, double percent);
    }

    /**
     * 上传进度监听
     */
    public interface IUploadProgressListener {
        void onUploading(String key, double percent);
    }

    /**
     * 获取Token失败监听
     */
    public interface IGetTokenFailedListener {
        void getTokenFailed(String key, ErrorMsg errorMsg);
    }

    private QiNiuManager() {
        init();
    }

    public static QiNiuManager getInstance() {
        if (instance == null) {
            synchronized (QiNiuManager.class) {
                if (instance == null) {
                    instance = new QiNiuManager();
                }
            }
        }
        return instance;
    }

    // 初始化七牛云接口配置
    private void init() {
        String server = System.getProperty(ApiSupportFactory.SERVER_PROPERTY);
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024) // 上传块尺寸 512K
                .putThreshhold(1024 * 1024) // 触发分块上传阈值 1M
                .connectTimeout(10) // 连接超时10S
                .useHttps(server == null) // 使用https上传
                .responseTimeout(60) // 服务器响应超时60S
                .recorder(null)  // 不使用记录器
                .zone(server == null ? FixedZone.zone1 : new FixedZone(new String[]{server.replaceFirst("^\\w+://", "")})) //上传域名区域
                .build();

        uploadManager = new UploadManager(config);
        mDataEngine = QiNiuEngineFactory.getInstance().buildEngine(QiNiuDataEngine.class);
    }


    /**
     * 上传文件
     *
     */
    public void upload(final String filePath, final IGetTokenFailedListener iGetTokenFailedListener,
                       final IUploadListener iUploadListener) {
        //请求token前存储文件路径，等待token期间也可取消
        filePathMap.put(filePath,false);
        // 请求七牛云Token
        mDataEngine.getToken(new ApiServiceManager.NetCallback<String>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                //请求信息失败
                filePathMap.remove(filePath);
                // The token-failure listener is optional, and the entry is cleared whether or not
                // it is notified.
                if (iGetTokenFailedListener != null) {
                    iGetTokenFailedListener.getTokenFailed(filePath, errorMsg);
                }
            }

            // The path is registered before the token request. Hashtable rejects null keys, so a
            // null filePath throws there.
            @Override
            public void onSucceed(String data) {
                //等待token期间已被取消则不再上传
                if (judgeCanceled(filePath)) {
                    // No SDK upload will run for this path, so the true entry has to be cleared
                    // here or it would linger.
                    filePathMap.remove(filePath);
                    return;
                }
                // From here on iUploadListener is called without a null check, so it must be
                // non-null.
                upload(filePath, data, iUploadListener);
            }

        });
    }

    /**
     * Starts a non-blocking SDK put with a null key; every handler below is tied to filePath.
     */
    private void upload(final String filePath, final String token, final IUploadListener iUploadListener) {

        // The options pass no custom params or mime type and turn off the CRC check. The SDK polls
        // the cancellation signal while the transfer runs.
        uploadManager.put(filePath, null, token,
                new UpCompletionHandler() {
                    /**
                     *
                     * @param key  上传文件的key
                     * @param info 七牛返回信息
                     * @param res json返回的详细信息
                     */
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        LogUtils.eTag(TAG,"上传完成回调：："+filePath);

                        //从队列里remove文件路径
                        filePathMap.remove(filePath);

                        // The entry is already removed on both branches, and only info.isOK()
                        // decides between onSuccess and onFail.
                        if (info.isOK()) {
                            iUploadListener.onSuccess(key, info, res);
                        } else {
                            iUploadListener.onFail(key, info, res);
                        }

                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                LogUtils.i("key:" + key + "上传进度:" + percent);
                                iUploadListener.onUploading(key, percent);
                            }
                        },
                        new UpCancellationSignal() {

                            @Override
                            public boolean isCancelled() {
                                LogUtils.eTag(TAG,"是否取消图片上传，是否在主线程中：：："+ Thread.currentThread().getName());
                                // Because the SDK polls this repeatedly, a cancel at any point
                                // during the transfer is picked up.
                                return judgeCanceled(filePath);

                            }
                        }));
    }

    /**
     * A missing entry reads as null and so counts as not cancelled, which covers paths already
     * removed after completion.
     */
    private boolean judgeCanceled(String filePath) {
        boolean isCanceled = false;
        //从队列中查找该路径，值为true表示已被取消
        Boolean hasCancel = filePathMap.get(filePath);
        if (hasCancel!=null&&hasCancel){//有这个filePath了，而且是true，说明是被取消了
            isCanceled = true;
        }
        return isCanceled;
    }

    /**
     * 同步上传
     */
    public ResponseInfo syncUpload(final String path, final String token, final IUploadProgressListener iUploadProgressListener) {
        // Rebuilds the configuration and engine only when no UploadManager exists.
        if (uploadManager == null) {
            init();
        }
        //进度
        UpProgressHandler progressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // Called without a null check, so the progress listener must be non-null.
                iUploadProgressListener.onUploading(key, percent);
            }
        };

        //配置
        UploadOptions options = new UploadOptions(null, null, false
                , progressHandler, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                //检查是否需要停止该工作
                return judgeCanceled(path);
            }
        });
        // This path is never put into filePathMap. cancel(path) still works because it inserts
        // true, and that entry is removed afterwards.
        ResponseInfo ret = uploadManager.syncPut(path,
                null, token, options);
        // syncPut blocks, so this removal runs only after the upload has finished, failed or been
        // cancelled.
        filePathMap.remove(path);
        return ret;
    }


    /**
     * For a path with no running upload, the true flag stays until a later upload start resets it
     * to false.
     */
    public void cancel(String filePath){
        // Overwrites the false value that upload stored; the token callback or the SDK's
        // cancellation signal then sees true. A null path throws, since Hashtable rejects null
        // keys.
        filePathMap.put(filePath,true);
    }

    //退出时取消所有
    public void cancelAll(){
        // Every path currently in the map is marked, including uploads still waiting for a token.
        // The loop only replaces the values of existing keys, which is not a structural change, so
        // putting while iterating the live key set is allowed.
        Set<String> filePaths = filePathMap.keySet();
        for (String filePath : filePaths){
            filePathMap.put(filePath,true);
        }

    }
}
