package com.melvabex.joke.login;

import android.view.View;

import com.melvabex.joke.componentservice.module.userinfo.UserUIRouterHelper;
import com.melvabex.joke.login.userinfo.view.PersonalHomepageActivity;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;

public class HomepageTest extends AppTestSupport {

    @Test
    public void aUsersHomepageShowsTheirArticlesAndFollowsThem() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000015");
        UserUIRouterHelper.startPersonalHomepageActivity(main, "u2");
        PersonalHomepageActivity homepage = next(main, PersonalHomepageActivity.class);
        View page = homepage.findViewById(android.R.id.content);
        waitFor(() -> texts(page).contains("趣图搬运工") && texts(page).contains("会动的表情包"));
        click(page.findViewById(R.id.tv_follow));
        waitFor(() -> api("api/v2/user/getUserInfoNew?owerId=u2").get("fansNum").getAsInt() == 1);
    }
}
