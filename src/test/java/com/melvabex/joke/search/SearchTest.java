/*
 * Tests the search screen, reached by touching the home tab's search box. A hot word from the
 * server opens the web search for that word, and an empty search shows a toast and opens nothing.
 */
package com.melvabex.joke.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melvabex.joke.search.view.SearchActivity;
import com.melvabex.joke.search.view.WebViewActivity;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestSupport {

    static SearchActivity openSearch(MainActivity main) throws Exception {
        View home = main.findViewById(android.R.id.content);
        // tap, not click: the touch goes to the window root at the box's centre once the box stops
        // moving.
        tap(home.findViewById(com.melvabex.joke.jokemodule.R.id.fl_search));
        return next(main, SearchActivity.class);
    }

    @Test
    public void aHotWordOpensTheWebSearch() throws Exception {
        SearchActivity search = openSearch(start());
        View page = search.findViewById(android.R.id.content);
        waitFor(() -> texts(page).contains("迟到"));
        click(withText(page, "迟到"));
        WebViewActivity web = next(search, WebViewActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.progressWebView)).getLastLoadedUrl();
        // The loaded URL must end with the hot word, percent-encoded as UTF-8.
        assertTrue(url, url.endsWith("%E8%BF%9F%E5%88%B0"));
    }

    @Test
    public void anEmptySearchIsRefused() throws Exception {
        SearchActivity search = openSearch(start());
        click(search.findViewById(R.id.tv_search));
        assertEquals("请输入关键字", find(ShadowToast.getLatestToast().getView(), TextView.class).get(0).getText().toString());
        // The refused search starts no other screen.
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }
}
