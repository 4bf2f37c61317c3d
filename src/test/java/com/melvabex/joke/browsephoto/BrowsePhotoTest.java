/*
 * Opens a clickable photo grid in the "趣图" feed category and then checks the large-photo viewer.
 * Its counter reads 1/2, paging to the second item turns it to 2/2, and the save button writes one
 * file into the app's external pictures directory.
 */
package com.melvabex.joke.browsephoto;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;

import java.io.File;

public class BrowsePhotoTest extends AppTestSupport {

    @Test
    public void opensAFeedPhotoLargePagesThroughItAndSavesIt() throws Exception {
        MainActivity main = start();
        View content = main.findViewById(android.R.id.content);
        click(withText(find(content, MagicIndicator.class).get(0), "趣图"));
        // Only a shown grid with at least one clickable child is chosen, because grids on other
        // pages may also be in the view tree without being visible.
        ImageGridView grid = waitFor(() -> find(content, ImageGridView.class).stream()
                .filter(g -> g.isShown() && find(g, View.class).stream().anyMatch(View::hasOnClickListeners)).findFirst().orElse(null));
        click(find(grid, View.class).stream().filter(View::hasOnClickListeners).findFirst().get());
        BrowsePhotosActivity browse = next(main, BrowsePhotosActivity.class);
        View page = browse.findViewById(android.R.id.content);
        waitFor(() -> texts(page).contains("1/2"));
        find(page, ViewPager.class).get(0).setCurrentItem(1);
        waitFor(() -> texts(page).contains("2/2"));
        click(page.findViewById(R.id.iv_save_photo));
        File saved = new File(browse.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath());
        // Exactly one file must appear in the pictures directory after the save tap.
        waitFor(() -> saved.list().length == 1);
    }
}
