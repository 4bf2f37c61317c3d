/*
 * Feedback screen where the user types advice, attaches up to three pictures and submits both
 * through the presenter; success finishes the host activity. feedBackBeanList backs the picture
 * grid: type 1 is the add item kept at index 0 while room remains, and type 2 holds a picked
 * picture path. selectList holds the picked pictures, so adapter positions are one higher than
 * selectList positions while the add item leads. initView must run before initValues, because the
 * listeners need the adapter it creates. Rapid taps on the length counter or the lower part of the
 * layout open dialogs that show and copy identifiers.
 */
package com.melvabex.joke.mymodule.view;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.DialogUtils;
import com.melvabex.joke.baselibrary.utils.EditTextUtils;
import com.melvabex.joke.baselibrary.utils.PictureSelectorUtils;
import com.melvabex.joke.baselibrary.utils.SimpleTextWatcherAdapter;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.http.HeaderUtils;
import com.melvabex.joke.componentservice.http.bean.VersionInfo;
import com.melvabex.joke.componentservice.module.my.FeedBackBean;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.mymodule.MyContract;
import com.melvabex.joke.mymodule.R;
import com.melvabex.joke.mymodule.R2;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FeedBackFragment extends BaseMvpFragment<MyContract.Presenter> implements MyContract.View,View.OnTouchListener {


    @BindView(R2.id.edt_advise)
    EditText edtAdvise;
    @BindView(R2.id.tv_code)
    TextView tvContentLenght;

    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R2.id.linearLayout)
    LinearLayout linearLayout;

    private Activity act;


    //显示UUID或userId的点击记录
    private List<Long> list = new ArrayList<>();

    /**
     * Five taps with at most 2000 ms from the first to the last open an identifier dialog.
     */
    private final int max_count = 5;
    private final long min_duration =2000;


    private FeedBackAdapter adapter;
    private List<FeedBackBean> feedBackBeanList;
    private int screenHeight;
    private int screenWidth;

    //显示友盟Id的点击记录
    private List<Long> list_umeng = new ArrayList<>();

    /**
     * The length counter taps follow the same rule of five taps within 2000 ms, kept in
     * list_umeng.
     */
    private final int max_count_umeng = 5;
    private final long min_duration_umeng =2000;


    public static FeedBackFragment newInstance() {
        return new FeedBackFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_fragment_feed_back;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        act=getActivity();
     initRecyclerView();
    }

    private void initRecyclerView() {
        // urlList is created once here and reused by getUrlList, so a submit before initView would
        // find it null.
        urlList=new ArrayList<>();
        int gridSize=3;
        GridLayoutManager gridLayoutManager=new GridLayoutManager(act, gridSize);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(gridSize, ConvertUtils.dp2px(14),false));
        adapter = new FeedBackAdapter();
        recyclerView.setAdapter(adapter);
        setAdapterData();
    }

    private void setAdapterData() {
        // A null or empty list is replaced with a fresh one, so the adds below never hit null.
        if (ObjectUtils.isEmpty(feedBackBeanList)){
            feedBackBeanList=new ArrayList<>();
        }
        initAddItem();
        adapter.setData(feedBackBeanList);
    }

    private void initAddItem() {
        // Puts the add item at index 0 when the list is empty, or when it has fewer than
        // PICTURE_MAX_COUNT (3) entries and judgeHasAddPicture sees none at the head. For example,
        // 2 pictures become [add, pic, pic], while 3 pictures get no add item. judgeHasAddPicture
        // reads the adapter's current item 0, before setData hands over this list.
        if (ObjectUtils.isEmpty(feedBackBeanList)||(feedBackBeanList.size()<PICTURE_MAX_COUNT&&!judgeHasAddPicture())){
            feedBackBeanList.add(0,new FeedBackBean(1));
        }
    }

    private List<LocalMedia> selectList;
    @Override
    public void initValues(Bundle arguments) {
        screenHeight = ScreenUtils.getScreenHeight();
        screenWidth = ScreenUtils.getScreenWidth();
        initListeners();
    }

    private void initListeners() {
        edtAdvise.addTextChangedListener(new SimpleTextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = edtAdvise.getText().toString();
                int strLenght = content.length();
                // Shows how many of the 500 characters remain; for example, 120 typed leaves 380.
                tvContentLenght.setText(getString(R.string.my_surplus_count, 500 - strLenght));
            }
        });

        EditTextUtils.setTextCompletedListener(new EditTextUtils.IOnTextCompletedListener() {
            @Override
            public void onTextChanged(boolean complete) {
                // Submit is enabled only while EditTextUtils reports the text as complete.
                tvSubmit.setEnabled(complete);
            }
        },edtAdvise);

        // Touches on linearLayout go to onTouch, which counts taps for the identifier dialogs.
        linearLayout.setOnTouchListener(this);

        adapter.setOnItemClickListener(new FeedBackAdapter.OnItemClick() {
            @Override
            public void onItemClickListener(int position) {
                FeedBackBean feedBackBean= (FeedBackBean) adapter.getItemBean(position);
                int type = feedBackBean.type;
                if (type==1){
                    //添加图片
                    gotoPhoto();
                }else if (type==2){
                    // Preview needs picked pictures. While the add item leads, adapter position 2
                    // maps to selectList index 1.
                    if (ObjectUtils.isEmpty(selectList)){
                        return;
                    }
                    //预览图片
                    PictureSelectorUtils.previewPicture(mActivity, judgeHasAddPicture() ?position-1:position,selectList);
                }
            }
        });
        adapter.setOnDeleteClickListener(new FeedBackAdapter.OnDeleteClick() {
            @Override
            public void onDeleteClickListener(int position) {

                // Removes the grid entry first, then the matching picture using the same
                // one-position shift. setAdapterData then brings the add item back once fewer than
                // three pictures remain.
                feedBackBeanList.remove(position);
                if (!ObjectUtils.isEmpty(selectList)){
                    selectList.remove(judgeHasAddPicture() ?position-1:position);
                }
                setAdapterData();

            }
        });
    }

    private boolean judgeHasAddPicture() {
        // Returns false before the adapter exists or when it has no item 0; otherwise returns true
        // only if that item is type 1.
        if (adapter==null){
            return false;
        }
        FeedBackBean feedBackBean = adapter.getItemBean(0);
        if (ObjectUtils.isEmpty(feedBackBean)){
  return false;
        }
        return feedBackBean.type==1;
    }

    private void gotoPhoto() {
        // RxPermissions is created on the first request and kept for later taps.
        if (ObjectUtils.isEmpty(rxPermissions)){
            rxPermissions = new RxPermissions(mActivity);
        }
        rxPermissions.request(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>(){
                    @Override public void accept(Boolean aBoolean) throws Exception {
                        // A null emission counts as refusal. On success the picker opens with
                        // selectList preselected, capped at PICTURE_MAX_COUNT and tagged with
                        // REQUEST_CODE for onActivityResult.
                        if(aBoolean != null && aBoolean){
                            PictureSelectorUtils.startFromFeedBack(act,PICTURE_MAX_COUNT,REQUEST_CODE,selectList);
                        }else{
                            ToastUtils.showShort("申请权限失败");
                        }
                    }
                });
    }


    private RxPermissions rxPermissions;
    private final int REQUEST_CODE=1001;
    private final int PICTURE_MAX_COUNT=3;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_CODE is handled; an empty selection returns before
        // the grid changes.
        if (resultCode==Activity.RESULT_OK){
            if (requestCode==REQUEST_CODE){
                selectList = PictureSelector.obtainMultipleResult(data);
                if (ObjectUtils.isEmpty(selectList)){
                    return;
                }
                //把之前的移除掉
             feedBackBeanList.clear();
                // Each selected LocalMedia becomes a type 2 item holding its path, and
                // setAdapterData re-adds the add item while fewer than three are present.
                for (LocalMedia localMedia : selectList) {
                    feedBackBeanList.add(new FeedBackBean(2,localMedia.getPath()));
                }
                setAdapterData();
            }
        }
    }


    @OnClick(R2.id.tv_submit)
    public void onViewClicked() {
        String content = edtAdvise.getText().toString();
        // Sends the text and the paths of every type 2 item; success comes back through
        // onFeedBackSuccess.
        getPresenter().feedBack(content, getUrlList());
    }

    private List<String> urlList;
    private List<String> getUrlList() {
        List<FeedBackBean> data = adapter.getData();
        // The same list instance is cleared and refilled on each call, so an earlier result
        // changes with it.
        urlList.clear();
        for (FeedBackBean feedBackBean : data) {
            if (feedBackBean.type==2){
                urlList.add(feedBackBean.url);
            }
        }
        return urlList;
    }


    @OnClick(R2.id.tv_code)
    public void onClickContentLenght() {
        recordClick_umeng();
    }

    private void recordClick_umeng() {
        //记录点击事件
        list_umeng.add(System.currentTimeMillis());
        //事件满足在2秒内连续点击5次
        if (list_umeng.size() == max_count_umeng) {
            // Keeps a window of five taps. If the fifth comes at most 2000 ms after the first, the
            // dialog opens and the record restarts; otherwise the oldest is dropped. For example,
            // taps at 0, 600, 1200, 1800 and 2400 span 2400, so 0 is dropped; a tap at 2500 then
            // spans 1900 and qualifies.
            if (list_umeng.get(max_count_umeng - 1) - list_umeng.get(0) <= min_duration_umeng) {
                //显示友盟Id
                showUmengDeviceIdDialog();
                list_umeng.clear();
            } else {
                list_umeng.remove(0);
            }
        }
    }

    @OnClick(R2.id.tv_service)
    public void onTvServiceViewClicked() {
// Copies a fixed string resource to the clipboard and shows the copy toast.
systemCopy(StringUtils.getString(R.string.my_service_qq));
    }


    /**
     * Left empty; MyContract.View requires it.
     */
    @Override
    public void onGetUserInfoSuccess(UserInfo userInfo) {

    }

    @Override
    public void onFeedBackSuccess() {
        // act is set in initView, and the null check skips finishing if it was never set.
        if (act!=null){
            act.finish();
        }
    }

    @Override
    public void onVersionInfo(VersionInfo versionInfo) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN counts, so each tap is recorded once however many move events follow.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // y is relative to linearLayout but is divided by the full screen height; for example,
            // y 1400 on a 1920 px screen gives 0.73, inside the lower third. An x ratio above 0.5
            // counts toward the UUID dialog, otherwise toward the user ID dialog.
            float y = event.getY();
            float x = event.getX();
            LogUtils.i("y="+y);
            //点击在屏幕下方三分之一区域
            if ((y / screenHeight) > 0.6666667f) {
                LogUtils.i("ok");
                float x_percentage = x / screenWidth;

                if (x_percentage>0.5f) {
                    //2:显示UUID
                    recordClick(true);
                }
                else{
                    //1:显示userId
                    recordClick(false);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the layout's own touch handling still
        // runs.
        return false;
    }
    /**
     * Both halves share list, so the side of the tap that completes the window picks the dialog.
     */
    private void recordClick(boolean showUUID) {
        //记录点击事件
        list.add(System.currentTimeMillis());
        //5个事件满足在2秒内连续点击5次
        if (list.size() == max_count) {
            if (list.get(max_count - 1) - list.get(0) <= min_duration) {


                    if (showUUID) {
                        showUUIDDialog();
                    }
                    else{
                        showUserIdDialog();
                    }
                    list.clear();


            } else {
                list.remove(0);
            }
        }
    }

    private void showUUIDDialog() {
        String uuid = getUUID();
        // The confirm button copies the shown value.
        DialogUtils.showCustomMessageDialog(act, "设备UUID:", uuid, "取消", "复制", false, new DialogUtils.OnButtonClickListener() {
            @Override
            public void onConfirmButtonClick() {
                systemCopy(uuid);
            }
        });
    }
    /**
     * 获取uuid
     * @return
     */
    private String getUUID() {
     // Both the UUID dialog and the _umeng dialog show this HeaderUtils value.
     return HeaderUtils.getMacAddress();
    }

    /**
     * 显示复制成功的toast
     */
    private void showCopyToast() {
        ToastUtils.showShort("复制成功");
    }
    private void showUserIdDialog() {
        // Shows the user ID held by UserInfoServiceHelper, with a copy button.
        String userId = UserInfoServiceHelper.getInstance().getUserId();
        DialogUtils.showCustomMessageDialog(act, "用户UserID:", userId, "取消", "复制", false, new DialogUtils.OnButtonClickListener() {
            @Override
            public void onConfirmButtonClick() {
                systemCopy(userId);
            }
        });
    }

    private void showUmengDeviceIdDialog() {
        String uuid = getUUID();
        DialogUtils.showCustomMessageDialog(act, "友盟Id:", uuid, "取消", "复制", false, new DialogUtils.OnButtonClickListener() {
            @Override
            public void onConfirmButtonClick() {
                systemCopy(uuid);
            }
        });
    }



    public void systemCopy(String content) {
        // Needs act, so it cannot run before initView.
        ClipboardManager cm = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(content);
        showCopyToast();
    }
    @Override
    protected String getCurrentPageName() {
        return getResources().getString(R.string.my_feed_back);
    }
}
