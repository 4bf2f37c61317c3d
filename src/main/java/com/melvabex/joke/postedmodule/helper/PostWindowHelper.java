/*
 * Shows a bottom popup that lets the user choose a text, picture or video post, or close it.
 * Building the helper inflates the popup and shows it over the activity's decor view, then wires
 * the buttons. Each post button checks a prohibition flag for its kind from the routed config
 * service. When the flag is set, a toast is shown and the popup stays open; otherwise the matching
 * editor screen opens and the popup closes. In night mode a cover view in the layout is made
 * visible.
 */
package com.melvabex.joke.postedmodule.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.baselibrary.utils.BaseSPManager;
import com.melvabex.joke.baselibrary.widget.CommonPopupWindow;
import com.melvabex.joke.componentservice.module.config.ConfigService;
import com.melvabex.joke.postedmodule.R;
import com.melvabex.joke.postedmodule.view.EditArticleActivity;

public class PostWindowHelper {
    private Activity activity;
    private CommonPopupWindow popupWindow;
    private TextView postText;
    private TextView postPic;
    private TextView postVideo;
    private ImageView postClose;
    private View coverView;

    /**
     * Constructing the helper shows the popup at once. There is no separate show method, and
     * dismiss is the only other public operation.
     */
    public PostWindowHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init(){
        popupWindow = new CommonPopupWindow.Builder(activity).setView(R.layout.layout_post)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置PopupWindow是否能响应外部点击事件
                .setOutsideTouchable(true)
                // 设置弹窗后背景变暗亮
                .setBackGroundLevel(0.6f)
                //设置进入退出动画
                .setAnimationStyle(R.style.post_pop_animation)
                .setViewOnclickListener(new CommonPopupWindow.OnLayoutClickLinstener() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        // These fields are read by initValues and by the night-mode check after
                        // create(). If this callback had not run by then, those calls would
                        // dereference null fields.
                        postText = view.findViewById(R.id.tv_postText);
                        postPic = view.findViewById(R.id.tv_postPic);
                        postVideo =  view.findViewById(R.id.tv_postVideo);
                        postClose =  view.findViewById(R.id.iv_postClose);
                        coverView = view.findViewById(R.id.coverView);
                    }
                })
                .create();
        // Anchored to the decor view with BOTTOM gravity and zero offsets, so the popup sits along
        // the bottom edge of the window.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Listeners are attached only after the popup is shown. The cover view's visibility is
        // then set from the saved night-mode flag.
        initValues();
        if (BaseSPManager.getNightMode()){
            coverView.setVisibility(View.VISIBLE);
        }else {
            coverView.setVisibility(View.GONE);
        }
    }

    private void initValues(){
        postText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The config service is looked up on every click rather than once. If no service
                // is registered, the branch below opens the editor without any prohibition check.
                ConfigService configService = (ConfigService) Router.getInstance()
                        .getService(ConfigService.class.getSimpleName());
                if (configService != null) {
                    boolean article_prohibit_text = configService.getConfig().getArticle_prohibit_text();
                    // When text posting is prohibited, a short toast is shown and the popup is
                    // left open so the user can pick another kind.
                    if (article_prohibit_text){
                        ToastUtils.showShort("暂不支持发帖");
                    }else {
                        EditArticleActivity.startActivityForText(activity);
                        popupWindow.dismiss();
                    }
                } else {
                    EditArticleActivity.startActivityForText(activity);
                    popupWindow.dismiss();
                }

            }
        });

        postPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ConfigService configService = (ConfigService) Router.getInstance()
                        .getService(ConfigService.class.getSimpleName());
                if (configService != null) {
                    // Same flow as the text button, but this reads the picture prohibition flag
                    // and opens the editor in photo mode.
                    boolean article_prohibit_text = configService.getConfig().getArticle_prohibit_pic();
                    if (article_prohibit_text){
                        ToastUtils.showShort("暂不支持图片发帖");
                    }else {
                        EditArticleActivity.startActivityForPhoto(activity);
                        popupWindow.dismiss();
                    }
                } else {
                    EditArticleActivity.startActivityForPhoto(activity);
                    popupWindow.dismiss();
                }
            }
        });

        postVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfigService configService = (ConfigService) Router.getInstance()
                        .getService(ConfigService.class.getSimpleName());
                if (configService != null) {
                    // Same flow again for video: the video prohibition flag gates the editor in
                    // video mode.
                    boolean article_prohibit_text = configService.getConfig().getArticle_prohibit_video();
                    if (article_prohibit_text){
                        ToastUtils.showShort("暂不支持视频发帖");
                    }else {
                        EditArticleActivity.startActivityForVideo(activity);
                        popupWindow.dismiss();
                    }
                } else {
                    EditArticleActivity.startActivityForVideo(activity);
                    popupWindow.dismiss();
                }
            }
        });

        postClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close only dismisses the popup; no editor is started.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Checks for a missing or already hidden popup, so calling this more than once does not
     * dismiss twice.
     */
    public void dismiss(){
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }
}
