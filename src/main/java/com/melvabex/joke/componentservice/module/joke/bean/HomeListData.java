/*
 * Serializable payload holding a list of JokeArticle items and a userId string, both public and
 * null until set.
 */
package com.melvabex.joke.componentservice.module.joke.bean;

import java.io.Serializable;
import java.util.List;

public class HomeListData implements Serializable {

    public List<JokeArticle> article;
    public String userId;
}
