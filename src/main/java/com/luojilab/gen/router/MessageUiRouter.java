/*
 * Maps the path "/messageActivity" under the host "message" to the message screen activity through
 * getHost and initMap.
 */
package com.luojilab.gen.router;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;
import com.melvabex.joke.message.view.MessageActivity;

public class MessageUiRouter extends BaseCompRouter {
    @Override
    public String getHost() {
        return "message";
    }

    @Override
    public void initMap() {
        super.initMap();

        routeMapper.put("/messageActivity", MessageActivity.class);
    }
}
