/*
 * Drives posting from the post tab through to the server. A text post is first refused for a short
 * title and then accepted, and a photo post follows. Each post is confirmed by reading the
 * server's feed over HTTP, and the photo post is then deleted from the user's own page. newest and
 * compose are static because PostVideoTest and PublishRetryTest reuse them.
 */
package com.melvabex.joke.postedmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melvabex.joke.login.userinfo.view.PersonalHomepageActivity;
import com.melvabex.joke.postedmodule.view.EditArticleActivity;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PostTest extends AppTestSupport {

    /** The newest article of one of the server's feeds. */
    static JsonObject newest(String category) throws Exception {
        // Element 0 of the category's "article" array is taken as the newest. An empty feed throws
        // here, and waitFor passes the exception on instead of retrying.
        JsonArray feed = api("api/v3/article/loadList?category=" + category).getAsJsonArray("article");
        return feed.get(0).getAsJsonObject();
    }

    /** Opens the post tab's dialog and picks one of its ways to post. */
    static EditArticleActivity compose(MainActivity main, int choice) throws Exception {
        tab(main, 2);
        // Tab 2 opens a popup window rather than a page; choice is the id of one entry in it, such
        // as R.id.tv_postText.
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(window.findViewById(choice));
        // Fails unless the last activity started by main is the editor.
        return next(main, EditArticleActivity.class);
    }

    @Test
    public void postsATextAndAPhotoFromThePostTabAndDeletesOneFromTheUsersPosts() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000003");
        EditArticleActivity edit = compose(main, R.id.tv_postText);
        View page = edit.findViewById(android.R.id.content);
        // a title of fewer than 5 characters is refused
        ((EditText) page.findViewById(R.id.et_title)).setText("太短");
        click(page.findViewById(R.id.tv_publish));
        // The toast's text is read from the first TextView in its view.
        assertEquals("标题至少需要5个字哦~", find(ShadowToast.getLatestToast().getView(), TextView.class).get(0).getText().toString());
        // After the refusal the editor stays open, so the same page is reused with a longer title.
        assertFalse(edit.isFinishing());
        ((EditText) page.findViewById(R.id.et_title)).setText("刚写的段子：周一的早上最漫长");
        click(page.findViewById(R.id.tv_publish));
        // Polls the server until the newest TEXT article carries the title.
        waitFor(() -> newest("TEXT").get("textContent").getAsString().equals("刚写的段子：周一的早上最漫长"));

        // a photo, uploaded through the Qiniu SDK before the article is published
        EditArticleActivity photoEdit = compose(main, R.id.tv_postPic);
        // Answers the gallery picker that the photo editor opened, using a copy of cat.png.
        pickPhoto(photoEdit, "picked.png");
        page = photoEdit.findViewById(android.R.id.content);
        ((EditText) page.findViewById(R.id.et_title)).setText("随手拍的猫");
        click(page.findViewById(R.id.tv_publish));
        waitFor(() -> newest("PICTURE").get("textContent").getAsString().equals("随手拍的猫"));
        // The picture article must carry exactly one media item, the uploaded photo.
        assertEquals(1, newest("PICTURE").getAsJsonArray("jokeMediaList").size());

        // the user's posts, from the my tab, where one is deleted
        View my = (View) tab(main, 4).findViewById(com.melvabex.joke.mymodule.R.id.rl_setting).getParent();
        click(my.findViewById(com.melvabex.joke.mymodule.R.id.tv_article));
        View posts = next(main, PersonalHomepageActivity.class).findViewById(android.R.id.content);
        waitFor(() -> texts(posts).contains("随手拍的猫"));
        View post = withText(posts, "随手拍的猫");
        // Climbs from the title's text view up to the card that holds the delete button.
        while (post.findViewById(com.melvabex.joke.jokemodule.R.id.iv_delete_card) == null) {
            post = (View) post.getParent();
        }
        click(post.findViewById(com.melvabex.joke.jokemodule.R.id.iv_delete_card));
        // Deleting asks for confirmation in a dialog.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Both the server's feed and the open page must stop showing the deleted post.
        waitFor(() -> !newest("PICTURE").get("textContent").getAsString().equals("随手拍的猫") && !texts(posts).contains("随手拍的猫"));
    }
}
