/*
 * Maps one path under the host "share" to the test module's activity, via getHost and the entry
 * initMap adds to routeMapper.
 */
package com.luojilab.gen.router;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;
import com.melvabex.joke.testmodule.TestActivity;

public class ShareUiRouter extends BaseCompRouter {
    public ShareUiRouter() {
    }

    @Override
    public String getHost() {
        return "share";
    }

    @Override
    public void initMap() {
        super.initMap();
        routeMapper.put("/aaa/bbb/testssss", TestActivity.class);
    }
}
