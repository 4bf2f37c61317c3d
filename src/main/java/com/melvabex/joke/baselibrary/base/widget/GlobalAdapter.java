/*
 * Builds the view Gloading shows for each load status: inflated loading, failure and empty-data
 * layouts, a blank hidden view for success, and null for any other status. Each call inflates a
 * new view from the holder's context, so nothing is shared between calls. Only the failure view
 * acts on a tap, by running the holder's retry task; the loading and empty views get a listener
 * that merely logs.
 */
package com.melvabex.joke.baselibrary.base.widget;

import android.view.LayoutInflater;
import android.view.View;

import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.LogUtils;
import com.melvabex.joke.baselibrary.R;

/**
 *
 * 展示多种异常状态 页面 适配器
 */
public class GlobalAdapter implements Gloading.Adapter {

    @Override
    public View getView(final Gloading.Holder holder, View convertView, int status) {

        // One listener shared by the loading and empty views; it only logs, but attaching it makes
        // those views clickable so taps are consumed.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("什么都不做");
            }
        };

        View inflate;
        switch (status) {
            case 1:  //loading status
                LayoutInflater mInflater = LayoutInflater.from(holder.getContext());
                inflate = mInflater.inflate(R.layout.layout_loading, null);
                inflate.setOnClickListener(onClickListener);
                break;
            case 3:  //failStatus
                LayoutInflater failmInflater = LayoutInflater.from(holder.getContext());
                inflate = failmInflater.inflate(R.layout.layout_fail, null);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry task is read when the tap happens, not at inflation, and a
                        // null task makes the tap do nothing.
                        Runnable retryTask = holder.getRetryTask();
                        if (retryTask != null){
                            retryTask.run();
                        }
                    }
                });
                break;
            case 4:  //emptyStatus
                LayoutInflater emptyInflater = LayoutInflater.from(holder.getContext());
                inflate = emptyInflater.inflate(R.layout.layout_empty_data, null);
                inflate.setOnClickListener(onClickListener);
                break;
            case 2:  //successStatus
                // A new GONE view gives Gloading a non-null view for success that takes no space.
                inflate = new View(holder.getContext());
                inflate.setVisibility(View.GONE);
                break;
            default:
                inflate = null;
        }
        return inflate;
    }

}
