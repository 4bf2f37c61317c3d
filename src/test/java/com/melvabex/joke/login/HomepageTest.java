/*
 * Checks another user's homepage as seen by a logged-in user: its articles load, and a tap on
 * follow raises that user's fan count on the server. The follow must then show in both the
 * homepage's fan list and the my tab's follow list. The count is read from the server's user info
 * API rather than from the screen.
 */
package com.melvabex.joke.login;

import android.view.View;

import com.melvabex.joke.componentservice.module.userinfo.UserUIRouterHelper;
import com.melvabex.joke.login.attention.user.fans.FansActivity;
import com.melvabex.joke.login.topicattention.AttentionActivity;
import com.melvabex.joke.login.userinfo.view.PersonalHomepageActivity;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;

public class HomepageTest extends AppTestSupport {

    @Test
    public void aUsersHomepageShowsTheirArticlesFollowsThemAndListsTheFollowAndTheFan() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000015");
        // Opens the homepage of user u2 straight through the router helper instead of through the
        // feed.
        UserUIRouterHelper.startPersonalHomepageActivity(main, "u2");
        PersonalHomepageActivity homepage = next(main, PersonalHomepageActivity.class);
        View page = homepage.findViewById(android.R.id.content);
        waitFor(() -> texts(page).contains("趣图搬运工") && texts(page).contains("会动的表情包"));
        click(page.findViewById(R.id.tv_follow));
        // Polls the server's user info for u2 until fansNum is 1, so the follow must have reached
        // the server.
        waitFor(() -> api("api/v2/user/getUserInfoNew?owerId=u2").get("fansNum").getAsInt() == 1);

        // the new follower among their fans, and they among the follows of the my tab
        click(page.findViewById(R.id.ll_fans));
        FansActivity fans = next(homepage, FansActivity.class);
        waitFor(() -> texts(fans.findViewById(android.R.id.content)).contains("用户0015"));
        // The follow list is reached from the main activity's tab 4, not from the homepage.
        click(tab(main, 4).findViewById(com.melvabex.joke.mymodule.R.id.ll_follow));
        AttentionActivity follows = next(main, AttentionActivity.class);
        waitFor(() -> texts(follows.findViewById(android.R.id.content)).contains("趣图搬运工"));
    }
}
