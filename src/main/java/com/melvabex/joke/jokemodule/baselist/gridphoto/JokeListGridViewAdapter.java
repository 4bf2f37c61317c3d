/*
 * Joke-list grid adapter that changes only how a single image is sized. It passes the view,
 * position, configured long-image limit (getLongImgHExceptW) and the list's left-right padding to
 * singleItemSize. Layouts with more than one image keep the base sizing.
 */
package com.melvabex.joke.jokemodule.baselist.gridphoto;

import android.content.Context;
import android.view.View;

import com.melvabex.joke.baselibrary.widget.gridview.GridViewAdapter;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewItem;
import com.melvabex.joke.componentservice.module.config.ConfigServiceHelper;
import com.melvabex.joke.jokemodule.R;

public class JokeListGridViewAdapter extends GridViewAdapter {

    public JokeListGridViewAdapter(Context context) {
        super(context);
    }

    /**
     * 根据对应的规则适配每一个item显示的内容
     * 重写父类方法
     * @param view     需要适配的View对象
     * @param imgLen   图片个数
     * @param layoutType 当前单双列模式
     * @param position 下标
     * @param item     item对应的JavaBean对象
     */
        @Override
        protected void adjustItemSize(View view, int imgLen, int layoutType, int position, GridViewItem item) {

            if (imgLen == 1) {
                int itemPadding = mContext.getResources().getDimensionPixelSize(R.dimen.joke_list_item_padding_left_right);
                // The limit is read from config on every call, so a config change applies to cells
                // sized after it.
                float maxItemHeightExceptW = ConfigServiceHelper.getConfig().getLongImgHExceptW();
                singleItemSize(view, position, maxItemHeightExceptW, itemPadding);
            } else {
                super.adjustItemSize(view, imgLen, layoutType, position, item);
            }
        }
}
