/*
 * Narrows the shared discover contract to this list's presenter and view types, adding no methods.
 */
package com.melvabex.discovermodule.usertopic;

import com.melvabex.discovermodule.BaseDiscoverContract;

public interface UserTopicContract {

    interface Presenter extends BaseDiscoverContract.Presenter {
    }

    interface View extends BaseDiscoverContract.View<Presenter> {
    }
}
