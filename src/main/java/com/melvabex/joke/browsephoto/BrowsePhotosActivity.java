/*
 * Shows a full-screen, swipeable pager of media, one BrowsePhotosFragment per page, with like,
 * comment, save and share controls along the bottom. Callers launch it through startActivity,
 * which packs a BrowsePhotoBean, a DiootoConfig, a start index and an optional JokeArticle into
 * the Intent. init unpacks these, builds the pager, styles the system bars and wires the buttons.
 * The like, save and share buttons delegate to the presenter of the fragment the adapter built
 * most recently. fragmentList maps page indexes to live fragments for back handling and
 * finishView. Like counts stay in sync through a BrowseLikeArticleChangeEvent subscription that
 * lasts from init until onDestroy.
 */
package com.melvabex.joke.browsephoto;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseActivity;
import com.melvabex.joke.baselibrary.utils.CountConvertUtil;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowseMedia;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowsePhotoBean;
import com.melvabex.joke.baselibrary.utils.jumpPic.ContentViewOriginModel;
import com.melvabex.joke.baselibrary.utils.jumpPic.Diooto;
import com.melvabex.joke.baselibrary.utils.jumpPic.DiootoConfig;
import com.melvabex.joke.browsephoto.util.BrowseActionLog;
import com.melvabex.joke.browsephoto.weiget.SensitiveViewPager;
import com.melvabex.joke.componentservice.event.BrowseLikeArticleChangeEvent;
import com.melvabex.joke.componentservice.module.joke.JokeUIRouterHelper;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.share.ShareService;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers this screen with the component router under this path.
 */
@RouteNode(path = "/aaa/bbb/brose", desc = "这是浏览大图的界面")

public class BrowsePhotosActivity extends BaseActivity {

    /**
     * Filled in by BrowsePhotosActivity_ViewBinding; like every bound view, it is null until
     * binding runs and again after unbind.
     */
    @BindView(R2.id.vp_browse_photo)
    SensitiveViewPager mViewPager;
    @BindView(R2.id.status_bar_view)
    View statusBarView;
    @BindView(R2.id.ll_bottom_indicator)
    LinearLayout ll_bottom_indicator;
    @BindView(R2.id.tv_pageNumber)
    TextView tv_pageNumber;
    @BindView(R2.id.iv_save_photo)
    ImageView iv_save_photo;

    /**
     * Carries the media list, the start position and the hide-share flag, read from the launching
     * Intent.
     */
    BrowsePhotoBean browsePhotoBean;
    List<BrowsePhotosFragment> fragmentList;
    /**
     * Holds one entry per page; its size is the pager's page count, so the media list must have at
     * least as many entries.
     */
    List<ContentViewOriginModel> contentViewOriginModels;
    DiootoConfig diootoConfig;
    /**
     * Starts at the Intent's value and then tracks the selected page; save uses it to choose which
     * entry to write.
     */
    int clickPhotoPosition = 0;
    /**
     * Reassigned on every getItem call, so it refers to the fragment the adapter built last; it
     * stays null until the first page is built.
     */
    BrowsePhotosFragment imageFragment;
    @BindView(R2.id.iv_share_photo)
    ImageView iv_share_photo;
    @BindView(R2.id.tv_fullpic_digg)
    TextView tv_fullpic_digg;
    @BindView(R2.id.tv_fullscreen_comment)
    TextView tv_fullscreen_comment;
    /**
     * May be null; showDiggAndComment hides the like and comment controls in that case.
     */
    JokeArticle jokeArticle;

    @Override
    public boolean setImmersionBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Registered before any event can arrive; onDestroy pairs this with unregister.
        EventBus.getDefault().register(this);
        setImmer();
        // These keys must match the putExtra keys in startActivity.
        browsePhotoBean = (BrowsePhotoBean) getIntent().getSerializableExtra("browsePhotoBean");
        clickPhotoPosition = getIntent().getIntExtra("clickphotoposition", 0);
        diootoConfig = (DiootoConfig) getIntent().getSerializableExtra("dito");
        jokeArticle = (JokeArticle) getIntent().getSerializableExtra("jokeArticle");

        fragmentList = new ArrayList<>();
        // Dereferences diootoConfig, so launching without the "dito" extra fails here.
        contentViewOriginModels = diootoConfig.getContentViewOriginModels();
        // Shows a 1-based label: bean position 0 with 5 media gives "1/5".
        tv_pageNumber.setText((browsePhotoBean.getPosition() + 1) + "/" + browsePhotoBean.getBrowseMediaList().size());
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                String photo = "";
                // GIF entries load from getDownLoadUrl and all other types load from getUrl.
                if (browsePhotoBean.getBrowseMediaList().get(position).getType() == BrowseMedia.GIF) {
                    photo = browsePhotoBean.getBrowseMediaList().get(position).getDownLoadUrl();
                } else {
                    photo = browsePhotoBean.getBrowseMediaList().get(position).getUrl();
                }
                // The fourth flag is true when there is a single page or this page is the
                // configured start page; with config position 2, only page 2 gets true. The sixth
                // flag marks long pictures.
                imageFragment = BrowsePhotosFragment.newInstance(photo, position, diootoConfig.getType(),
                        contentViewOriginModels.size() == 1 || diootoConfig.getPosition() == position,
                        contentViewOriginModels.get(position)
                        , browsePhotoBean.getBrowseMediaList().get(position).getType() == BrowseMedia.LONG_PIC,
                        browsePhotoBean,
                        jokeArticle);
                return imageFragment;
            }

            @Override
            public int getCount() {
                return contentViewOriginModels.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Records each page, built by getItem or restored by the pager. Pads with nulls so
                // set(position) works when pages come out of order. For example, page 3 first
                // gives [null, null, null, page]. Slots for pages never built stay null.
                BrowsePhotosFragment fragment = (BrowsePhotosFragment) super.instantiateItem(container, position);
                while (fragmentList.size() <= position) {
                    fragmentList.add(null);
                }
                fragmentList.set(position, fragment);
                return fragment;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the index current so the save button acts on the visible entry.
                clickPhotoPosition = position;
                // Uses the same 1-based label format as init, now driven by the selected page
                // index.
                tv_pageNumber.setText((position + 1) + "/" + browsePhotoBean.getBrowseMediaList().size());


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //跳转指定界面
        mViewPager.setCurrentItem(diootoConfig.getPosition());
        //展示点赞和评论
        showDiggAndComment();
        click();
        //统计埋点
        BrowseActionLog.enterBrowseMedia(browsePhotoBean);
    }

    /**
     * Hides share when the bean requests it, and shows like and comment counts only when an
     * article was passed in.
     */
    private void showDiggAndComment() {
        if (browsePhotoBean.getHiddenShare()) {
            iv_share_photo.setVisibility(View.GONE);
        } else {
            iv_share_photo.setVisibility(View.VISIBLE);
        }

        if (jokeArticle != null) {
            tv_fullpic_digg.setVisibility(View.VISIBLE);
            tv_fullscreen_comment.setVisibility(View.VISIBLE);
            // The like label shows the converted count, and its selected state mirrors whether the
            // article is already liked.
            tv_fullpic_digg.setText(CountConvertUtil.convert(jokeArticle.getLikeCount()));
            tv_fullpic_digg.setSelected(jokeArticle.liked);
            tv_fullscreen_comment.setText(CountConvertUtil.convert(jokeArticle.getCommentCount()));
        } else {
            tv_fullpic_digg.setVisibility(View.GONE);
            tv_fullscreen_comment.setVisibility(View.GONE);
        }
    }

    /**
     * Wires all four bottom buttons; like, save and share do nothing until a fragment has been
     * built.
     */
    private void click() {
        tv_fullpic_digg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (imageFragment != null) {
                   // Passes the like TextView along so the presenter can update it.
                   imageFragment.getPresenter().likeArtic(jokeArticle,tv_fullpic_digg);
               }
            }
        });
        tv_fullscreen_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              //评论
                JokeUIRouterHelper.startJokeDetailActivity(BrowsePhotosActivity.this, jokeArticle);
            }
        });
        iv_save_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RxPermissions emits true only when both storage permissions are granted.
                RxPermissions rxPermissions = new RxPermissions(BrowsePhotosActivity.this);
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                        .permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    if (imageFragment != null) {
                                        imageFragment.getPresenter().savePhoto(browsePhotoBean, BrowsePhotosActivity.this, clickPhotoPosition);
                                    }
                                } else {
                                    // Shown when storage permission is refused; the photo is not
                                    // saved.
                                    ToastUtils.showShort("请授予存储权限才能保存图片");
                                }
                            }
                        });
            }
        });
        iv_share_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageFragment != null) {
                    // Share is logged only when a fragment exists to handle it.
                    imageFragment.getPresenter().share(browsePhotoBean, BrowsePhotosActivity.this);
                    //统计埋点
                    BrowseActionLog.clickShareAction(browsePhotoBean);
                }
            }
        });
    }

    /**
     * Picks bar styling by notch presence, ROM and API level. Most branches hide the status bar.
     * The RomUtils.isVivo() branch below API 28 instead colors the bars black, sets dark icons and
     * keeps the bars visible.
     */
    private void setImmer() {
        //有刘海屏
        if (ImmersionBar.hasNotchScreen(act)) {
            if (RomUtils.isHuawei()) {
                // On this ROM, API 26 and lower get no ImmersionBar setup at all.
                if (Build.VERSION.SDK_INT > 26) {
                    if (ImmersionBar.hasNotchScreen(act)) {
                        ImmersionBar.with(act)
                                .statusBarView(statusBarView)
                                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                                .init();
                    } else
                        ImmersionBar.with(act)
                                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                                .init();
                }

            } else if (RomUtils.isVivo()) {
                if (Build.VERSION.SDK_INT >= 28) {
                    ImmersionBar.with(act)
                            .statusBarView(statusBarView)
                            .statusBarColor(R.color.black)
                            .navigationBarColor(R.color.black)
                            .barColor(R.color.black)
                            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                            .init();
                } else {
                    boolean supportNavigationIconDark = ImmersionBar.isSupportNavigationIconDark();
                    int navigationBackColor = com.melvabex.joke.baselibrary.R.color.black;
                    // This branch styles the top activity from ActivityUtils rather than act.
                    ImmersionBar.with(ActivityUtils.getTopActivity())
                            .statusBarColor(com.melvabex.joke.baselibrary.R.color.black)
                            .statusBarDarkFont(true)
                            .barColor(R.color.black)
                            .navigationBarColor(navigationBackColor)
                            .navigationBarDarkIcon(true)
                            .fitsSystemWindows(false)
                            .init();
                }
            } else {
                ImmersionBar.with(act)
                        .statusBarView(statusBarView)
                        .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                        .init();
            }

        } else {
            ImmersionBar.with(act)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .init();
        }

    }

    /**
     * Closes the viewer. First it hands the current page's drag view to any finish listener. Then
     * it clears the static Diooto listeners so they hold nothing past this screen. Finally it
     * finishes without a transition animation and logs the exit.
     */
    public void finishView() {
        if (null != Diooto.onFinishListener) {
            Diooto.onFinishListener.finish(fragmentList.get(mViewPager.getCurrentItem()).getDragDiootoView());
        }

        Diooto.onLoadPhotoBeforeShowBigImageListener = null;
        Diooto.onShowToMaxFinishListener = null;
        Diooto.onProvideViewListener = null;
        Diooto.onFinishListener = null;
        finish();
        overridePendingTransition(0, 0);
        //统计退出
        BrowseActionLog.exitBrowseMedia(browsePhotoBean);
    }

    /**
     * The context is cast to Activity after starting, so it must be an Activity.
     */
    public static void startActivity(Context context,
                                     BrowsePhotoBean bean,
                                     View view,
                                     int clickphotoposition,
                                     DiootoConfig diooto,
                                     JokeArticle jokeArticle) {
        Intent intent = getNewIntent(context, BrowsePhotosActivity.class);
        intent.putExtra("clickphotoposition", clickphotoposition);

        List<BrowseMedia> browseMedias = bean.getBrowseMediaList();
        bean.setBrowseMediaList(browseMedias);
        intent.putExtra("browsePhotoBean", bean);
        intent.putExtra("dito", diooto);
        intent.putExtra("jokeArticle", jokeArticle);
        // Suppresses the default window animation so the viewer appears without a transition.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Back is consumed here, and the current page's fragment runs backToMin; the activity does not
     * finish in this method.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragmentList.get(mViewPager.getCurrentItem()).backToMin();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {//返回键由onKeyDown处理
        return;
    }

    //qq 分享的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Object obj = Router.getInstance().getService(ShareService.class.getSimpleName());
        ShareService mShareService = (ShareService) obj;
        if (mShareService != null) {
            mShareService.initQQshareCallBack(this, requestCode, resultCode, data);
        }
    }

    /**
     * Updates the like label when another screen changes this article's like state.
     */
    @Subscribe
    public void onBrowseLikeChangeEvent(BrowseLikeArticleChangeEvent event) {
        if (event!=null&&event.jokeArticle!=null) {
            tv_fullpic_digg.setText(CountConvertUtil.convert(event.jokeArticle.likeCount));
            tv_fullpic_digg.setSelected(event.jokeArticle.liked);
        }
    }

    /**
     * Unregisters from EventBus so the bus stops delivering events to this activity once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
