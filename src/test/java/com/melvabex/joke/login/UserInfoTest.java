package com.melvabex.joke.login;

import android.view.View;
import android.widget.EditText;

import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.module.userinfo.UserUIRouterHelper;
import com.melvabex.joke.login.userinfo.view.UserInfoActivity;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;

public class UserInfoTest extends AppTestSupport {

    @Test
    public void editsTheNicknameAndSignature() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000012");
        UserUIRouterHelper.startUserInfoActivity(main);
        UserInfoActivity edit = next(main, UserInfoActivity.class);
        View page = edit.findViewById(android.R.id.content);
        ((EditText) page.findViewById(R.id.etNickName)).setText("夜猫子");
        ((EditText) page.findViewById(R.id.etSignature)).setText("白天睡觉");
        click(find(page, Topbar.class).get(0).getTv_right());
        String me = UserInfoServiceHelper.getInstance().getUserId();
        waitFor(() -> api("api/v2/user/getUserInfoNew?owerId=" + me).get("nickName").getAsString().equals("夜猫子"));
        waitFor(() -> "白天睡觉".equals(UserInfoServiceHelper.getInstance().getUserInfo().getSignature()));
    }
}
