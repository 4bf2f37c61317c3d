/*
 * Contract for loading the device's videos as PublishMediaRequest items; the implementation here
 * reads them from Android's MediaStore.
 */
package com.melvabex.joke.postedmodule.util;

import android.content.Context;

import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;

import java.util.List;

public interface IPostVideoModel {
    List<PublishMediaRequest> queryAllVideo(Context context, boolean isAddCameraItem);
}
