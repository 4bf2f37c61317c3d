/*
 * Gives the user topic list its own adapter type; all behaviour comes from BaseDiscoverAdapter.
 */
package com.melvabex.discovermodule.usertopic;

import android.content.Context;

import com.melvabex.discovermodule.adapter.BaseDiscoverAdapter;

public class UserTopicAdapter extends BaseDiscoverAdapter {

    public UserTopicAdapter(Context mContext) {
        super(mContext);
    }

}
