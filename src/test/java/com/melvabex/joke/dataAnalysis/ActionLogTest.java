package com.melvabex.joke.dataAnalysis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.melvabex.joke.dataAnalysis.log.ActionLogService;
import com.melvabex.joke.dataAnalysis.log.LogService;
import com.melvabex.joke.streamapp.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class ActionLogTest extends AppTestSupport {

    @Test
    public void actionLogsOfTheStartAreUploadedByTheLogService() throws Exception {
        start();
        // The system's part: the log service that the app started runs, and binds the other one.
        Application app = RuntimeEnvironment.getApplication();
        Intent started = waitFor(() -> shadowOf(app).getNextStartedService());
        assertEquals(ActionLogService.class.getName(), started.getComponent().getClassName());
        bindInProcess(LogService.class);
        Robolectric.buildService(ActionLogService.class, started).create().startCommand(0, 1);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        JsonObject first = waitFor(() -> server.actionLogs().isEmpty() ? null : server.actionLogs().get(0));
        assertEquals(241, first.get("actionType").getAsInt());
    }
}
