/*
 * Serializable holder that pairs one UserInfo (kol) with a list of JokeArticle items. Both fields
 * are public and stay null until assigned.
 */
package com.melvabex.joke.componentservice.module.joke.bean;

import com.melvabex.joke.componentservice.db.table.UserInfo;

import java.io.Serializable;
import java.util.List;

public class AttentionMoreBean implements Serializable {

    public UserInfo kol;
    public List<JokeArticle> articleVOS;
}
