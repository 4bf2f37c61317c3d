/*
 * A video-picker screen that loads the device's videos through the presenter and shows them in a
 * three-column grid after a fixed camera entry. It previews the selected video in a looping
 * FileVideoPlayer and returns it to the calling activity. onStart requests storage permission and
 * queries. The presenter answers through onQueryVideoSuccess, which rebuilds the list, and 100 ms
 * later the handler auto-selects the first video with an allowed duration. Taps from the adapter
 * go through the same duration check and selection steps, sharing positionSet and
 * mCurrentChooseDto. onEditVideo returns the current choice and onBack cancels.
 */
package com.melvabex.joke.postedmodule.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.widget.gridview.NormalVerGLRVDecoration;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;
import com.melvabex.joke.postedmodule.PostVideoContract;
import com.melvabex.joke.postedmodule.R;
import com.melvabex.joke.postedmodule.R2;
import com.melvabex.joke.postedmodule.view.adapter.PostVideoAdapter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PostVideoFragment extends BaseMvpFragment<PostVideoContract.Presenter> implements PostVideoContract.View {
    /**
     * Bundle key under which onEditVideo puts the chosen PublishMediaRequest in the result intent.
     */
    public static final String MediaEdit = "MediaEdit";
    @BindView(R2.id.lp_post)
    FileVideoPlayer lvp_post;
    @BindView(R2.id.rv_video)
    RecyclerView recyclerView;
    PostVideoAdapter postVideoAdapter;
    private List<PublishMediaRequest> allCameraPhotos;
    /**
     * Empty entry put back at index 0 of allCameraPhotos on every rebuild, so queried videos sit
     * at positions 1 and up.
     */
    private PublishMediaRequest cameraPhoto = new PublishMediaRequest();
    /**
     * Holds at most one position: selection code clears it before adding a new position, and a
     * repeat tap on the same position empties it.
     */
    public Set<Integer> positionSet = new HashSet<>();//确定是新增还是删除而己
    /**
     * Video last sent to the player; null until a tap or the auto-selection picks one, and while
     * null onEditVideo sets no result.
     */
    private PublishMediaRequest mCurrentChooseDto;

    @Override
    public int getLayoutId() {
        return R.layout.post_video_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // Turns off the player's touch-gesture handling for this preview.
        lvp_post.setIsTouchWiget(false);
    }

    @Override
    public void initValues(Bundle arguments) {
        // The adapter gets this list object once; updateAllVideos refills it in place so the
        // adapter keeps seeing the same list.
        allCameraPhotos = new ArrayList<>();
         allCameraPhotos.add(cameraPhoto);
         postVideoAdapter = new PostVideoAdapter(allCameraPhotos,this);
         recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
         recyclerView.addItemDecoration(new NormalVerGLRVDecoration(getResources().getDimensionPixelOffset(R.dimen.select_video_space), getResources().getDrawable(R.drawable.divider_all_video)));
        recyclerView.setAdapter(postVideoAdapter);
        postVideoAdapter.setOnPostVideoListener(new PostVideoAdapter.OnPostVideoListener() {

            @Override
            public void onSelected(PublishMediaRequest cameraPhoto) {

            }

            @Override
            public void onUnSelect(PublishMediaRequest cameraPhoto) {

            }

            @Override
            public void onOpenCamera() {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                // The subscriber gets true only when both camera and storage are granted; on a
                // refusal nothing is started.
                rxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean ){
                                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                    //限制时长
                                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                                    startActivityForResult(intent, 1);
                                    positionSet.clear(); //加个清理变量，引入set用于标记立刻是否重复点击
                                }
                            }
                        });
            }

            @Override
            public void onClickVideo(PublishMediaRequest cameraPhoto,  int position) {
                long cameraPhotos = cameraPhoto.getVideoDuration();
                // Only durations from 3 to 300 inclusive can be selected; e.g. 2 or 301 only shows
                // the toast and leaves the player and current choice unchanged.
                if (3 <= cameraPhotos && cameraPhotos <= 300L) {
                    // Example: with {2}, tapping 5 clears the set and addOrRemove makes it {5};
                    // tapping 5 again keeps the set, and addOrRemove then removes 5, leaving {}.
                    if (!positionSet.contains(position)) {
                        //选中其他视频时清除之前的选择
                        positionSet.clear();
                    }
                    addOrRemove(position);  //保留用于点击后把位置参数存起来
                    lvp_post.setLooping(true);
                    // Playback and mCurrentChooseDto follow every tap within the duration range,
                    // including a repeat tap that takes the position out of positionSet.
                    lvp_post.setUp(cameraPhoto.getNativePath(), true, null, null, null);
                    lvp_post.startPlayLogic();
                    mCurrentChooseDto=cameraPhoto;
                } else {
                    ToastUtils.showShort("只支持上传3s~5分钟的视频哦");
                }
                LogUtils.i("时长-------" + cameraPhotos);
            }
        });
    }

    @Override
    public void onQueryVideoSuccess(List<PublishMediaRequest> cameraPhotos) {
        updateAllVideos(cameraPhotos);
    }

    @Override
    public void onQueryVideoFail(ErrorMsg errorMsg) {
        //查询视频文件失败
    }


    //    获取选择的文件
    @OnClick(R2.id.tv_edit)
    public void onEditVideo() {
        if(mCurrentChooseDto!=null) {
            // The presenter returns the object to send back, and that result replaces the current
            // choice before it goes into the bundle.
            mCurrentChooseDto = getPresenter().processVideoWH(mCurrentChooseDto);
            Intent mIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(MediaEdit, mCurrentChooseDto);
            mIntent.putExtras(bundle);
            FragmentActivity activity = getActivity();
            if (activity!=null){
                activity.setResult(Activity.RESULT_OK, mIntent);
            }
        }
        // The activity finishes either way; when nothing was chosen no result is set, so the
        // caller gets the default RESULT_CANCELED.
        FragmentActivity activity = getActivity();
        if(activity!=null){
            activity.finish();
        }
    }

    @OnClick(R2.id.iv_back)
    public void onBack() {
        FragmentActivity activity = getActivity();
        if (activity!=null){
            activity.setResult(Activity.RESULT_CANCELED);//取消，无结果
            activity.finish();
        }
    }


    //更新视频数据
    private void updateAllVideos(List<PublishMediaRequest> cameraPhotos) {
        // Rebuilds in place: the camera entry goes back to index 0 ahead of the queried videos,
        // keeping adapter positions aligned with this list.
        allCameraPhotos.clear();
        allCameraPhotos.add(cameraPhoto);
        allCameraPhotos.addAll(cameraPhotos);
        postVideoAdapter.notifyDataSetChanged();
        if (handler != null) { //延迟播放
            // The empty message carries no data; handleMessage only rescans the list, 100 ms after
            // the adapter has been told to refresh.
            handler.sendEmptyMessageDelayed(0, 100);
        }
    }

    //click后记录点击的标记
    private void addOrRemove(int position) {
        // Toggles membership: e.g. {} with 4 becomes {4}, and {4} with 4 becomes {}; the grid is
        // refreshed in both cases.
        if (positionSet.contains(position)) { //点击过的位置则删除
            positionSet.remove(position);
        } else {
            positionSet.add(position);//加入点击参数位置，并更新
        }
        postVideoAdapter.notifyDataSetChanged();//通知adapter数据源已经改变
    }

    //自动选中并播放第一个时长合法的视频
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // unbind sets lvp_post to null, so a delayed message that arrives after that does
            // nothing.
            if (null != allCameraPhotos && lvp_post != null) {
                lvp_post.setLooping(true);
                // The scan starts at index 0, the camera entry, and stops at the first entry whose
                // duration lies in 3..300, selecting it the same way a tap does; if no entry
                // qualifies nothing plays.
                for (int i = 0; i < allCameraPhotos.size(); i++) {
                    long cameraPhotos = allCameraPhotos.get(i).getVideoDuration();
                    if (3 <= cameraPhotos && cameraPhotos <= 300L) {
                        if (!positionSet.contains(i)) {
                            //选中其他视频时清除之前的选择
                            positionSet.clear();
                        }
                        addOrRemove(i);//保留用于点击后把位置参数存起来
                        lvp_post.setLooping(true);
                        lvp_post.setUp(allCameraPhotos.get(i).getNativePath(), true, null, null, null);
                        lvp_post.startPlayLogic();
                        mCurrentChooseDto=allCameraPhotos.get(i);
                        break;
                    }
                }
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the library's shared player state when this screen goes away.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the preview stops while the screen is hidden and resumes on
        // return.
        lvp_post.onVideoResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        lvp_post.onVideoPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen, e.g. from the camera, queries the
        // videos again and runs the auto-selection again.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            getPresenter().queryAllVideo(getContext());
                        }
                    }
                });
    }

    @Override
    protected String getCurrentPageName() {
        return "发贴发视频界面";
    }
}
