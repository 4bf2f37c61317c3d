/*
 * Holds the title and media request list for one post so that a failed publish can be replayed
 * with the same inputs. The list is stored by reference, so later changes to the caller's list
 * show through.
 */
package com.melvabex.joke.postedmodule.data.bean;

import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;

import java.util.List;

public class PostArticleBean {
    private String title;
    private List<PublishMediaRequest> nativeMediaDTOList;

    public PostArticleBean(String title, List<PublishMediaRequest> nativeMediaDTOList) {
        this.title = title;
        this.nativeMediaDTOList = nativeMediaDTOList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PublishMediaRequest> getNativeMediaDTOList() {
        return nativeMediaDTOList;
    }

    public void setNativeMediaDTOList(List<PublishMediaRequest> nativeMediaDTOList) {
        this.nativeMediaDTOList = nativeMediaDTOList;
    }
}
