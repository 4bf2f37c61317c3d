/*
 * Serializable hot-word entry holding an id, the word text, a sort value and creation and
 * last-update times as longs.
 */
package com.melvabex.joke.componentservice.module.search;

import java.io.Serializable;

public class SearchHotWordBean implements Serializable {

    /**
     * id : 4
     * hotWord : 示例热词
     * timeLastUpdated : 0
     * timeCreated : 0
     * sort : 3
     */

    public int id;

    public String hotWord;

    public int sort;

    public long timeLastUpdated;

    public long timeCreated;


}
