/*
 * Runs sharing through the feed's share window. The first test picks WeChat for article a5 and
 * waits for the server to count the share, then copies the link and checks the clipboard. The
 * second test opens the video tab, shares the row showing 00:12, picks download, and waits for the
 * file to be saved.
 */
package com.melvabex.joke.testmodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class ShareTest extends AppTestSupport {

    @Test
    public void sharesAnArticleToWeChatAndCopiesItsLinkFromTheFeed() throws Exception {
        installWeChat();
        MainActivity main = start();
        // The item is article a5, as the server query and the link below show.
        View content = category(main, "段子", "我问女朋友想吃什么");
        tap(onScreen(content, com.melvabex.joke.jokemodule.R.id.ll_share));
        // The share window is a PopupWindow; the latest one shown is the one just opened.
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(window.findViewById(R.id.weixin));
        // Polls the server until the article's shareCount is 1, so the test needs a5 to start with
        // no recorded shares.
        waitFor(() -> api("api/v2/article/getDetail?articleId=a5").get("shareCount").getAsInt() == 1);

        // and copies its link
        click(content.findViewById(com.melvabex.joke.jokemodule.R.id.ll_share));
        // The share window is opened again, so the latest popup is the new one, not the one used
        // for WeChat.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.copylink));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is the server base from the joke.server property plus /detail?id= and the
        // article id, for example base + /detail?id=a5.
        assertEquals(System.getProperty("joke.server") + "/detail?id=a5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void savesAVideoFromTheShareWindow() throws Exception {
        // The download service is bound in process before the app starts.
        bindInProcess(FileDownloadService.SharedMainProcessService.class);
        MainActivity main = start();
        View content = main.findViewById(android.R.id.content);
        click(withText(find(content, MagicIndicator.class).get(0), "视频"));
        // Only direct rows of a RecyclerView that show 00:12 match; orElse(null) gives null until
        // such a row is on screen.
        click(waitFor(() -> find(content, RecyclerView.class).stream().flatMap(list -> find(list, ViewGroup.class).stream())
                .filter(item -> item.getParent() instanceof RecyclerView && texts(item).contains("00:12")).findFirst()
                .<View>map(item -> item.findViewById(com.melvabex.joke.jokemodule.R.id.ll_share)).orElse(null)));
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(window.findViewById(R.id.download));
        File saved = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Done when exactly one file is in the folder and its size equals the served dog.mp4.
        waitFor(() -> saved.list().length == 1 && saved.listFiles()[0].length() == new File("stubs/server/files/dog.mp4").length());
    }
}
