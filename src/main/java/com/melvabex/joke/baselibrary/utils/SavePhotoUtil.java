/*
 * Saves a remote image into the app's save folder and hands the written file on to the device's
 * media helpers. Static images first try savephotofromcache, which copies the image pipeline's
 * disk cache file. Only if that returns false are the encoded bytes fetched over the network and
 * streamed into a new .jpg. GIFs go straight to a new file through the file downloader. After a
 * file is written, Android Q or later also passes it to QSavePhotoUtil, and PhotoSyncUtils.sync
 * gets the path. Results reach the caller through OperationResultListener.
 */
package com.melvabex.joke.baselibrary.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.melvabex.joke.baselibrary.R;
import com.melvabex.joke.baselibrary.utils.qiniuStamp.QiniuTimestampUrlUtils;
import com.melvabex.joke.browsephoto.util.PhotoSyncUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SavePhotoUtil {
    /**
     * 保存静态图片
     *
     * @param photoUrl               图片链接
     * @param context                上下文
     * @param type                   保存文件格式
     * @param operationResultListener 操作结果监听器
     */
    public static void saveStaticPhoto(final String photoUrl, final Context context, final String type, final OperationResultListener operationResultListener) {
        LogUtils.a(context.getPackageName());
       // The cache lookup and copy run synchronously on the calling thread before any network
       // work. False covers both a cache miss and a failed copy, so either one falls through to
       // the network fetch.
       boolean isDiskCache = savephotofromcache(photoUrl,context,type);
       if (!isDiskCache){
           ImagePipeline imagePipeline = Fresco.getImagePipelineFactory().getImagePipeline();
           // The network request uses the timestamped form of the link, while savephotofromcache
           // keys the disk cache by getOriginUrl of the same link.
           ImageRequest imageRequest = ImageRequest.fromUri(Uri.parse(QiniuTimestampUrlUtils.getInstance().getPhotoTimestampUrl(photoUrl)));
           // fetchEncodedImage yields the undecoded bytes as served, so the saved file holds the
           // original encoding rather than a re-encoded bitmap.
           DataSource<CloseableReference<PooledByteBuffer>> dataSource = imagePipeline.fetchEncodedImage(imageRequest, context);
           // CallerThreadExecutor runs these callbacks on whichever thread delivers the result, so
           // the file write and the listener calls may happen off the main thread.
           dataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
               @Override
               protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                   // Intermediate results are skipped; only the finished result is written to
                   // disk.
                   if (!dataSource.isFinished()) {
                       return;
                   }
                   CloseableReference<PooledByteBuffer> imageReference = dataSource.getResult();

                   // A null result ends the callback without writing a file and without calling
                   // the listener.
                   if (imageReference != null) {
                       PooledByteBuffer pooledByteBuffer = imageReference.get();
                       InputStream is = new PooledByteBufferInputStream(pooledByteBuffer);
                       FileOutputStream fos = null;
                       try {
                           byte[] b = new byte[2048];
                           int len;
                           // The file from createSavePhotoFile is only a name and normally does
                           // not exist yet. So the branch below usually runs: it names a fresh
                           // timestamped .jpg and creates it, deleting any old file of that name
                           // first. Network saves are always .jpg whatever type was passed in.
                           File photofile = createSavePhotoFile(context, "jpg");
                           if(!photofile.exists()) {
                               photofile = new File(getSavePhotoFolderPath(context), System.currentTimeMillis() + ".jpg");
                               FileUtils.createFileByDeleteOldFile(photofile);
                           }
                           fos = new FileOutputStream(photofile.getAbsolutePath());
                           // Copies the pooled buffer in 2 KB chunks until read returns -1.
                           while ((len = is.read(b)) != -1) {
                               fos.write(b, 0, len);
                           }
                           if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                               QSavePhotoUtil.SavePictureFile(context,photofile,false);
                           }
                           // onSuccess runs before the sync call. If sync then throws, the catch
                           // below also calls onFail.
                           operationResultListener.onSuccess();
                           PhotoSyncUtils photoSyncUtils = new PhotoSyncUtils();
                           photoSyncUtils.sync(context,photofile.getAbsolutePath());
                       } catch (Exception e) {
                           e.printStackTrace();
                           operationResultListener.onFail(new Error(e.getMessage()));
                       } finally {
                           // closeSafely releases the pooled buffer on every path, including
                           // failure, and the stream over it is not read afterwards.
                           CloseableReference.closeSafely(imageReference);
                           if (fos != null) {
                               try {
                                   fos.close();
                               } catch (IOException e) {
                                   e.printStackTrace();
                               }
                           }
                       }
                   }
               }

               @Override
               protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                   // The pipeline's failure cause is wrapped in an Error for the listener.
                   operationResultListener.onFail(new Error(dataSource.getFailureCause()));

               }
           }, CallerThreadExecutor.getInstance());
       }else {
        // A cache hit has already written the file, so success is reported without any request.
        operationResultListener.onSuccess();
       }
    }

    /**
     * 查找本地磁盘缓存，找到则从缓存保存图片
     *
     * @return 是否已从缓存保存
     */
    public static boolean savephotofromcache(String photoUrl, Context context, String type){
        // Looks up the main disk cache with a SimpleCacheKey built from the origin URL string and
        // casts the resource to FileBinaryResource to reach its backing file. A missing entry
        // gives null.
        FileBinaryResource diskCacheResource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache()
                .getResource(new SimpleCacheKey(QiniuTimestampUrlUtils.getInstance().getOriginUrl(photoUrl)));
        if(null!=diskCacheResource){
            File cacheFile = diskCacheResource.getFile();
            if(null!=cacheFile&&cacheFile.exists()){
                // The copy is named by the current millisecond plus the caller's type, for example
                // "<millis>.png" for type "png".
                File savephotofile = new File(getSavePhotoFolderPath(context),System.currentTimeMillis()+"."+type);
                // A failed copy returns false so that saveStaticPhoto falls back to the network
                // fetch.
                if (!copyfile(cacheFile,savephotofile)) {
                    return false;
                }
                // Errors from the Q copy or the sync are only printed, and the method still
                // returns true because the file was already copied.
                try {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        QSavePhotoUtil.SavePictureFile(context,savephotofile,false);
                    }
                    PhotoSyncUtils photoSyncUtils = new PhotoSyncUtils();
                    photoSyncUtils.sync(context,savephotofile.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // true means a cache file was found and copied.
                return true;
            }

        }
        return false;
    }
    /**
     * 保存GIF动态图
     *
     * @param context                上下文
     * @param picLink                图片链接
     * @param operationResultListener 操作结果监听器
     */
    public static void saveGifPhoto(final Context context, String picLink,boolean isgif,  final OperationResultListener operationResultListener) {
        // setup is called with the context before getImpl is used for the download.
        FileDownloader.setup(context);
        final FileDownloader fileDownloader = FileDownloader.getImpl();
        // The download target comes from createSavePhotoFile with a "gif" extension, so it lands
        // in the same folder as static photos.
        fileDownloader.create(QiniuTimestampUrlUtils.getInstance().getPhotoTimestampUrl(QiniuTimestampUrlUtils.getInstance().getPhotoTimestampUrl(picLink)))
                .setPath(createSavePhotoFile(context, "gif").toString())
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // onSuccess fires before the Q copy and the sync. isgif is only passed on
                        // to QSavePhotoUtil.SavePictureFile. A download error reaches the caller
                        // only through onFail below.
                        operationResultListener.onSuccess();
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                            File file = new File(task.getPath());
                            QSavePhotoUtil.SavePictureFile(context,file,isgif);
                        }
                        PhotoSyncUtils photoSyncUtils = new PhotoSyncUtils();
                        photoSyncUtils.sync(context,task.getPath());
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        operationResultListener.onFail(new Error(e.getMessage()));
                    }
                })
                .start();
    }

    /**
     * 获取图片保存的路径
     *
     * @return 图片保存的路径
     */
    public static String getSavePhotoFolderPath(Context context) {
        String saveFolderPath;
        // On Q and later the folder is the app-specific external Pictures directory. Below Q it is
        // the external storage root plus the save_media_path string. Both branches create the
        // folder if it is missing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            saveFolderPath = createFolderIfNotExist(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"");
        }else {
            saveFolderPath = createFolderIfNotExist(Environment.getExternalStorageDirectory() + File.separator + StringUtils.getString(R.string.save_media_path));
        }
        return saveFolderPath;
    }

    /**
     * 获取视频保存的路径
     *
     * @return 视频保存的路径
     */
    public static String getSaveVideoFolderPath(Context mContext) {
        // Uses the same folder rules as getSavePhotoFolderPath, so videos and photos share one
        // directory.
        String saveFolderPath;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            saveFolderPath = createFolderIfNotExist(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"");
        }else {
            saveFolderPath = createFolderIfNotExist(Environment.getExternalStorageDirectory() + File.separator + StringUtils.getString(R.string.save_media_path));
        }
        return saveFolderPath;
    }

    /**
     * 以当前时间命名的保存图片文件
     *
     * @return 将要保存图片的文件
     */
    private static File createSavePhotoFile(Context context, String type) {
        // Nothing is created on disk here; only the name is built. Two calls within the same
        // millisecond with the same type give the same name.
        return new File(getSavePhotoFolderPath(context), System.currentTimeMillis() + "." + type);
    }

    /**
     * 复制单个文件
     *
     * @param oldPath 原文件
     * @param newPath 复制后的文件
     * @return boolean 是否复制成功
     */
    public static boolean copyfile(File oldPath, File newPath) {
        // Each guard returns false before any destination file is created.
        if (!oldPath.exists()) { //文件不存在时
            return false;
        } else if (!oldPath.isFile()) { //不是文件
            return false;
        } else if (!oldPath.canRead()) { //文件不能读取
            return false;
        }
        FileInputStream fosfrom = null;
        FileOutputStream fosto = null;
        try {
            // createFile makes parent folders as needed and leaves an existing destination in
            // place; opening the FileOutputStream below then truncates it.
            boolean isSuccess = createFile(newPath);
            LogUtils.a("新建文件是否成功" + isSuccess);
            if (!isSuccess) {
                return false;
            }
            fosfrom = new FileInputStream(oldPath);
            fosto = new FileOutputStream(newPath);
            byte bt[] = new byte[3 * 1024];
            int c;
            // The loop uses a 3 KB buffer and stops when read returns -1 at end of file.
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c); //将内容写到新文件当中
            }
            return true;
        } catch (Exception e) {
            // Any exception while creating, opening or copying turns into false for the caller.
            return false;
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            if (fosfrom != null) {
                try {
                    fosfrom.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fosto != null) {
                try {
                    fosto.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 创建文件
     *
     * @param file 要创建的文件
     * @return boolean 成功标识
     */
    public static boolean createFile(File file) {
        // An existing file is left untouched and counts as success.
        if (!file.exists()) {
            String dirPath = file.getParent();
            File parentFile = new File(dirPath);
            if ((!parentFile.exists()) || (!parentFile.isDirectory())) {
                parentFile.mkdirs();
            }
            try {
                // The boolean from createNewFile is ignored; only an exception makes this method
                // return false.
                file.createNewFile();
            } catch (Exception e) {
                LogUtils.a("创建文件失败" + e.getMessage());
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * 创建文件夹，如果该文件夹不存在的话
     *
     * @param folderPath 文件夹路径
     * @return 相应的文件夹路径
     */
    private static String createFolderIfNotExist(String folderPath) {
        try {
            File folder = new File(folderPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The input path is returned whether or not mkdirs succeeded.
        return folderPath;
    }


    /**
     * 操作结果监听器
     */
    public interface OperationResultListener {
        /**
         * 操作成功
         *
         * @param t 返回数据
         */
        void onSuccess(Object... t);

        /**
         * 操作失败
         *
         * @param error 错误信息
         */
        void onFail(Error error);
    }

}
