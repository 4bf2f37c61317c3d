/*
 * Narrows the shared discover contract to this list's own presenter and view types, adding no
 * methods.
 */
package com.melvabex.discovermodule.discoverattention;

import com.melvabex.discovermodule.BaseDiscoverContract;

public interface DiscoverAttentionContract {

    interface Presenter extends BaseDiscoverContract.Presenter {
    }

    interface View extends BaseDiscoverContract.View<Presenter> {
    }
}
