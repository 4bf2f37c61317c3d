/*
 * Maps three paths under the host "mymodule" to the personal page, settings and web view
 * activities. getHost names the host, and initMap adds the entries to routeMapper.
 */
package com.luojilab.gen.router;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;
import com.melvabex.joke.mymodule.MyActivity;
import com.melvabex.joke.mymodule.view.SettingActivity;
import com.melvabex.joke.mymodule.view.WebViewActivity;

public class MymoduleUiRouter extends BaseCompRouter {
    public MymoduleUiRouter() {
    }

    @Override
    public String getHost() {
        return "mymodule";
    }

    @Override
    public void initMap() {
        // Base setup runs first, then this module's own entries.
        super.initMap();
        routeMapper.put("/myActivity", MyActivity.class);
        routeMapper.put("/settingActivity", SettingActivity.class);
        routeMapper.put("/webViewActivity", WebViewActivity.class);
    }
}
