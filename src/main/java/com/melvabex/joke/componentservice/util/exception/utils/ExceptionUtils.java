/*
 * Turns an error summary, plus either detail text or a Throwable, into a CdlmException or one of
 * its subclasses and posts it as a caught exception through Bugly's CrashReport. Each public
 * method builds an ExceptionBean or receives one. It may attach a joke id, notes or photo URL,
 * then hands the bean to buildCdlmException and posts the result. buildCdlmException picks the
 * subclass by an exact match of the bean's summary against fixed labels, and falls back to plain
 * CdlmException when nothing matches. Calls share no state, and each method catches and prints any
 * Exception, so reporting never throws an Exception back to its caller.
 */
package com.melvabex.joke.componentservice.util.exception.utils;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.melvabex.joke.componentservice.util.exception.custom_exception.AutoPlayGifFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.BuryJokeFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.CdlmException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.CheckForegroundFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.ClickHomeRefreshBtnFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.ClickHomeTabFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.DeleteActionLogCountZeroException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.DeleteActionLogFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.DeleteActionLogInFileFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.DeleteMyCommentFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.DiggCommentFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.DiggJokeFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.DownloadPhotoUrlNullException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.GenerateUUIDFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.GetConfigFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.GetHomeCurrentJokeTypeFAILException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.GetUserinfoFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.GotoCommentActivityFromInteractiveException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.GuidePageFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.HaveNotCameraException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.InitDbFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.InitUmpushFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.JokeAuthorNullException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.LoadCommentPhotoFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.LoadGifFirstFrameFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.LoadJokePhotoFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.LoadPlayGifFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.LookOriginalJokeFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.LookPhotoFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.MainActivityInitValuesFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.MainActivityInitViewsFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.MainActivityOnresumeFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.MediaTypeNullException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.NotificationManageNullException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.OpenCameraFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.OperateDbFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.ParseUmpushMsgFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.PreviewPhotoFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.QueryActionLogFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.ReadFileFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.RecreateDBFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.ReloadCommentSingleGifFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.ReloadSingleGifFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.RxJavaFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.SaveConfigFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.SaveLaunchAppActionLogFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.SaveMiddleLineFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.ShareFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.ShareJokeFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.StopHomeAnimFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.SyncPhotoOnSaveFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.UpdateFragmentNameFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.UpgradeFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.UploadActionLogFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.UploadLogPartFailException;
import com.melvabex.joke.componentservice.util.exception.custom_exception.WriteFileFailException;

/**
 * 类描述：异常处理
 */

public class ExceptionUtils {

    // Picks a specific exception type from the summary text so reports are grouped by cause
    private static CdlmException buildCdlmException(ExceptionBean bean) {

        // Starts as null, but every branch assigns it, the default included. Whenever the switch
        // completes, the returned value is therefore a non-null CdlmException.
        CdlmException exception = null;
        // The summary is read once from the bean. If it is null, the string switch below throws
        // NullPointerException. That leaves this method and lands in the caller's catch block, so
        // nothing is posted.
        String summary = bean.getSummary();

        // A String switch matches the whole summary exactly and is case-sensitive, with no
        // trimming and no prefix matching. Each label must be unique, because duplicate case
        // labels do not compile. Two labels may share a long prefix and still select different
        // subclasses.
        switch (summary) {
            // This label and several others mix plain ASCII text with escaped characters. The
            // whole sequence must match character for character, so the same text with different
            // casing or spacing falls through to the default.
            case "RxJava\u6355\u6349\u5230\u7684\u5f02\u5e38":
                exception = new RxJavaFailException(bean);
                break;
            case "\u521d\u59cb\u5316\u53cb\u76df\u63a8\u9001\u5931\u8d25":
                exception = new InitUmpushFailException(bean);
                break;
            case "\u521d\u59cb\u5316\u6570\u636e\u5e93\u65f6\u5931\u8d25":
                exception = new InitDbFailException(bean);
                break;
            case "\u521d\u59cb\u5316\u6570\u636e\u5e93\u5931\u8d25\u540e,\u91cd\u5efa\u6240\u6709\u6570\u636e\u5e93\u8868\u65f6\u5931\u8d25":
                exception = new RecreateDBFailException(bean);
                break;
            // The ASCII part of this label is case-sensitive. A summary that starts with
            // "NotificationManage" instead of "notificationManage" would get a plain
            // CdlmException, not NotificationManageNullException.
            case "notificationManage\u4e3anull":
                exception = new NotificationManageNullException(bean);
                break;
            case "\u5199\u5165\u6587\u4ef6\u5931\u8d25":
                exception = new WriteFileFailException(bean);
                break;
            case "\u8bfb\u53d6\u6587\u4ef6\u5931\u8d25":
                exception = new ReadFileFailException(bean);
                break;
            // This label is identical to the one used for DeleteActionLogInFileFailException,
            // except that the other label adds a bracketed suffix. A summary carrying that suffix
            // does not stop here, because the match is on the whole string and not on a prefix.
            case "\u5220\u9664\u5df2\u4e0a\u4f20\u6210\u529f\u7684\u7528\u6237\u65e5\u5fd7\u5931\u8d25":
                exception = new DeleteActionLogFailException(bean);
                break;
            case "\u4e0a\u4f20\u7528\u6237\u65e5\u5fd7\u5931\u8d25":
                exception = new UploadActionLogFailException(bean);
                break;
            case "\u67e5\u8be2\u7528\u6237\u65e5\u5fd7\u5931\u8d25":
                exception = new QueryActionLogFailException(bean);
                break;
            case "\u4e0b\u8f7d\u56fe\u7247\u65f6url\u4e3a\u7a7a":
                exception = new DownloadPhotoUrlNullException(bean);
                break;
            case "\u8d5e\u8bc4\u8bba\u5931\u8d25":
                exception = new DiggCommentFailException(bean);
                break;
            case "\u70b9\u51fb\u67e5\u770b\u539f\u6587\u65f6\u5931\u8d25":
                exception = new LookOriginalJokeFailException(bean);
                break;
            case "\u542f\u52a8\u6b22\u8fce\u754c\u9762\u65f6\u62a5\u9519\u800c\u91cd\u5efa\u6570\u636e\u5e93":
                exception = new GuidePageFailException(bean);
                break;
            case "\u66f4\u65b0\u4e3b\u9875\u5f53\u524dfragment\u540d\u79f0\u65f6\u5931\u8d25":
                exception = new UpdateFragmentNameFailException(bean);
                break;
            case "\u70b9\u51fb\u9996\u9875\u5237\u65b0\u6309\u94ae\u5f02\u5e38":
                exception = new ClickHomeRefreshBtnFailException(bean);
                break;
            case "\u70b9\u51fb\u9996\u9875tab\u5f02\u5e38":
                exception = new ClickHomeTabFailException(bean);
                break;
            case "\u83b7\u53d6\u9996\u9875\u5f53\u524d\u9891\u9053\u7c7b\u578b\u65f6\u5931\u8d25":
                exception = new GetHomeCurrentJokeTypeFAILException(bean);
                break;
            case "\u91cd\u65b0\u52a0\u8f7d\u5355\u5f20gif\u56fe\u7247\u5931\u8d25":
                exception = new ReloadSingleGifFailException(bean);
                break;
            case "\u52a0\u8f7d\u6587\u7ae0\u56fe\u7247\u5931\u8d25":
                exception = new LoadJokePhotoFailException(bean);
                break;
            case "\u52a0\u8f7d\u8bc4\u8bba\u56fe\u7247\u5931\u8d25":
                exception = new LoadCommentPhotoFailException(bean);
                break;
            case "\u91cd\u65b0\u52a0\u8f7d\u5355\u5f20\u8bc4\u8bbagif\u56fe\u5931\u8d25":
                exception = new ReloadCommentSingleGifFailException(bean);
                break;
            case "\u6587\u7ae0\u4f5c\u8005\u4e3anull":
                exception = new JokeAuthorNullException(bean);
                break;
            case "MainActivity\u7684initViews\u65b9\u6cd5\u5f02\u5e38":
                exception = new MainActivityInitViewsFailException(bean);
                break;
            case "MainActivity\u7684initValues\u65b9\u6cd5\u5f02\u5e38":
                exception = new MainActivityInitValuesFailException(bean);
                break;
            case "MainActivity\u7684onResume\u65b9\u6cd5\u5f02\u5e38":
                exception = new MainActivityOnresumeFailException(bean);
                break;
            case "\u4ece\u4e92\u52a8\u6d88\u606f\u754c\u9762\u8df3\u8f6c\u5230\u8bc4\u8bba\u8be6\u60c5\u754c\u9762\u5931\u8d25":
                exception = new GotoCommentActivityFromInteractiveException(bean);
                break;
            case "\u5220\u9664\u6211\u7684\u8bc4\u8bba\u65f6\u5931\u8d25":
                exception = new DeleteMyCommentFailException(bean);
                break;
            case "\u6ca1\u627e\u5230\u76f8\u673a\u7ec4\u4ef6":
                exception = new HaveNotCameraException(bean);
                break;
            case "\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5931\u8d25":
                exception = new GetUserinfoFailException(bean);
                break;
            case "\u89e3\u6790\u53cb\u76df\u6d88\u606f\u5931\u8d25":
                exception = new ParseUmpushMsgFailException(bean);
                break;
            case "\u81ea\u52a8\u64ad\u653egif\u5931\u8d25":
                exception = new AutoPlayGifFailException(bean);
                break;
            case "\u4fdd\u5b58\u56fe\u7247,\u901a\u77e5\u76f8\u518c\u66f4\u65b0\u65f6\u5931\u8d25":
                exception = new SyncPhotoOnSaveFailException(bean);
                break;
            case "\u5206\u4eab\u6587\u7ae0\u5931\u8d25":
                exception = new ShareJokeFailException(bean);
                break;
            case "\u52a0\u8f7d\u5e76\u81ea\u52a8\u64ad\u653egif\u5931\u8d25":
                exception = new LoadPlayGifFailException(bean);
                break;
            case "\u5347\u7ea7\u5931\u8d25":
                exception = new UpgradeFailException(bean);
                break;
            case "\u6253\u5f00\u76f8\u673a\u5f02\u5e38":
                exception = new OpenCameraFailException(bean);
                break;
            case "\u8d5e\u6587\u7ae0\u5931\u8d25":
                exception = new DiggJokeFailException(bean);
                break;
            case "\u8e29\u6587\u7ae0\u5931\u8d25":
                exception = new BuryJokeFailException(bean);
                break;
            case "\u505c\u6b62\u9996\u9875\u5237\u65b0\u52a8\u753b\u5931\u8d25":
                exception = new StopHomeAnimFailException(bean);
                break;
            case "\u4fdd\u5b58\u51b7\u542f\u52a8app\u65e5\u5fd7\u5931\u8d25":
                exception = new SaveLaunchAppActionLogFailException(bean);
                break;
            case "\u52a0\u8f7dgif\u7b2c\u4e00\u5e27\u5931\u8d25":
                exception = new LoadGifFirstFrameFailException(bean);
                break;
            case "\u9884\u89c8\u56fe\u7247\u5931\u8d25":
                exception = new PreviewPhotoFailException(bean);
                break;
            case "\u67e5\u770b\u56fe\u7247\u5931\u8d25":
                exception = new LookPhotoFailException(bean);
                break;
            case "\u5206\u4eab\u5931\u8d25":
                exception = new ShareFailException(bean);
                break;
            case "\u4fdd\u5b58\u4e2d\u7ebf\u4e8b\u4ef6\u5931\u8d25":
                exception = new SaveMiddleLineFailException(bean);
                break;
            case "\u68c0\u67e5\u662f\u5426\u5728\u524d\u53f0\u5931\u8d25":
                exception = new CheckForegroundFailException(bean);
                break;
            case "\u4e0a\u4f20\u7528\u6237\u65e5\u5fd7\u90e8\u5206\u5931\u8d25":
                exception = new UploadLogPartFailException(bean);
                break;
            case "\u5f85\u5220\u9664\u7684\u65e5\u5fd7\u4e2a\u6570\u4e3a0":
                exception = new DeleteActionLogCountZeroException(bean);
                break;
            // Worked case: a summary made of the label above followed by the bracketed suffix
            // lands here and becomes DeleteActionLogInFileFailException. The bare label without
            // the suffix becomes DeleteActionLogFailException.
            case "\u5220\u9664\u5df2\u4e0a\u4f20\u6210\u529f\u7684\u7528\u6237\u65e5\u5fd7\u5931\u8d25[\u5728\u6587\u4ef6\u4e2d]":
                exception = new DeleteActionLogInFileFailException(bean);
                break;
            case "\u64cd\u4f5c\u6570\u636e\u5e93\u5931\u8d25":
                exception = new OperateDbFailException(bean);
                break;
            case "\u5a92\u4f53\u8d44\u6e90\u7c7b\u578b\u4e3anull":
                exception = new MediaTypeNullException(bean);
                break;
            // The space between "UUID" and the following characters belongs to the label. A
            // summary written without that space, or with two spaces, gets the default base type.
            case "UUID \u4e3aNULL":
                exception = new GenerateUUIDFailException(bean);
                break;
            case "\u83b7\u53d6\u914d\u7f6e\u5931\u8d25":
                exception = new GetConfigFailException(bean);
                break;
            case "\u4fdd\u5b58\u914d\u7f6e\u5931\u8d25":
                exception = new SaveConfigFailException(bean);
                break;
            // Any summary with no matching label still yields a report, just typed as the base
            // CdlmException. To give a new summary its own type, add both a case here and the
            // matching import.
            default:
                exception = new CdlmException(bean);
                break;
        }

        // Each call creates a fresh exception instance, and the bean is handed to its constructor.
        // Any stack trace recorded on construction is therefore taken here, not where the error
        // happened.
        return exception;
    }

    /**
     * Reports a summary with plain detail text and no joke, notes or photo fields. This overload
     * guards against a null context and narrows the context it passes on.
     */
    public static void reportSimpleException(Context context, String summary, String detail) {

        // A null context returns at once, without a report or a printed trace. The caller gets no
        // signal that nothing was sent.
        if (context == null) {
            return;
        }

        // Everything after the null check, from context narrowing to posting, runs inside this
        // try. A failure in bean construction, classification or posting is caught below instead
        // of reaching the caller.
        try {
            Context appContext = context;
            // An Activity or Service is swapped for its application context, so ExceptionBean
            // never receives the component itself. Any other Context type, such as an Application,
            // passes through unchanged.
            if (context instanceof Activity || context instanceof Service) {
                appContext = context.getApplicationContext();
            }

            // The bean is built from the narrowed context, not from the context the caller passed.
            // Only summary and detail are set; the optional fields are left as the constructor
            // leaves them.
            ExceptionBean bean = new ExceptionBean(appContext, summary, detail);
            // The subclass is chosen by buildCdlmException from the summary alone. The detail text
            // plays no part in the choice.
            CdlmException exception = buildCdlmException(bean);
            // Posting happens on the calling thread, right after classification. Anything it
            // throws that is an Exception is caught below.
            CrashReport.postCatchedException(exception);

        } catch (Exception e) {
            // Only Exception and its subclasses are caught, and they are printed to standard error
            // and dropped. An Error, such as OutOfMemoryError, still propagates to the caller.
            e.printStackTrace();
        }

    }

    /**
     * Runs the same steps as the String-detail reportSimpleException: the same null-context
     * return, the same Activity/Service narrowing, and no optional fields set.
     */
    public static void reportAllException(Context mContext, String summary, String detail) {
        if (mContext == null) {
            return;
        }

        try {
            Context appContext = mContext;
            if (mContext instanceof Activity || mContext instanceof Service) {
                appContext = mContext.getApplicationContext();
            }

            // Built from the application context when the caller passed an Activity or Service,
            // exactly as in reportSimpleException.
            ExceptionBean bean = new ExceptionBean(appContext, summary, detail);
            CdlmException exception = buildCdlmException(bean);
            CrashReport.postCatchedException(exception);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the simple variants, this method has no null check and does not narrow the context.
     * The caller's context, even an Activity, goes straight to ExceptionBean.
     */
    public static void reportFullException(Context context, String summary, String detail, String jokeId, String notes) {

        try {
            ExceptionBean bean = new ExceptionBean(context, summary, detail);
            // jokeId and notes are set after construction and before buildCdlmException runs. The
            // bean is therefore complete when it is passed to the exception constructor. Null
            // values are handed to the setters as they are.
            bean.setJokeId(jokeId);
            bean.setNotes(notes);
            CdlmException exception = buildCdlmException(bean);
            CrashReport.postCatchedException(exception);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as reportFullException but attaches only jokeId. The context is passed to
     * ExceptionBean unchanged, and there is no null check.
     */
    public static void reportExceptionContainJoke(Context context, String summary, String detail, String jokeId) {

        try {
            ExceptionBean bean = new ExceptionBean(context, summary, detail);
            bean.setJokeId(jokeId);
            CdlmException exception = buildCdlmException(bean);
            CrashReport.postCatchedException(exception);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as reportFullException but attaches only notes. The context is passed to
     * ExceptionBean unchanged, and there is no null check.
     */
    public static void reportExceptionContainNotes(Context context, String summary, String detail, String notes) {

        try {
            ExceptionBean bean = new ExceptionBean(context, summary, detail);
            bean.setNotes(notes);
            CdlmException exception = buildCdlmException(bean);
            CrashReport.postCatchedException(exception);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Attaches both jokeId and photoUrl before classification. The context is passed unchanged,
     * and there is no null check.
     */
    public static void reportJokePhotoException(Context context, String summary, String detail, String jokeId, String photoUrl) {

        try {
            ExceptionBean bean = new ExceptionBean(context, summary, detail);
            bean.setJokeId(jokeId);
            bean.setPhotoUrl(photoUrl);
            CdlmException exception = buildCdlmException(bean);
            CrashReport.postCatchedException(exception);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Attaches only photoUrl. The context is passed to ExceptionBean as the caller gave it.
     */
    public static void reportPhotoException(Context context, String summary, String detail, String photoUrl) {

        try {
            ExceptionBean bean = new ExceptionBean(context, summary, detail);
            bean.setPhotoUrl(photoUrl);
            CdlmException exception = buildCdlmException(bean);
            CrashReport.postCatchedException(exception);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Throwable counterpart of the String-detail reportSimpleException. It keeps the same
     * null-context return and the same Activity/Service narrowing before building the bean.
     */
    public static void reportSimpleException(Context context, String summary, Throwable throwable) {

        if (context == null) {
            return;
        }

        try {
            Context appContext = context;
            if (context instanceof Activity || context instanceof Service) {
                appContext = context.getApplicationContext();
            }

            // Uses the ExceptionBean constructor that takes a Throwable. How the throwable becomes
            // report content is decided in ExceptionBean. Classification below still looks only at
            // the summary.
            ExceptionBean bean = new ExceptionBean(appContext, summary, throwable);
            CdlmException exception = buildCdlmException(bean);
            CrashReport.postCatchedException(exception);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Throwable counterpart of reportFullException. It sets jokeId and notes, has no null check,
     * and does not narrow the context.
     */
    public static void reportFullException(Context context, String summary, Throwable throwable, String jokeId, String notes) {

        try {
            ExceptionBean bean = new ExceptionBean(context, summary, throwable);
            bean.setJokeId(jokeId);
            bean.setNotes(notes);
            CdlmException exception = buildCdlmException(bean);
            CrashReport.postCatchedException(exception);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Throwable counterpart of reportExceptionContainJoke. It attaches only jokeId and passes the
     * context unchanged.
     */
    public static void reportExceptionContainJoke(Context context, String summary, Throwable throwable, String jokeId) {

        try {
            ExceptionBean bean = new ExceptionBean(context, summary, throwable);
            bean.setJokeId(jokeId);
            CdlmException exception = buildCdlmException(bean);
            CrashReport.postCatchedException(exception);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Throwable counterpart of reportExceptionContainNotes. It attaches only notes and passes the
     * context unchanged.
     */
    public static void reportExceptionContainNotes(Context context, String summary, Throwable throwable, String notes) {

        try {
            ExceptionBean bean = new ExceptionBean(context, summary, throwable);
            bean.setNotes(notes);
            CdlmException exception = buildCdlmException(bean);
            CrashReport.postCatchedException(exception);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Throwable counterpart of reportJokePhotoException. It attaches jokeId and photoUrl before
     * classification.
     */
    public static void reportJokePhotoException(Context context, String summary, Throwable throwable, String jokeId, String photoUrl) {

        try {
            ExceptionBean bean = new ExceptionBean(context, summary, throwable);
            bean.setJokeId(jokeId);
            bean.setPhotoUrl(photoUrl);
            CdlmException exception = buildCdlmException(bean);
            CrashReport.postCatchedException(exception);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Throwable counterpart of reportPhotoException. It attaches only photoUrl, and the context is
     * not narrowed or null-checked.
     */
    public static void reportPhotoException(Context context, String summary, Throwable throwable, String photoUrl) {

        try {
            ExceptionBean bean = new ExceptionBean(context, summary, throwable);
            bean.setPhotoUrl(photoUrl);
            CdlmException exception = buildCdlmException(bean);
            CrashReport.postCatchedException(exception);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts a bean the caller has already built and modifies it in place through fillActionLog.
     * The caller's bean object is not copied before it is classified and posted.
     */
    public static void reportException(Context context,ExceptionBean bean){
        try {

            // Filled before buildCdlmException so that the bean handed to the exception
            // constructor already carries what fillActionLog adds. A null bean throws
            // NullPointerException here, and it is caught below.
            bean.fillActionLog(context);
            // Classification still depends only on the bean's summary, whatever fillActionLog
            // changed.
            CdlmException exception = buildCdlmException(bean);
            // Posted the same way as in the other methods, as a caught exception instead of a
            // crash.
            CrashReport.postCatchedException(exception);

        } catch (Exception e) {
            // As in the other methods, a failure in filling, classifying or posting is printed and
            // dropped, and reportException returns normally.
            e.printStackTrace();
        }

    }
}
