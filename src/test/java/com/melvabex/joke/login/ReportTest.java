/*
 * Reports a feed article twice from its share window, first with a reason picked from the list and
 * then with a typed reason, and checks that each reaches the server as an action log. The share
 * window is taken as the application's latest popup window and the report form as the latest
 * dialog, so each is fetched right after the click that opens it. reported() scans every action
 * log the server has received.
 */
package com.melvabex.joke.login;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ReportTest extends AppTestSupport {

    /** The reason chosen for an article of the feed is kept as an action log and reaches the server. */
    @Test
    public void reportsAnArticleFromItsShareWindow() throws Exception {
        MainActivity main = start();
        // The log service is run so the action logs can reach the server, where reported() reads
        // them.
        runLogService();
        View content = main.findViewById(android.R.id.content);
        click(withText(find(content, MagicIndicator.class).get(0), "段子"));
        // Waits until the 段子 category shows an article whose share button is in the view tree.
        waitFor(() -> content.findViewById(com.melvabex.joke.jokemodule.R.id.ll_share) != null);
        click(content.findViewById(com.melvabex.joke.jokemodule.R.id.ll_share));
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(window.findViewById(com.melvabex.joke.testmodule.R.id.report));

        Dialog report = ShadowDialog.getLatestDialog();
        assertFalse(report.findViewById(R.id.tv_complete).isEnabled()); // until a reason is chosen
        RecyclerView reasons = find(report.getWindow().getDecorView(), RecyclerView.class).get(0);
        click(withText(reasons, "侮辱谩骂"));
        click(report.findViewById(R.id.tv_complete));
        waitFor(() -> reported("侮辱谩骂"));

        // another reason, typed in the text box
        click(content.findViewById(com.melvabex.joke.jokemodule.R.id.ll_share));
        // A new popup is opened, so its window is fetched again rather than reused.
        window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(window.findViewById(com.melvabex.joke.testmodule.R.id.report));
        Dialog other = ShadowDialog.getLatestDialog();
        RecyclerView list = find(other.getWindow().getDecorView(), RecyclerView.class).get(0);
        // Scrolls to the last reason so the 其他原因 item is laid out, and idle lets the list bind it
        // before the search.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        click(find(list, TextView.class).stream().filter(t -> t.getText().toString().startsWith("其他原因")).findFirst().get());
        ((EditText) other.findViewById(R.id.editText)).setText("  标题党，内容是抄的  ");
        click(other.findViewById(R.id.tv_complete));
        waitFor(() -> reported("标题党，内容是抄的"));
    }

    private static boolean reported(String reason) {
        // A log counts only if its actionType is 326 and its reportReason equals the given text
        // exactly.
        return server.actionLogs().stream().anyMatch(log -> log.get("actionType").getAsInt() == 326
                && reason.equals(log.get("reportReason").getAsString()));
    }
}
