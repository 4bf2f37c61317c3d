/*
 * Shows a full-screen popup, anchored at the bottom, that shares a ShareBean to WeChat, WeChat
 * Moments, QQ, QZone or Weibo through UMeng, and can also copy its link, download its video,
 * toggle favorite or open a report dialog. The constructor stores its inputs, builds a ShareHelper
 * and calls init, which inflates the popup, finds the views, picks visible buttons from the bean's
 * flags, shows the window and then wires the button handlers in initValues. Share results go back
 * to the optional ShareDialogListener and to ShareActionLog, and nearly every action ends in
 * dismiss.
 */
package com.melvabex.joke.testmodule;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melvabex.joke.baselibrary.utils.BaseSPManager;
import com.melvabex.joke.baselibrary.utils.SavePhotoUtil;
import com.melvabex.joke.baselibrary.utils.SaveVideoUtils;
import com.melvabex.joke.baselibrary.widget.CommonPopupWindow;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.share.ShareDialogListener;
import com.melvabex.joke.componentservice.module.share.bean.ShareBean;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.testmodule.util.ShareActionLog;

/**
 * Holds the popup and its view references; the TextView fields stay null until the layout callback
 * in init fills them.
 */
public class ShareWindowHelper{
    TextView qq;
    TextView weixin;
    TextView wxcircle;
    TextView qqzone;
    TextView sina;
    TextView copylink;
    TextView download;
    TextView tv_close;
    /**
     * Its selected state tracks the favorite status: set from isFavorite in init and flipped on
     * click.
     */
    public TextView favorite;
    Activity activity;
    ShareBean shareBean;
    TextView report;
    /**
     * Overlay made visible only when BaseSPManager reports night mode, checked at the end of init.
     */
    private View coverView;

    public CommonPopupWindow popupWindow;
    ShareHelper shareHelper;
    private Context mContext;
    /**
     * Optional; when null, share callbacks skip shareSuccessed and the favorite label keeps its
     * layout text.
     */
    private ShareDialogListener onClickFavoriteListener;

    /**
     * Does all its work eagerly: init shows the popup before returning, so the activity must
     * already have a window with a decor view.
     */
    public ShareWindowHelper(Context context, Activity activity, ShareBean shareBean, ShareDialogListener onClickFavoriteListener) {
        this.shareBean = shareBean;
        this.mContext = context;
        this.activity = activity;

        shareHelper = new ShareHelper(activity);
        this.onClickFavoriteListener = onClickFavoriteListener;
        init();
    }

    /**
     * Order matters: the popup is created first so the view fields exist, the visibility rules
     * then run on those fields, the window is shown, and only then are click handlers attached.
     */
    private void init() {
        popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(R.layout.layout_share_popup)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(true)
                .setViewOnclickListener(new CommonPopupWindow.OnLayoutClickLinstener() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        // view_outside stays local and only gets a dismiss handler.
                        View view_outside = view.findViewById(R.id.view_outside);
                        weixin = (TextView) view.findViewById(R.id.weixin);
                        wxcircle = (TextView) view.findViewById(R.id.wxcircle);
                        qq = (TextView) view.findViewById(R.id.qq);
                        qqzone = (TextView) view.findViewById(R.id.qqzone);
                        sina = (TextView) view.findViewById(R.id.sina);
                        tv_close = (TextView) view.findViewById(R.id.tv_close);
                        copylink = (TextView) view.findViewById(R.id.copylink);
                        download = (TextView) view.findViewById(R.id.download);
                        favorite = (TextView) view.findViewById(R.id.favorite);
                        coverView = view.findViewById(R.id.coverView);
                        report = view.findViewById(R.id.report);

                        view_outside.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                    }



                }).create();
        // Download appears only for video shares, whose getDownLoadUrl feeds the download handler.
        if (shareBean.isVideo()) {
            download.setVisibility(View.VISIBLE);
        }else {
            download.setVisibility(View.GONE);
        }
        if (shareBean.isFromBrowse()) {
            favorite.setVisibility(View.GONE);
        }else {
            favorite.setVisibility(View.VISIBLE);
        }
        // With a listener, the button shows the current state: selected with a cancel label when
        // already favorited, otherwise unselected with a plain favorite label.
        if (onClickFavoriteListener != null) {
            if (onClickFavoriteListener.isFavorite()) {
                favorite.setSelected(true);
                favorite.setText("取消收藏");
            } else {
                favorite.setSelected(false);
                favorite.setText("收藏");
            }
        }

        // Report shows for comment shares or when isShowRepot is set; the report handler checks
        // the same two flags in that order.
        report.setVisibility(shareBean.isCommentShare() || shareBean.isShowRepot() ? View.VISIBLE : View.GONE);
        // This second write decides the final visibility of favorite: hidden for comment shares
        // and shown otherwise, regardless of the isFromBrowse result set above.
        favorite.setVisibility(shareBean.isCommentShare() ? View.GONE :View.VISIBLE);
        // Anchored at the bottom of the activity's decor view with zero offsets.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        initValues();
        // Night mode is read once per construction, so only a new helper reflects a later mode
        // change.
        if (BaseSPManager.getNightMode()) {
            coverView.setVisibility(View.VISIBLE);
        }else {
            coverView.setVisibility(View.GONE);
        }
    }



    /**
     * Most share handlers follow one pattern: check the client is installed, call
     * shareHelper.share with a UMShareListener subclass whose onResult notifies the listener, logs
     * through ShareActionLog and toasts success, then dismiss the popup without waiting for the
     * result.
     */
    private void initValues() {
        wxcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moments is posted through the WeChat client, so the check asks about WEIXIN
                // while the share targets WEIXIN_CIRCLE.
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    shareHelper.share(SHARE_MEDIA.WEIXIN_CIRCLE, shareBean, new com.melvabex.joke.testmodule.UMShareListener() {

                        @Override
                        public void onStart(SHARE_MEDIA share_media, Object... params) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media, Object... params) {
                            if (onClickFavoriteListener != null) {
                                onClickFavoriteListener.shareSuccessed();
                            }
                            ShareActionLog.shareSuccessedAction(shareBean, share_media);
                            LogUtils.v("onResult分享成功");
                            ToastUtils.showShort("分享成功");

                        }

                        // Errors are ignored and cancels fall through to the base class's empty
                        // onCancel, so only success gives feedback.
                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable, Object... params) {

                        }
                    });
                    // The popup closes as soon as the share starts; the result callback still runs
                    // later, since it reaches shareBean and the listener through this helper
                    // rather than the window.
                    dismiss();
                } else {
                    // Without WeChat installed only a toast appears and the popup stays open.
                    ToastUtils.showShort("该手机尚未安装微信客户端，暂且无法分享");
                }

            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same install-check pattern as Moments, against the QQ client.
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                    shareHelper.share(SHARE_MEDIA.QQ, shareBean, new com.melvabex.joke.testmodule.UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media, Object... params) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media, Object... params) {
                            if (onClickFavoriteListener != null) {
                                onClickFavoriteListener.shareSuccessed();
                            }
                            ShareActionLog.shareSuccessedAction(shareBean, share_media);

                            ToastUtils.showShort("分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable, Object... params) {

                        }

                    });
                    dismiss();
                } else {
                    ToastUtils.showShort("该手机尚未安装QQ客户端，暂且无法分享");
                }

            }
        });
        qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QZone has no install check here; the share is started and the popup dismissed on
                // every tap.
                shareHelper.share(SHARE_MEDIA.QZONE, shareBean, new com.melvabex.joke.testmodule.UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media, Object... params) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media, Object... params) {
                        if (onClickFavoriteListener != null) {
                            onClickFavoriteListener.shareSuccessed();
                        }
                        ShareActionLog.shareSuccessedAction(shareBean, share_media);
                        LogUtils.v("onResult分享成功");
                        ToastUtils.showShort("分享成功");

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable, Object... params) {

                    }
                });
                dismiss();
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, checked and shared against the Weibo media.
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA)) {
                    shareHelper.share(SHARE_MEDIA.SINA, shareBean, new com.melvabex.joke.testmodule.UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media, Object... params) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media, Object... params) {
                            if (onClickFavoriteListener != null) {
                                onClickFavoriteListener.shareSuccessed();
                            }
                            ToastUtils.showShort("分享成功");
                            ShareActionLog.shareSuccessedAction(shareBean, share_media);

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable, Object... params) {

                        }

                    });
                    dismiss();
                } else {
                    ToastUtils.showShort("该手机尚未安装微博客户端，暂且无法分享");
                    // Unlike the WeChat and QQ branches, a missing Weibo client also closes the
                    // popup.
                    dismiss();
                }
            }
        });
        // Chat share, checking and targeting the same WEIXIN media.
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    shareHelper.share(SHARE_MEDIA.WEIXIN, shareBean, new com.melvabex.joke.testmodule.UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media, Object... params) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media, Object... params) {
                            if (onClickFavoriteListener != null) {
                                onClickFavoriteListener.shareSuccessed();
                            }
                            LogUtils.v("onResult分享成功");
                            ToastUtils.showShort("分享成功");
                            ShareActionLog.shareSuccessedAction(shareBean, share_media);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable, Object... params) {

                        }
                    });
                    dismiss();
                } else {
                    ToastUtils.showShort("该手机尚未安装微信客户端，暂且无法分享");
                }

            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        copylink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies getLinkUrl as a plain-text clip labelled text, replacing whatever the
                // clipboard held.
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", shareBean.getLinkUrl());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("复制成功");
                dismiss();
            }
        });
        // Toggles on the listener's current isFavorite rather than on the button state; only
        // setSelected changes, not the label, and the popup closes straight after.
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickFavoriteListener.isFavorite()) {
                    onClickFavoriteListener.cancelFavorite();
                    favorite.setSelected(false);
                } else {
                    onClickFavoriteListener.favorite();
                    favorite.setSelected(true);

                }
                dismiss();
            }
        });

        // Logs the tap, starts the video download from getDownLoadUrl and dismisses at once;
        // success is logged later from the download callback and failures are ignored.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareActionLog.clickDownloadVideo();
                SaveVideoUtils.downLoadVideo(activity, shareBean.getDownLoadUrl(), new SavePhotoUtil.OperationResultListener() {
                    @Override

                    public void onSuccess(Object... objs) {
                        ShareActionLog.DOWNLOAD_VIDEO_SUCCESSED();

                    }

                    @Override
                    public void onFail(Error errorMsg) {

                    }
                });

                dismiss();
            }
        });

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comment share reports the comment even when isShowRepot is also set; otherwise
                // the article is reported.
                if (shareBean.isCommentShare()) {
                    JokeComment jokeComment = shareBean.getJokeComment();
                    UserInfoServiceHelper.getInstance().showReportDialogComment(jokeComment);
                }else if (shareBean.isShowRepot()) {
                    JokeArticle jokeArticle = shareBean.getJokeArticle();
                    UserInfoServiceHelper.getInstance().showReportDialogArticle(jokeArticle);
                }
                dismiss();
            }
        });

    }

    /**
     * Can be called from several handlers or before the window exists: it does nothing when the
     * popup is null or already hidden.
     */
    public void dismiss() {
        if ((popupWindow != null) && popupWindow.isShowing())
            popupWindow.dismiss();
    }


}
