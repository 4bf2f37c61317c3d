/*
 * Answers whether a search view should appear and builds one, reading resources and inflating from
 * whichever activity is on top when called.
 */
package com.melvabex.joke.search;

import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.melvabex.joke.componentservice.module.config.ConfigServiceHelper;
import com.melvabex.joke.componentservice.module.search.SearchService;

public class SearchServiceImpl implements SearchService {
    @Override
    public boolean localShowSearchView() {
        return ActivityUtils.getTopActivity().getResources().getBoolean(R.bool.show_search_view);
    }

    @Override
    public boolean showSearchView() {
        // Unlike localShowSearchView, this also needs the remote config's hot-word switch, and
        // both must be true.
        return ActivityUtils.getTopActivity().getResources().getBoolean(R.bool.show_search_view)
                && ConfigServiceHelper.getConfig().isHotWordOpen();
    }

    @Override
    public View getSearchView() {
        return LayoutInflater.from(ActivityUtils.getTopActivity()).inflate(R.layout.search_view, null);
    }
}
