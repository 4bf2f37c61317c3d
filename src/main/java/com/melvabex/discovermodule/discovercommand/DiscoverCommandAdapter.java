/*
 * Gives the command list its own adapter type; all list behaviour comes from BaseDiscoverAdapter,
 * which receives the context.
 */
package com.melvabex.discovermodule.discovercommand;

import android.content.Context;

import com.melvabex.discovermodule.adapter.BaseDiscoverAdapter;

public class DiscoverCommandAdapter extends BaseDiscoverAdapter {

    public DiscoverCommandAdapter(Context mContext) {
        super(mContext);
    }


}
