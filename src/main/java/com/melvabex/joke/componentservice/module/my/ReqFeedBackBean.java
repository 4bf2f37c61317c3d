/*
 * Serializable request body pairing feedback text with a list of image strings; the constructor
 * stores both references as given, without copying.
 */
package com.melvabex.joke.componentservice.module.my;

import java.io.Serializable;
import java.util.List;

public class ReqFeedBackBean implements Serializable {

    public ReqFeedBackBean(String content,List<String> imgs){
        this.content = content;
        this.imgs = imgs;
    }

    public String content;

    public List<String> imgs;
}
