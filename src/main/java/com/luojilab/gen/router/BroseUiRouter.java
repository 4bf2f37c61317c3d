/*
 * Maps one path under the host "brose" to the photo-browsing activity, via getHost and the entry
 * initMap adds to routeMapper.
 */
package com.luojilab.gen.router;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;
import com.melvabex.joke.browsephoto.BrowsePhotosActivity;

public class BroseUiRouter extends BaseCompRouter {
    public BroseUiRouter() {
    }

    @Override
    public String getHost() {
        return "brose";
    }

    @Override
    public void initMap() {
        super.initMap();
        routeMapper.put("/aaa/bbb/brose", BrowsePhotosActivity.class);
    }
}
