/*
 * Holds one error report: a summary, a detail text or throwable, and an optional joke id, comment
 * id, notes and photo url set after construction. fillActionLog adds an app-version and device
 * line, and toString joins every non-null field into one line.
 */
package com.melvabex.joke.componentservice.util.exception.utils;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;

/**
 * 异常描述：摘要（决定异常类型）、详情或 Throwable，以及可选的段子 id、评论 id、备注、图片链接。
 */
public class ExceptionBean {

    private String summary;
    private String detail;
    private Throwable throwable;
    private String jokeId;
    private String commentId;
    private String notes;
    private String photoUrl;
    private String actionLog;

    public ExceptionBean(Context context, String summary, String detail) {
        this.summary = summary;
        this.detail = detail;
    }

    /**
     * The detail is the throwable's toString(), so toString shows it; a null throwable leaves the
     * detail null.
     */
    public ExceptionBean(Context context, String summary, Throwable throwable) {
        this.summary = summary;
        this.throwable = throwable;
        this.detail = throwable == null ? null : throwable.toString();
    }

    /**
     * 附上应用版本与机型，便于在上报中定位
     */
    public void fillActionLog(Context context) {
        // The report only carries this line if this is called before toString; a second call
        // overwrites it.
        actionLog = "app " + AppUtils.getAppVersionName() + ", " + Build.MANUFACTURER + " " + Build.MODEL
                + ", android " + Build.VERSION.RELEASE;
    }

    public String getSummary() {
        return summary;
    }

    public String getDetail() {
        return detail;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setJokeId(String jokeId) {
        this.jokeId = jokeId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public String toString() {
        // String.valueOf turns a null summary into "null" instead of failing. For example, summary
        // "a" with jokeId "7" gives "a; jokeId: 7".
        StringBuilder sb = new StringBuilder(String.valueOf(summary));
        if (detail != null) sb.append("; detail: ").append(detail);
        if (jokeId != null) sb.append("; jokeId: ").append(jokeId);
        if (commentId != null) sb.append("; commentId: ").append(commentId);
        if (notes != null) sb.append("; notes: ").append(notes);
        if (photoUrl != null) sb.append("; photoUrl: ").append(photoUrl);
        // The action log is appended with no label, unlike the other fields.
        if (actionLog != null) sb.append("; ").append(actionLog);
        return sb.toString();
    }
}
