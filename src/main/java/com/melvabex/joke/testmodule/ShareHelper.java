/*
 * Builds and sends social-platform shares through the UMeng ShareAction API on behalf of one host
 * Activity. The main path is share(), which rewrites a ShareBean's title and content, stamps the
 * app logo into it, and dispatches on its share type to shareLink, sharePhoto or shareVideo. Each
 * of those picks images through getThumbUmImage or getSourceUmImage, attaches platform-specific
 * text and media, and sends. The doShare* methods are separate one-shot paths that build media
 * from raw URLs or files for a fixed platform without touching a bean or the stored listener. Two
 * static helpers scan installed packages to check whether a given client app is present.
 */
package com.melvabex.joke.testmodule;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.melvabex.joke.baselibrary.utils.qiniuStamp.QiniuTimestampUrlUtils;
import com.melvabex.joke.componentservice.module.share.bean.ShareBean;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

/**
 * Holds the Activity that every ShareAction and permission request is built against, so an
 * instance should not outlive that Activity.
 */
public class ShareHelper {

    /**
     * Values matched against ShareBean.getShareType() in share(); the three photo types all take
     * the same sharePhoto path.
     */
    public static final int SHARE_TYPE_LINK = 1;
    public static final int SHARE_TYPE_PHOTO_NORMAL = 2;
    public static final int SHARE_TYPE_PHOTO_GIF = 3;
    public static final int SHARE_TYPE_PHOTO_LONG = 4;
    public static final int SHARE_TYPE_VIDEO = 5;
    /**
     * Values matched against ShareBean.getCompressStyle() in sharePhoto; any other value leaves
     * the UMImage's own default compress style.
     */
    public static final int COMPRESS_STYLE_SCALE = 0;
    public static final int COMPRESS_STYLE_QUALITY = 1;
    /**
     * Resolved once from string resources when the class is first loaded; the title and the
     * general description come from the same resource, so they are equal text.
     */
    private static final String DEFAULT_TITLE = StringUtils.getString(R.string.share_slogan);
    public static final String DEFAULT_DESCRIPTION = StringUtils.getString(R.string.share_slogan);
    public static final String DEFAULT_COMMENT_DESCRIPTION = StringUtils.getString(R.string.default_user_signature);

    private Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Mutates the caller's bean before sending: title falls back to DEFAULT_TITLE, content is
     * rewritten, and the logo icon is overwritten. A share type outside 1 to 5 matches no case, so
     * nothing is sent and the listener is never called.
     */
    public void share(SHARE_MEDIA platform, ShareBean shareBean, com.umeng.socialize.UMShareListener UMShareListener) {
        final ShareAction shareAction = new ShareAction(activity).setPlatform(platform);
        // Only a non-null listener is remembered in the field, so a null argument keeps whatever
        // listener getUMShareListener returned from an earlier call.
        if (UMShareListener != null) {
            this.UMShareListener = UMShareListener;
            shareAction.setCallback(UMShareListener);
        }
        if (shareBean.isCommentShare()) {
            String content = shareBean.getContent();
            // For comment shares of a video, the bean's own content is replaced by fixed teaser
            // text, so the empty-content fallback below only applies to non-video comment shares.
            if (shareBean.getShareType() == SHARE_TYPE_VIDEO) {
                content = "这条评论绝对亮瞎你的眼，不信你看看";
            }
            if (TextUtils.isEmpty(content)) {
                content = DEFAULT_COMMENT_DESCRIPTION;
            }
            String title = shareBean.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = DEFAULT_TITLE;
            }
            shareBean.setTitle(title);
            shareBean.setContent(content);
        } else {
            String title = shareBean.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = DEFAULT_TITLE;
            }
            // Non-comment shares always discard the bean's content and use the default
            // description, even when content was set.
            String content = DEFAULT_DESCRIPTION;
            shareBean.setTitle(title);
            shareBean.setContent(content);
        }
        // Setting the logo here means the logo branch in getThumbUmImage and getSourceUmImage is
        // available as a fallback when the bean has no thumb URL.
        shareBean.setLogoIcon(R.drawable.icon_logo);
        switch (shareBean.getShareType()) {
            case SHARE_TYPE_LINK:
                shareLink(platform, shareBean, shareAction);
                break;
            case SHARE_TYPE_PHOTO_NORMAL:
                sharePhoto(platform, shareBean, shareAction);
                break;
            case SHARE_TYPE_PHOTO_GIF:
                sharePhoto(platform, shareBean, shareAction);
                break;
            case SHARE_TYPE_PHOTO_LONG:
                sharePhoto(platform, shareBean, shareAction);
                break;
            case SHARE_TYPE_VIDEO:
                shareVideo(platform, shareBean, shareAction);
                break;
        }
    }

    /**
     * Wraps the bean's link URL as a web card with title, description and thumbnail, then attaches
     * it per platform. For a platform not listed in the switch, no text or media is attached, but
     * share() is still called.
     */
    private void shareLink(SHARE_MEDIA platform, ShareBean shareBean, ShareAction shareAction) {
        final String title = shareBean.getTitle();
        final String content = shareBean.getContent();
        UMWeb web = new UMWeb(shareBean.getLinkUrl());
        web.setTitle(title);
        web.setDescription(content);

        // Thrown as NullPointerException by the helper if the bean has neither a thumb URL nor a
        // nonzero logo icon.
        UMImage thumbUMImage = getThumbUmImage(shareBean);
        web.setThumb(thumbUMImage);

        // SINA and WEIXIN also send the content as plain text; the other platforms send only the
        // card.
        switch (platform) {
            case SINA:
                shareAction.withText(content).withMedia(web);
                break;
            case WEIXIN:
                shareAction.withText(content).withMedia(web);
                break;
            case WEIXIN_CIRCLE:
                web.setTitle(title);
                shareAction.withMedia(web);
                break;
            case QQ:
                // without storage permission the thumbnail is dropped
                if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
                    web.setThumb(null);
                }
                shareAction.withMedia(web);
                break;
            // Like QQ, this only checks the storage permission and never asks for it; if denied,
            // the card goes out without a thumbnail.
            case QZONE:
                if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
                    web.setThumb(null);
                }
                shareAction.withMedia(web);
                break;
        }
        shareAction.share();
    }

    /**
     * Shares the picture itself rather than a link card. The thumbnail is built from the raw thumb
     * URL, while the main image, when it comes from the URL, goes through the timestamp helper, so
     * the two may point at different URLs.
     */
    private void sharePhoto(SHARE_MEDIA platform, ShareBean shareBean, ShareAction shareAction) {
        final String content = shareBean.getContent();
        // Picks the photo file first, then the thumb URL, then the logo; throws if none is usable.
        UMImage umImage = getSourceUmImage(shareBean);

        umImage.setThumb(new UMImage(activity, shareBean.getThumbUrl()));
        switch (shareBean.getCompressStyle()) {
            case COMPRESS_STYLE_SCALE:
                umImage.compressStyle = UMImage.CompressStyle.SCALE;
                break;
            case COMPRESS_STYLE_QUALITY:
                umImage.compressStyle = UMImage.CompressStyle.QUALITY;
                break;
        }
        switch (platform) {
            case SINA:
                shareAction.withText(content).withMedia(umImage);
                break;
            case WEIXIN:
                shareAction.withMedia(umImage);
                break;
            // Here the content string becomes the image title; WEIXIN sends the image with no text
            // at all.
            case WEIXIN_CIRCLE:
                umImage.setTitle(content);
                shareAction.withMedia(umImage);
                break;
            case QQ:
                // without storage permission the thumbnail is dropped
                if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
                    umImage.setThumb(null);
                }
                shareAction.withMedia(umImage);
                break;
            // Denied storage permission only removes the thumbnail; the full image is still
            // attached and sent.
            case QZONE:
                if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
                    umImage.setThumb(null);
                }
                shareAction.withMedia(umImage);
                break;
        }
        shareAction.share();
    }

    /**
     * Unlike the link and photo paths, each case calls share() itself, because QQ and QZONE must
     * wait for an asynchronous permission result before sending. A platform outside these five
     * sends nothing.
     */
    private void shareVideo(SHARE_MEDIA platform, ShareBean shareBean, ShareAction shareAction) {
        final String content = shareBean.getContent();
        final String title = shareBean.getTitle();

        UMVideo web = new UMVideo(shareBean.getLinkUrl());
        web.setTitle(title);
        web.setDescription(content);

        UMImage thumbUMImage = getThumbUmImage(shareBean);
        web.setThumb(thumbUMImage);
        // SINA sends the title as text while WEIXIN sends the content.
        switch (platform) {
            case SINA:
                shareAction.withText(title).withMedia(web).share();
                break;
            case WEIXIN:
                shareAction.withText(content).withMedia(web).share();
                break;
            case WEIXIN_CIRCLE:
                web.setTitle(title);
                shareAction.withMedia(web).share();
                break;
            case QQ:
                // The cast needs the Activity to be a FragmentActivity; any other Activity type
                // throws ClassCastException here.
                RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
                // If the Activity is already finishing, the share is dropped silently and no
                // callback fires.
                if (activity.isFinishing()){
                    return;
                }
                // The share is sent only if the user grants storage permission; a refusal shows a
                // short toast asking for it and nothing is sent, so the share listener is not
                // called.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean){
                                    shareAction.withMedia(web).share();
                                }else {
                                    ToastUtils.showShort("请授予存储权限才能分享");
                                }
                            }
                        });
                break;
            // Same permission-gated flow as QQ, sending to QZONE instead.
            case QZONE:
                RxPermissions rxPermission = new RxPermissions((FragmentActivity) activity);
                if (activity.isFinishing()){
                    return;
                }
                rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean){
                                    shareAction.withMedia(web).share();
                                }else {
                                    ToastUtils.showShort("请授予存储权限才能分享");
                                }
                            }
                        });
                break;
        }
    }

    /**
     * The description, or the default description when empty, is used as the card title; no
     * separate description is set. The listener is passed straight through and not stored in the
     * field.
     */
    public void doShareWeixinCircle(String linkUrl, String thumbUrl, String description, com.umeng.socialize.UMShareListener UMShareListener) {
        UMWeb web = new UMWeb(linkUrl);
        UMImage image = new UMImage(activity.getApplicationContext(), thumbUrl);
        web.setThumb(image);
        description = TextUtils.isEmpty(description) ? DEFAULT_DESCRIPTION : description;
        web.setTitle(description);
        ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        shareAction.withMedia(web)
                .setCallback(UMShareListener)
                .share();
    }

    /**
     * Uses the same file for both the image and its thumbnail; the file is not checked for
     * existence here.
     */
    public void doShareNormalPhoto2Weixin(File photoFile, com.umeng.socialize.UMShareListener UMShareListener) {
        UMImage image = new UMImage(activity.getApplicationContext(), photoFile);
        image.setThumb(new UMImage(activity.getApplicationContext(), photoFile));

        ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN);
        shareAction.withMedia(image)
                .setCallback(UMShareListener)
                .share();
    }

    public void doShareLongPhoto2Weixin(File photoFile, com.umeng.socialize.UMShareListener UMShareListener) {
        UMImage image = new UMImage(activity.getApplicationContext(), photoFile);
        image.setThumb(new UMImage(activity.getApplicationContext(), photoFile));
        // SCALE compression is the only difference from the normal-photo path.
        image.compressStyle = UMImage.CompressStyle.SCALE;
        ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN);
        shareAction.withMedia(image)
                .setCallback(UMShareListener)
                .share();
    }

    /**
     * Sends the file as an emoji-type media so the GIF is shared animated rather than as a still
     * image.
     */
    public void doShareGifPhoto2Weixin(File photoFile, com.umeng.socialize.UMShareListener UMShareListener) {
        UMEmoji emoji = new UMEmoji(activity.getApplicationContext(), photoFile);
        emoji.setThumb(new UMImage(activity.getApplicationContext(), photoFile));
        ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN);
        shareAction.withMedia(emoji)
                .setCallback(UMShareListener)
                .share();
    }

    /**
     * Same file-to-image flow as the photo-to-WEIXIN path, sent to QQ; doShareAllPhoto2QQZone
     * below differs only in platform.
     */
    public void doShareAllPhoto2QQ(File photoFile, com.umeng.socialize.UMShareListener UMShareListener) {
        UMImage umImage = new UMImage(activity.getApplicationContext(), photoFile);
        umImage.setThumb(new UMImage(activity.getApplicationContext(), photoFile));
        ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ);
        shareAction.withMedia(umImage)
                .setCallback(UMShareListener)
                .share();
    }

    public void doShareAllPhoto2QQZone(File photoFile, com.umeng.socialize.UMShareListener UMShareListener) {
        UMImage umImage = new UMImage(activity.getApplicationContext(), photoFile);
        umImage.setThumb(new UMImage(activity.getApplicationContext(), photoFile));
        ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE);
        shareAction.withMedia(umImage)
                .setCallback(UMShareListener)
                .share();
    }

    /**
     * Sends just the image from a URL, with no thumbnail and no text.
     */
    public void doShareNormalPhoto2Sina(String photoUrl, com.umeng.socialize.UMShareListener UMShareListener) {
        UMImage image = new UMImage(activity.getApplicationContext(), photoUrl);
        ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA);
        shareAction.withMedia(image)
                .setCallback(UMShareListener)
                .share();
    }

    /**
     * Sends a web card rather than the image, with empty title and description replaced by the
     * defaults.
     */
    public void doShareGifPhoto2Sina(String linkUrl, String thumbUrl, String title, String description, com.umeng.socialize.UMShareListener UMShareListener) {
        UMWeb web = new UMWeb(linkUrl);
        UMImage image = new UMImage(activity.getApplicationContext(), thumbUrl);
        web.setThumb(image);
        title = TextUtils.isEmpty(title) ? DEFAULT_TITLE : title;
        description = TextUtils.isEmpty(description) ? DEFAULT_DESCRIPTION : description;

        web.setTitle(title);
        web.setDescription(description);

        ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA);
        shareAction.withMedia(web)
                .setCallback(UMShareListener)
                .share();
    }

    /**
     * The title is always DEFAULT_TITLE and the description is used as given, with no empty-string
     * fallback.
     */
    public void doShareVideo2Weixin(final String linkUrl, final String thumbUrl, String description, com.umeng.socialize.UMShareListener UMShareListener) {
        UMVideo umVideo = new UMVideo(linkUrl);
        umVideo.setTitle(DEFAULT_TITLE);
        umVideo.setDescription(description);
        UMImage thumbUMImage = new UMImage(activity.getApplicationContext(), thumbUrl);
        umVideo.setThumb(thumbUMImage);
        ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN);
        shareAction.withMedia(umVideo)
                .setCallback(UMShareListener)
                .share();
    }

    /**
     * Sent as a web link card, not a UMVideo; the thumbnail is built on the Activity rather than
     * the application context.
     */
    public void doShareVideo2Sina(String linkUrl, String thumbUrl, String title, String description, com.umeng.socialize.UMShareListener UMShareListener) {
        UMWeb web = new UMWeb(linkUrl);
        UMImage image = new UMImage(activity, thumbUrl);
        web.setThumb(image);
        title = TextUtils.isEmpty(title) ? DEFAULT_TITLE : title;
        description = TextUtils.isEmpty(description) ? DEFAULT_DESCRIPTION : description;

        web.setTitle(title);
        web.setDescription(description);

        ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA);
        shareAction.withMedia(web)
                .setCallback(UMShareListener)
                .share();
    }

    /**
     * Same defaults as the SINA video path, shared as a web card to QQ.
     */
    public void doShareVideo2QQ(String linkUrl, String thumbUrl, String title, String description, com.umeng.socialize.UMShareListener UMShareListener) {
        title = TextUtils.isEmpty(title) ? DEFAULT_TITLE : title;
        description = TextUtils.isEmpty(description) ? DEFAULT_DESCRIPTION : description;
        UMWeb web = new UMWeb(linkUrl);
        web.setTitle(title);
        web.setDescription(description);
        UMImage image = new UMImage(activity.getApplicationContext(), thumbUrl);
        web.setThumb(image);
        ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ);
        shareAction.withMedia(web)
                .setCallback(UMShareListener)
                .share();
    }

    /**
     * Lookup order: an existing photo file, then the thumb URL passed through the timestamp
     * helper, then the logo resource id. A set but missing file falls through to the URL. With
     * none of the three, throws NullPointerException with a message naming the fields to set.
     */
    @NonNull
    private UMImage getSourceUmImage(ShareBean shareBean) {
        UMImage umImage;
        if (shareBean.getPhotoFile() != null && shareBean.getPhotoFile().exists()) {
            umImage = new UMImage(activity.getApplicationContext(), shareBean.getPhotoFile());
        } else if (!TextUtils.isEmpty(shareBean.getThumbUrl())) {
            umImage = new UMImage(activity.getApplicationContext(), QiniuTimestampUrlUtils.getInstance().getPhotoTimestampUrl(shareBean.getThumbUrl()));
        } else if (shareBean.getLogoIcon() != 0) {
            umImage = new UMImage(activity.getApplicationContext(), shareBean.getLogoIcon());
        } else {
            throw new NullPointerException("请设置图片属性:photoFile、thumbUrl或logoIcon");
        }
        return umImage;
    }

    /**
     * Same order as getSourceUmImage without the file step, so a photo file alone is not enough
     * for a thumbnail.
     */
    @NonNull
    private UMImage getThumbUmImage(ShareBean shareBean) {
        UMImage thumbUMImage;
        if (!TextUtils.isEmpty(shareBean.getThumbUrl())) {
            thumbUMImage = new UMImage(activity.getApplicationContext(), QiniuTimestampUrlUtils.getInstance().getPhotoTimestampUrl(shareBean.getThumbUrl()));
        } else if (shareBean.getLogoIcon() != 0) {
            thumbUMImage = new UMImage(activity.getApplicationContext(), shareBean.getLogoIcon());
        } else {
            throw new NullPointerException("请设置图片属性:thumbUrl或logoIcon");
        }
        return thumbUMImage;
    }

    /**
     * Scans every installed package (flags 0) for an exact package-name match; cost grows with the
     * number of installed apps, and a null list yields false.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same linear scan as isWeixinAvilible with a different package name.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Written only by share() when it is given a non-null listener; the doShare* methods never set
     * it, so it stays null until such a call.
     */
    private com.umeng.socialize.UMShareListener UMShareListener;

    /**
     * Returns the listener from the most recent share() call that passed a non-null one, or null
     * if there was none.
     */
    public com.umeng.socialize.UMShareListener getUMShareListener() {
        return UMShareListener;
    }

}
