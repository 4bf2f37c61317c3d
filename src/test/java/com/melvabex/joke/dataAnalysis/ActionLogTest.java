/*
 * Starts the app with the log service running, advances the main looper by 16 seconds of simulated
 * time, and expects the first action log the server receives to have actionType 241.
 */
package com.melvabex.joke.dataAnalysis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.melvabex.joke.streamapp.AppTestSupport;

import org.junit.Test;

import java.time.Duration;

public class ActionLogTest extends AppTestSupport {

    @Test
    public void actionLogsOfTheStartAreUploadedByTheLogService() throws Exception {
        start();
        runLogService();

        // idleFor runs main-thread tasks that fall due within that span, so a delayed upload fires
        // without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        JsonObject first = waitFor(() -> server.actionLogs().isEmpty() ? null : server.actionLogs().get(0));
        assertEquals(241, first.get("actionType").getAsInt());
    }
}
