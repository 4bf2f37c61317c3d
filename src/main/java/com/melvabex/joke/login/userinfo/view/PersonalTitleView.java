/*
 * Draws a personal home page title bar with a back button, a large title, a compact sticky header
 * (avatar, small title and follow button) and a report icon. setData stores the UserInfo used by
 * the follow and report actions and fills both titles and the avatar. changeStickyViewStatus
 * switches between the large title and the compact header. changeFollowState restyles the follow
 * button from the stored status, and the report icon opens one dialog that is created on first use
 * and then reused.
 */
package com.melvabex.joke.login.userinfo.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.widget.HeaderView;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.R2;

public class PersonalTitleView extends LinearLayout {
    @BindView(R2.id.fl_back)
    FrameLayout flBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.header_view)
    HeaderView headerView;
    @BindView(R2.id.tv_title_small)
    TextView tvTitleSmall;
    @BindView(R2.id.tv_follow)
    TextView tvFollow;
    @BindView(R2.id.iv_report)
    ImageView ivReport;

    public PersonalTitleView(Context context) {
        this(context, null);
    }

    public PersonalTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.app_bg_color3));

        // Inflating with this view as root returns this view, so bind finds the annotated children
        // inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.user_title_view_personal_homepage, this);
        ButterKnife.bind(view);
    }

    private UserInfo userInfo;

    public void setData(UserInfo mUserInfo, boolean showFollow) {
        // Null is replaced by an empty UserInfo and a null nickname becomes an empty string, so
        // both titles always get text.
        userInfo = null == mUserInfo ? new UserInfo() : mUserInfo;
        tvTitle.setText(StringUtils.null2Length0(userInfo.getNickName()));
        tvTitleSmall.setText(StringUtils.null2Length0(userInfo.getNickName()));
        headerView.initUser(userInfo);

        // With showFollow false, the follow button is not styled here and waits for a later
        // changeFollowState call.
        if (showFollow) {
            changeFollowState();
        }

        //如果是自己，不显示举报按钮
        if (!ObjectUtils.isEmpty(userInfo) && UserInfoServiceHelper.getInstance().isMine(userInfo.getUserId())) {
            ivReport.setVisibility(View.GONE);
        } else {
            ivReport.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 改变关注状态
     *
     */
    public void changeFollowState(int followStatus) {
        // Requires setData to have run. The status is stored before the redraw because the redraw
        // reads it.
        userInfo.setFollowStatus(followStatus);
        changeFollowState();
    }

    public void changeFollowState() {
        UserInfoServiceHelper.getInstance().refreshAttentionBtn(userInfo, tvFollow, null);

        changeFollowTextSize();
    }

    private void changeFollowTextSize() {
        // Follow status 2 gets 12sp text and every other status gets 14sp; for example, status 1
        // shows 14sp.
        if (2 == userInfo.getFollowStatus()) {
            tvFollow.setTextSize(12);
        } else {
            tvFollow.setTextSize(14);
        }
    }

    /**
     * 改变吸顶View状态
     *
     */
    public void changeStickyViewStatus(boolean showStickyView) {
        // true hides the large title and shows the avatar, small title and follow button, and
        // false does the reverse. The follow button's visibility follows this flag no matter what
        // showFollow was in setData.
        tvTitle.setVisibility(showStickyView ? GONE : VISIBLE);
        headerView.setVisibility(showStickyView ? VISIBLE : GONE);
        tvTitleSmall.setVisibility(showStickyView ? VISIBLE : GONE);
        tvFollow.setVisibility(showStickyView ? VISIBLE : GONE);
    }

    private PersonalHomePageReportDialog dialog;

    @OnClick(R2.id.fl_back)
    public void onViewClicked() {
        // Finishes the top activity rather than the activity taken from this view's context.
        ActivityUtils.getTopActivity().finish();
    }

    @OnClick(R2.id.header_view)
    public void onHeaderViewClicked() {
    }

    @OnClick(R2.id.iv_report)
    public void onIvReportClicked() {
        // The dialog is created once and reused. setData runs on every tap, so the dialog always
        // gets the user currently shown.
        if (null == dialog) {
            // The cast requires this view to have been inflated with an Activity context.
            dialog = new PersonalHomePageReportDialog((Activity) getContext());
        }
        dialog.setData(userInfo);
        dialog.showDialog();
    }
}
