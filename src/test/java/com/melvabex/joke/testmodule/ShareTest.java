package com.melvabex.joke.testmodule;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShareTest extends AppTestSupport {

    @Test
    public void sharesAnArticleToWeChatFromTheFeed() throws Exception {
        installWeChat();
        MainActivity main = start();
        View content = main.findViewById(android.R.id.content);
        click(withText(find(content, MagicIndicator.class).get(0), "段子"));
        waitFor(() -> content.findViewById(com.melvabex.joke.jokemodule.R.id.ll_share) != null);
        click(content.findViewById(com.melvabex.joke.jokemodule.R.id.ll_share));
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(window.findViewById(R.id.weixin));
        waitFor(() -> api("api/v2/article/getDetail?articleId=a5").get("shareCount").getAsInt() == 1);
    }
}
