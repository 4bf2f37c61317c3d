/*
 * Serializable holder of a url and a list of hot-word entries.
 */
package com.melvabex.joke.componentservice.module.search;

import java.io.Serializable;
import java.util.List;

public class SearchBean implements Serializable {

    public String url;

    public List<SearchHotWordBean> list;
}
