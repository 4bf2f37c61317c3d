/*
 * Drives the main screen's video category under Robolectric to check when a list video starts
 * playing by itself and what shows once it ends. Each test starts the main activity, and may first
 * force a connected WiFi network through the shadow connectivity service. It may then set the
 * off-WiFi autoplay switch on the settings screen. It then drags the video list and watches the
 * first player in it. Where WiFi is used it is set before start(), and setAutoPlayOffWiFi returns
 * the main activity to tab 0 before videos() looks for the category indicator.
 */
package com.melvabex.joke.jokemodule;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kyleduo.switchbutton.SwitchButton;
import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;
import com.melvabex.joke.mymodule.view.SettingActivity;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

public class VideoAutoPlayTest extends AppTestSupport {

    /** Off WiFi, a video of the list plays by itself only when the setting allows it. */
    @Test
    public void offWiFiTheSettingDecidesWhetherAVideoPlaysByItself() throws Exception {
        MainActivity main = start();
        // The switch goes off first so the first drag can show the player staying idle, and the
        // same player is checked again once the switch is on.
        setAutoPlayOffWiFi(main, false);
        RecyclerView list = videos(main);
        JokeVideoPlayer player = find(list, JokeVideoPlayer.class).get(0);
        // Drags the list by 400 and 300, the same values in every test here, so any autoplay tied
        // to scrolling gets a chance to run.
        drag(list, 400, 300);
        // Checked straight after the drag with no wait, since the point is that nothing starts.
        assertFalse(player.isInPlayingState());

        // The player found before is kept, so only the switch differs between the two drags.
        setAutoPlayOffWiFi(main, true);
        drag(list, 400, 300);
        waitFor(() -> player.isInPlayingState());
    }

    /** On WiFi the WiFi setting decides, which is on unless the user turns it off. */
    @Test
    public void onWiFiAVideoPlaysByItselfWhateverTheSettingOffWiFi() throws Exception {
        onWiFi();
        MainActivity main = start();
        // The off-WiFi switch is turned off to show that it has no say while on WiFi.
        setAutoPlayOffWiFi(main, false);
        RecyclerView list = videos(main);
        drag(list, 400, 300);
        // The player is looked up inside the lambda, so each poll sees the list's current first
        // player.
        waitFor(() -> find(list, JokeVideoPlayer.class).get(0).isInPlayingState());
    }

    /** Played to its end, a video of an author whom the user doesn't follow offers to follow them. */
    @Test
    public void aListVideoPlayedToItsEndOffersToFollowItsAuthor() throws Exception {
        onWiFi();
        RecyclerView list = videos(start());
        drag(list, 400, 300);
        JokeVideoPlayer player = find(list, JokeVideoPlayer.class).get(0);
        waitFor(() -> player.isInPlayingState());
        // Advances the main looper's clock by 13 seconds so playback can reach its end without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        View prompt = player.findViewById(R.id.rl_complete_attention);
        // The prompt must be shown and carry both texts; isShown alone would also pass on an empty
        // prompt.
        waitFor(() -> prompt.isShown() && texts(prompt).contains("视频达人") && texts(prompt).contains("关注"));
    }

    private static void onWiFi() {
        // Replaces the application's active network with a connected WiFi network of type
        // TYPE_WIFI.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The list of the video category, once the pager has scrolled to it. */
    private static RecyclerView videos(MainActivity main) throws Exception {
        View content = main.findViewById(android.R.id.content);
        click(withText(find(content, MagicIndicator.class).get(0), "视频"));
        frame(content);
        frame(content); // the pager's scroll ends
        // The pager can hold several lists, so the one wanted is the visible list that holds a
        // known video title; the lambda yields null while no list matches.
        return waitFor(() -> find(content, RecyclerView.class).stream()
                .filter(l -> l.getGlobalVisibleRect(new Rect()) && texts(l).contains("狗狗学会了开门")).findFirst().orElse(null));
    }

    private static void setAutoPlayOffWiFi(MainActivity main, boolean allowed) throws Exception {
        // Tab 4 is the my tab, whose settings row opens SettingActivity.
        click(tab(main, 4).findViewById(com.melvabex.joke.mymodule.R.id.rl_setting));
        SettingActivity settings = next(main, SettingActivity.class);
        View row = settings.findViewById(com.melvabex.joke.mymodule.R.id.rl_allow_auto_play_no_wifi);
        // Sets the switch directly on the view instead of tapping it.
        find(row, SwitchButton.class).get(0).setChecked(allowed);
        // The settings screen is closed and the main activity brought back before tab 0 is chosen,
        // so the caller carries on in the main feed.
        settings.finish();
        comeBack(main);
        tab(main, 0);
    }
}
