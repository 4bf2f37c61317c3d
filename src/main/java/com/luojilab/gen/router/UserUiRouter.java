/*
 * Maps five paths under the host "user" to the login module's fans, login, topic-attention,
 * personal homepage and user info activities. getHost supplies the host, and initMap fills
 * routeMapper.
 */
package com.luojilab.gen.router;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;
import com.melvabex.joke.login.attention.user.fans.FansActivity;
import com.melvabex.joke.login.login.view.LoginActivity;
import com.melvabex.joke.login.topicattention.AttentionActivity;
import com.melvabex.joke.login.userinfo.view.PersonalHomepageActivity;
import com.melvabex.joke.login.userinfo.view.UserInfoActivity;

public class UserUiRouter extends BaseCompRouter {
    public UserUiRouter() {
    }

    @Override
    public String getHost() {
        return "user";
    }

    @Override
    public void initMap() {
        super.initMap();
        // This path key keeps the activity name's capital F, while the other four keys here start
        // in lower case.
        routeMapper.put("/FansActivity", FansActivity.class);
        routeMapper.put("/loginActivity", LoginActivity.class);
        routeMapper.put("/attentionActivity", AttentionActivity.class);
        routeMapper.put("/personalHomepageActivity", PersonalHomepageActivity.class);
        routeMapper.put("/userInfoActivity", UserInfoActivity.class);
    }
}
