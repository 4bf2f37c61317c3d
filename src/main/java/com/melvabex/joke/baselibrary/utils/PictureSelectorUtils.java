/*
 * Opens the PictureSelector gallery with preset options for five flows, and offers a preview
 * screen. Each gallery call builds a fresh option chain and ends with forResult, so picks come
 * back through onActivityResult of the activity or fragment passed in, matched by requestCode. The
 * flows differ mainly in media type, single or multiple selection, maximum count, cropping, GIF
 * display and whether earlier picks are passed back in. The other options are repeated in every
 * chain, so changing a shared setting means editing each method.
 */
package com.melvabex.joke.baselibrary.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvabex.joke.baselibrary.R;

import java.util.List;

/**
 * Holds no state; every entry point is static and builds its options from scratch on each call.
 */
public class PictureSelectorUtils {
    /**
     * Grid columns used by every gallery flow here.
     */
    private static final int SPAN_COUNT = 3;

    /**
     * 打开PictureSelector
     *
     * @param requestCode 请求码
     */
    public static void start(Activity act, int requestCode) {
        // Single-image pick with a square crop: withAspectRatio(1, 1) fixes the crop ratio, and
        // the circular dimmed layer with frame and grid hidden gives a round crop. No earlier
        // selection is passed in, so each opening starts empty; maxSelectNum is not set here, and
        // selection mode 1 limits the pick to one image.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)     // 主题样式
                .imageSpanCount(SPAN_COUNT)      // 每行显示个数
                .selectionMode(1)                   // 单选
                .previewImage(true)                     // 是否可预览图片
                .isCamera(true)                            // 是否显示拍照按钮
                .imageFormat(".png")               // 拍照保存图片格式后缀
                .isZoomAnim(true)                           // 图片列表点击缩放效果
                .sizeMultiplier(0.5f)                             // glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")              // 自定义拍照保存路径
                .enableCrop(true)                                // 是否裁剪
                .compress(false)                                 // 是否压缩
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)    // 裁剪框是否可拖拽
                .circleDimmedLayer(true)                   // 是否圆形裁剪
                .showCropFrame(false)                 // 是否显示裁剪矩形边框
                .showCropGrid(false)                  // 是否显示裁剪矩形网格
                .openClickSound(false)                        // 是否开启点击声音
                .cropCompressQuality(100)                   // 裁剪压缩质量
                .minimumCompressSize(100)           // 小于100kb的图片不压缩
                .synOrAsy(true)                               // 同步true或异步false 压缩
                .rotateEnabled(true)                        // 裁剪是否可旋转图片
                .scaleEnabled(true)                         // 裁剪是否可放大缩小图片
                .isDragFrame(false)                           // 是否可拖动裁剪框
                .forResult(requestCode);//结果回调onActivityResult
    }

    /**
     * 从意见反馈中跳转
     */
    public static void startFromFeedBack(Activity act, int maxCount, int requestCode ,List<LocalMedia> lastChoosePic) {
        // Multi-select capped at the caller's maxCount, which is passed through unchecked, with
        // lastChoosePic handed back in. Unlike start, cropping is turned off, and GIF display is
        // not requested.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)     // 主题样式
                .maxSelectNum(maxCount)
                .imageSpanCount(SPAN_COUNT)      // 每行显示个数
                .selectionMode(2)                   // 多选
                .previewImage(true)                     // 是否可预览图片
                .isCamera(true)                            // 是否显示拍照按钮
                .imageFormat(".png")               // 拍照保存图片格式后缀
                .isZoomAnim(true)                           // 图片列表点击缩放效果
                .sizeMultiplier(0.5f)                             // glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")              // 自定义拍照保存路径
                .enableCrop(false)                                // 是否裁剪
                .compress(false)                                 // 是否压缩
                .withAspectRatio(1, 1)
                .openClickSound(false)                        // 是否开启点击声音
                .selectionMedia(lastChoosePic)      //传入已选图片
                .cropCompressQuality(100)                   // 裁剪压缩质量
                .minimumCompressSize(100)           // 小于100kb的图片不压缩
                .synOrAsy(true)                               // 同步true或异步false 压缩
                .rotateEnabled(true)                        // 裁剪是否可旋转图片
                .scaleEnabled(true)                         // 裁剪是否可放大缩小图片
                .isDragFrame(false)                           // 是否可拖动裁剪框
                .forResult(requestCode);//结果回调onActivityResult
    }

    /**
     * Opens the full-screen preview over selectList, with position as the index shown first; it
     * uses themeStyle rather than the theme call of the gallery flows, and nothing is returned to
     * the caller.
     */
    public static void previewPicture(Activity act,int position,List<LocalMedia> selectList){
        PictureSelector.create(act).themeStyle(R.style.picture_white_style).openExternalPreview(position, selectList);
    }
    /**
     * 评论区选择图片
     */
    public static void startForCommentChoose(android.support.v4.app.Fragment fragment,  int requestCode,List<LocalMedia> lastChoosePic) {
        // Comment picker started from a Fragment, so requestCode comes back to that fragment's
        // onActivityResult. Up to 9 images, GIFs shown; enableCrop is not called, so cropping
        // follows the library default. Its options match startForPostPhotoChoose line for line.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)     // 主题样式
                .maxSelectNum(9)
                .imageSpanCount(SPAN_COUNT)      // 每行显示个数
                .selectionMode(2)                   // 多选
                .previewImage(true)                     // 是否可预览图片
                .isCamera(true)                            // 是否显示拍照按钮
                .imageFormat(".png")               // 拍照保存图片格式后缀
                .isZoomAnim(true)                           // 图片列表点击缩放效果
                .sizeMultiplier(0.5f)                             // glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")              // 自定义拍照保存路径
                .compress(false)                                 // 是否压缩
                .withAspectRatio(1, 1)
                .isGif(true) //是否支持显示Gif
                .openClickSound(false)                        // 是否开启点击声音
                .selectionMedia(lastChoosePic)      //传入已选图片
                .cropCompressQuality(100)                   // 裁剪压缩质量
                .minimumCompressSize(100)           // 小于100kb的图片不压缩
                .synOrAsy(true)                               // 同步true或异步false 压缩
                .rotateEnabled(true)                        // 裁剪是否可旋转图片
                .scaleEnabled(true)                         // 裁剪是否可放大缩小图片
                .isDragFrame(false)                           // 是否可拖动裁剪框
                .forResult(requestCode);//结果回调onActivityResult
    }

    /**
     * 帖子选择的图片
     */
    public static void startForPostPhotoChoose(Fragment activity,  int requestCode, List<LocalMedia> lastChoosePic) {
        // Same option chain as startForCommentChoose, used for post photos; the parameter named
        // activity is a support Fragment, as the import shows.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)     // 主题样式
                .maxSelectNum(9)
                .imageSpanCount(SPAN_COUNT)      // 每行显示个数
                .selectionMode(2)                   // 多选
                .previewImage(true)                     // 是否可预览图片
                .isCamera(true)                            // 是否显示拍照按钮
                .imageFormat(".png")               // 拍照保存图片格式后缀
                .isZoomAnim(true)                           // 图片列表点击缩放效果
                .sizeMultiplier(0.5f)                             // glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")              // 自定义拍照保存路径
                .compress(false)                                 // 是否压缩
                .withAspectRatio(1, 1)
                .isGif(true) //是否支持显示Gif
                .openClickSound(false)                        // 是否开启点击声音
                .selectionMedia(lastChoosePic)      //传入已选图片
                .cropCompressQuality(100)                   // 裁剪压缩质量
                .minimumCompressSize(100)           // 小于100kb的图片不压缩
                .synOrAsy(true)                               // 同步true或异步false 压缩
                .rotateEnabled(true)                        // 裁剪是否可旋转图片
                .scaleEnabled(true)                         // 裁剪是否可放大缩小图片
                .isDragFrame(false)                           // 是否可拖动裁剪框
                .forResult(requestCode);//结果回调onActivityResult
    }
    /**
     * 帖子选择的视频
     */
    public static void startForPostVideoChoose(Fragment activity,  int requestCode, List<LocalMedia> lastChoosePic) {
        // Video flow: ofVideo limits the gallery to videos, and selection mode 1 with a maximum of
        // 1 allows a single clip; lastChoosePic carries the earlier chosen video back in. The
        // image options shared with the other flows, such as the .png camera suffix, GIF display
        // and compression sizes, stay in this chain.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_white_style)     // 主题样式
                .maxSelectNum(1)
                .imageSpanCount(SPAN_COUNT)      // 每行显示个数
                .selectionMode(1)                   // 单选
                .previewImage(true)                     // 是否可预览图片
                .isCamera(true)                            // 是否显示拍照按钮
                .imageFormat(".png")               // 拍照保存图片格式后缀
                .isZoomAnim(true)                           // 图片列表点击缩放效果
                .sizeMultiplier(0.5f)                             // glide 加载图片大小 0~1之间

                .setOutputCameraPath("/CustomPath")              // 自定义拍照保存路径
                .compress(false)                                 // 是否压缩
                .withAspectRatio(1, 1)
                .isGif(true) //是否支持显示Gif
                .openClickSound(false)                        // 是否开启点击声音
                .selectionMedia(lastChoosePic)      //传入已选视频
                .cropCompressQuality(100)                   // 裁剪压缩质量
                .minimumCompressSize(100)           // 小于100kb的图片不压缩
                .synOrAsy(true)                               // 同步true或异步false 压缩
                .rotateEnabled(true)                        // 裁剪是否可旋转图片
                .scaleEnabled(true)                         // 裁剪是否可放大缩小图片
                .isDragFrame(false)                           // 是否可拖动裁剪框
                .forResult(requestCode);//结果回调onActivityResult
    }

}
