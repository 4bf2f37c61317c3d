/*
 * Presenter shared by the discover list screens. It builds a DiscoverDataEngine when constructed
 * and sends follow and unfollow requests for a topic through it. On success it updates the bean's
 * follow flag, posts an AttentionTopicEvent on the default EventBus and tells the view, passing
 * back the clicked TextView. Unfollow first shows a confirmation dialog, and only the confirm
 * button sends the request. loadData, start and destroy have empty bodies here, and mList is the
 * list that onLoadFailed checks.
 */
package com.melvabex.discovermodule;

import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.discovermodule.data.engine.DiscoverDataEngine;
import com.melvabex.discovermodule.data.engine.EngineFactory;
import com.melvabex.joke.baselibrary.base.BaseMvpPresenter;
import com.melvabex.joke.baselibrary.utils.DialogUtils;
import com.melvabex.joke.componentservice.event.AttentionTopicEvent;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;
import com.melvabex.joke.componentservice.module.discover.DiscoverActionLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * V is bound to a discover View whose own presenter type is a BaseDiscoverContract.Presenter, so
 * getView() returns a view with all the follow and unfollow callbacks used below.
 */
public class BaseDiscoverPresenter<V extends BaseDiscoverContract.View<? extends BaseDiscoverContract.Presenter>>
        extends BaseMvpPresenter<V>
        implements BaseDiscoverContract.Presenter {

    /**
     * Obtained once per presenter from the EngineFactory singleton; every follow and unfollow
     * request in this class goes through it.
     */
    protected DiscoverDataEngine mDataEngine;

    /**
     * Not assigned in this class; onLoadFailed only tests it for null or empty, so a subclass that
     * keeps its loaded rows here keeps them on screen when a load fails.
     */
    protected List<DiscoverListBean> mList;

    public BaseDiscoverPresenter() {
        mDataEngine = EngineFactory.getInstance().buildEngine(DiscoverDataEngine.class);
    }

    @Override
    public void loadData(int tabPosition, boolean isRefresh) {

    }

    /**
     * A failed load ends the loading animation. The failed state replaces the list only when
     * nothing is listed yet, so mList and the rows on screen stay.
     */
    protected void onLoadFailed(boolean isRefresh) {
        getView().finishLoadingAnim(isRefresh, false);
        if (ObjectUtils.isEmpty(mList)) {
            getView().showLoadFailed();
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }


    /**
     * Only the bean's topic type id goes to the engine. On failure the bean is left unchanged and
     * only the view is told; on success the event is posted before the follow flag is set to true.
     */
    @Override
    public void attentionTopic(String userId, DiscoverListBean discoverListBean, TextView tvAttention) {
        mDataEngine.attentionTopic(userId, discoverListBean.getTopicTypeId(),
                new ApiServiceManager.NetCallback<Object>() {

                    @Override
                    public void onFailed(ErrorMsg errorMsg) {
                        getView().onAttentionTopicFailed();
                    }

                    @Override
                    public void onSucceed(Object data) {
                        EventBus.getDefault().post(new AttentionTopicEvent(true));
                        discoverListBean.setFollow(true);
                        // The same TextView the user tapped is handed back, so the view can
                        // restyle that one button without looking the row up again.
                        getView().onAttentionTopicSuccessed(tvAttention);
                    }
                });
    }

    @Override
    public void cancelAttentionTopic(String userId, DiscoverListBean discoverListBean,
                                     TextView tvAttention) {
        // The dialog is shown on ActivityUtils.getTopActivity(), the activity in front at the
        // time, not one taken from the attached view.
        DialogUtils.showCustomMessageDialog(ActivityUtils.getTopActivity(),
                "是否取消关注?",
                "我再想想",
                "确定", new DialogUtils.OnButtonClickListener() {

                    @Override
                    public void onConfirmButtonClick() {
                        // The action is logged as soon as the user confirms, before the request is
                        // sent, so it is recorded even if the request later fails.
                        DiscoverActionLog.cancelAttentionTopic(discoverListBean);
                        mDataEngine.cancelAttentionTopic(userId, discoverListBean.getTopicTypeId(), new ApiServiceManager.NetCallback<Object>() {

                            @Override
                            public void onFailed(ErrorMsg errorMsg) {
                                getView().onCancelAttentionTopicFailed();
                            }

                            @Override
                            public void onSucceed(Object data) {
                                // Posts AttentionTopicEvent with true, as the follow path does,
                                // and then clears the bean's follow flag before updating the view.
                                EventBus.getDefault().post(new AttentionTopicEvent(true));
                                discoverListBean.setFollow(false);
                                getView().onCancelAttentionTopicSuccessed(tvAttention);
                            }
                        });

                    }
                });
    }


}
