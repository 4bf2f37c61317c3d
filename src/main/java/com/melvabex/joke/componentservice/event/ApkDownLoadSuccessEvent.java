/*
 * Holds the outcome of an APK download as a public success flag plus the VersionInfo it concerns;
 * the constructor only stores both values.
 */
package com.melvabex.joke.componentservice.event;

import com.melvabex.joke.componentservice.http.bean.VersionInfo;

import java.io.Serializable;

public class ApkDownLoadSuccessEvent implements Serializable {

    public boolean apkDownLoadSuccess;
    public VersionInfo versionInfo;
    public ApkDownLoadSuccessEvent(boolean apkDownLoadSuccess, VersionInfo versionInfo){

        this.apkDownLoadSuccess = apkDownLoadSuccess;

        this.versionInfo = versionInfo;

    }

}
