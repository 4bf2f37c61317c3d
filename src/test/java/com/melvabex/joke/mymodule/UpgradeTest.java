/*
 * Checks the upgrade offer against a server whose data claims a newer versionCode. JUnit runs the
 * base class's startServer before the setup here, so the setup stops that server, starts another
 * one on a temporary copy of the stub files with the version raised, and points joke.server at it.
 * The test then waits for the new-version dialog, accepts it, and expects the app to start an
 * ACTION_VIEW intent to install.
 */
package com.melvabex.joke.mymodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.melvabex.joke.server.JokeServer;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class UpgradeTest extends AppTestSupport {

    /** The server holds a version newer than the app's. */
    @BeforeClass
    public static void newerVersionOnTheServer() throws Exception {
        // The base class's server must be stopped before the static field is replaced, or it keeps
        // running unreferenced and stopServer stops only the new one.
        server.stop();
        File home = Files.createTempDirectory("joke-server").toFile();
        new File(home, "files").mkdir();
        for (File file : new File("stubs/server/files").listFiles()) {
            Files.copy(file.toPath(), new File(home, "files/" + file.getName()).toPath());
        }
        String data = new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), "UTF-8");
        // Only the exact text "versionCode": 2, with one space, is replaced; if the stub is
        // formatted otherwise, nothing changes, no dialog appears and waitFor times out.
        Files.write(new File(home, "data.json").toPath(), data.replace("\"versionCode\": 2", "\"versionCode\": 3").getBytes("UTF-8"));
        server = new JokeServer(home);
        // Port 0 takes any free port, and the returned address replaces the one the base class
        // stored, so later requests reach this server.
        System.setProperty("joke.server", server.start(0));
    }

    @Test
    public void aNewerVersionIsDownloadedAndOffered() throws Exception {
        // The system's part: the downloader's service, which the app binds, runs in this process.
        bindInProcess(FileDownloadService.SharedMainProcessService.class);
        MainActivity main = start();
        // On each poll the main screen is paused, stopped, restarted and resumed, and then the
        // newest dialog is checked. Polling continues until that dialog is a NewVersionDialog, for
        // up to 300 rounds.
        Dialog offer = waitFor(() -> {
            comeBack(main);
            return ShadowDialog.getLatestDialog() instanceof NewVersionDialog ? ShadowDialog.getLatestDialog() : null;
        });
        click(offer.findViewById(R.id.tv_update));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
    }
}
