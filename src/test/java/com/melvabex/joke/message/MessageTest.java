/*
 * Checks that a newly logged-in user sees the red dot on the messages entry of the bottom tab bar,
 * and a welcome notice after opening the notices.
 */
package com.melvabex.joke.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvabex.joke.base.commonlibrary.widget.MainBottomTabView.MainBottomTabView;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;

public class MessageTest extends AppTestSupport {

    @Test
    public void aNewUserSeesTheBadgeAndTheWelcomeNotice() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000009");
        View content = main.findViewById(android.R.id.content);
        // Child 1 of the bottom tab view holds the menu items; item 3 is the messages entry, the
        // same index passed to tab(main, 3).
        ViewGroup menus = (ViewGroup) find(content, MainBottomTabView.class).get(0).getChildAt(1);
        View redPoint = menus.getChildAt(3).findViewById(com.melvabex.joke.streamapp.R.id.red_point);
        waitFor(() -> redPoint.getVisibility() == View.VISIBLE);

        View messages = tab(main, 3);
        // Clicks each TextView whose text starts with 通知; if several match, each is clicked in
        // turn.
        for (TextView title : find(messages, TextView.class)) {
            if (title.getText().toString().startsWith("通知")) {
                click(title);
            }
        }
        waitFor(() -> texts(messages).contains("欢迎来到段子"));
    }
}
