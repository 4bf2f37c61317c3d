/*
 * Static arithmetic that sizes the video area from the screen size and the video's aspect ratio.
 * canResize separates videos narrower than 16:9 from wider ones. getNormalVideoHeight gives the
 * resting height, and getVerticalVideoMaxHeight gives the largest height, which can reach the
 * screen height minus the notch status bar and navigation bar. navBarVisible is a static flag that
 * this class only reads.
 */
package com.melvabex.joke.jokemodule.widget.video.resize;

import android.app.Activity;
import android.os.Build;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.melvabex.joke.jokemodule.util.NotchUtil;

/**
 * 视频尺寸计算工具
 */
public class VideoResizeCalculator {
    public static boolean navBarVisible = false;//当前是否显示虚拟按键

    /**
     * 纵向视频时 视频充满宽度下的视频高度
     */
    public static int getVerticalFullWidthVideoHeight(int videoWidth, int videoHeight) {
        int screenWidth = ScreenUtils.getScreenWidth();
        // Guards against division by zero; with zero width the raw video height is returned
        // unscaled.
        if (videoWidth > 0) {
            return screenWidth * videoHeight / videoWidth;
        }
        return videoHeight;
    }

    /**
     * 纵向视频时 视频充满高度下的视频宽度
     */
    public static int getVerticalFullHeightVideoWidth(int videoWidth, int videoHeight) {
        int screenHeight = ScreenUtils.getScreenHeight();
        if (videoHeight > 0) {
            return screenHeight * videoWidth / videoHeight;
        }
        return videoWidth;
    }

    /**
     * 获取视频按照充满宽度时占比全屏的百分比
     */
    public static int getVerticalFullWidthVideoHeightPercentage(int videoWidth, int videoHeight) {
        int screenHeight = ScreenUtils.getScreenHeight();
        int temp = getVerticalFullWidthVideoHeight(videoWidth, videoHeight);
        // Example: a 720x1280 video on a 1080x2160 screen fills the width at 1920 px, and
        // 1920*100/2160 gives 88 after integer division.
        return temp * 100 / screenHeight;
    }

    public static final int VIDEO_HEIGHT_PERCENT_FULL = 80;//当充满手机宽度的高度达到整体的80%时，不再边缩放边直接充满宽度

    /**
     * 获取视频的正常高度
     *
     * @param videoWidth
     * @param videoHeight
     * @return 可缩放的视频返回屏幕宽度的16:9高度, 否则返回充满屏幕宽度的高度（不低于屏幕宽度的5/16）
     */
    public static int getNormalVideoHeight(int videoWidth, int videoHeight) {
        if (canResize(videoWidth, videoHeight)) {
            return ScreenUtils.getScreenWidth() * 9 / 16;
        } else {
            // Example on a 1080 px wide screen: a 1920x1080 video gives max(337, 607) = 607, and a
            // 1800x600 video gives max(337, 360) = 360. Resizable videos instead get 1080*9/16 =
            // 607.
            int height169 = ScreenUtils.getScreenWidth() * 5 / 16;//正常最低为5:16,即使是横版图片
            return Math.max(height169, getVerticalFullWidthVideoHeight(videoWidth, videoHeight));
        }

    }

    /**
     * 获取根据视频宽高计算的最大视频高度
     *
     * @param videoWidth
     * @param videoHeight
     * @return
     */
    public static int getVerticalVideoMaxHeight(Activity activity, int videoWidth, int videoHeight) {
        int percentage = getVerticalFullWidthVideoHeightPercentage(videoWidth, videoHeight);
        // Example on a 1080x2160 screen: a 1080x1440 video is at 66 percent and gets 1440, while a
        // 720x1280 video is at 88 percent and gets the full usable height.
        if (!VideoResizeCalculator.canResize(videoWidth, videoHeight)) {
            //横版图片不允许缩放
            return VideoResizeCalculator.getNormalVideoHeight(videoWidth, videoHeight);
        } else if (percentage < VIDEO_HEIGHT_PERCENT_FULL) {
            //充满宽度的高度低于屏幕的80%时，使用充满宽度的高度
            return VideoResizeCalculator.getVerticalFullWidthVideoHeight(videoWidth, videoHeight);
        } else {
            //图片高度大于80，缩放至底部手机最低下沿
            return VideoResizeCalculator.getVerticalVideoFullHeight2(activity);
        }
    }

    /**
     * 获取竖版视频全屏时的高度
     *
     * @param activity
     * @return
     */
    @Deprecated
    public static int getVerticalVideoFullHeight(Activity activity) {
        int screenHeight = ScreenUtils.getScreenHeight();
        int realScreenHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //android P 以后利用刘海计算工具类计算刘海高度
            int notchHeight = NotchUtil.getNotchHeight(Utils.getApp());
            realScreenHeight = screenHeight - notchHeight;
        } else if (RomUtils.isOppo() && NotchUtil.hasNotchInScreenAtOPPO(activity)) {
            //oppo有刘海时使用整个屏幕高度
            realScreenHeight = ScreenUtils.getScreenHeight();
        } else {
            int notchHeight = NotchUtil.getNotchHeight(Utils.getApp());
            realScreenHeight = screenHeight - notchHeight;
        }

        return realScreenHeight;
    }

    /**
     * 获取竖版视频全屏时的高度
     *
     * @param activity
     * @return
     */
    public static int getVerticalVideoFullHeight2(Activity activity) {
        // Unlike getVerticalVideoFullHeight, this subtracts the status bar height only when a
        // notch bar is present, and the navigation bar height only when navBarVisible is set.
        int screenHeight = ScreenUtils.getScreenHeight();
        int realScreenHeight = screenHeight;
        if (NotchUtil.hasNotchBar(activity)) {
            realScreenHeight -= BarUtils.getStatusBarHeight();
        }
        if(navBarVisible){
            realScreenHeight -= BarUtils.getNavBarHeight();
        }

        return realScreenHeight;
    }

    /**
     * 是否是宽高比小于16:9的视频
     *
     * @param videoWidth
     * @param videoHeight
     * @return
     */
    public static boolean canResize(int videoWidth, int videoHeight) {
        // Float division means a zero height gives an infinite or NaN ratio, and both compare
        // false, so such videos count as not resizable; an exact 16:9 ratio is also false.
        return videoWidth * 1.0f / videoHeight < (16f / 9f);
    }
}
