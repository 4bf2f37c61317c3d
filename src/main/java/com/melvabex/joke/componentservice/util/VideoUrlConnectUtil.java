/*
 * Diagnoses a failed video playback by probing the url with an HTTP HEAD request on a new thread.
 * It then reports the outcome through ExceptionUtils. Each call starts its own thread and returns
 * at once, and the report is sent whether the probe succeeds or fails.
 */
package com.melvabex.joke.componentservice.util;

import com.blankj.utilcode.util.Utils;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionUtils;

import java.net.HttpURLConnection;
import java.net.URL;

public class VideoUrlConnectUtil {

    /**
     * Checks on a background thread whether the video url answers, and reports a play error
     * together with that answer.
     */
    public static void judgeVideoUrlConnect(final String videoUrl, final String errorDetail) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String state;
                try {
                    // A malformed url throws MalformedURLException and a non-HTTP scheme throws
                    // ClassCastException on this cast. Both end up in the catch block.
                    HttpURLConnection connection = (HttpURLConnection) new URL(videoUrl).openConnection();
                    connection.setRequestMethod("HEAD");
                    // Ten-second limits on connecting and reading bound how long the thread waits
                    // on a host that does not respond.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // getResponseCode sends the request. Any status, including 404 or 500, is
                    // recorded as text here rather than thrown.
                    state = "response code " + connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    // The exception's toString keeps its class name, for example "connect failed:
                    // java.net.SocketTimeoutException: ...".
                    state = "connect failed: " + e;
                }
                // Runs after both branches, so each call produces exactly one report. Utils.getApp
                // supplies the context because none is passed in.
                ExceptionUtils.reportSimpleException(Utils.getApp(), "视频播放失败", "url: " + videoUrl + ", " + state + ", " + errorDetail);
            }
        }).start();
    }
}
