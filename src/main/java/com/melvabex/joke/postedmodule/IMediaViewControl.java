/*
 * Lets callers drive a media list view: set or read its PublishMediaRequest items, remove one by
 * index, refresh it, clear it, and register a listener.
 */
package com.melvabex.joke.postedmodule;

import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;
import com.melvabex.joke.postedmodule.view.PublishMediaView;

import java.util.List;

public interface IMediaViewControl {
    void setMediaViewListener(PublishMediaView.IMediaViewListener listener);
    void setMediaDto(List<PublishMediaRequest> data);
    void removeOne(int index);
    void notifyDataSetChanged();
    List<PublishMediaRequest> getDataList();
    void clearMedia();
}
