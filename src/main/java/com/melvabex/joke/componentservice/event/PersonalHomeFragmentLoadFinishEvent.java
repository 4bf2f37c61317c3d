/*
 * Reports the end of a load with three public flags; the one-argument constructor sets only
 * canLoadMore, the two-argument one sets refresh and noMoreData, and any flag not passed stays
 * false.
 */
package com.melvabex.joke.componentservice.event;

import java.io.Serializable;

public class PersonalHomeFragmentLoadFinishEvent implements Serializable {

    public boolean canLoadMore;//是否能下拉加载数据(是否还有后续数据)
    public boolean refresh;//是否下拉刷新
    public boolean noMoreData;//加载更多暂无数据

    public PersonalHomeFragmentLoadFinishEvent(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public PersonalHomeFragmentLoadFinishEvent(boolean refresh, boolean noMoreData) {
        this.refresh = refresh;
        this.noMoreData = noMoreData;
    }
}
