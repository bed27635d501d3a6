// Stand-in for the pull-to-load list's callback (the widget is not served): what PullToLoadView asks the page.
package com.srx.widget;

public interface PullCallback {
    // load the next page
    void onLoadMore();

    // a page is loading
    boolean isLoading();

    // every page is loaded
    boolean hasLoadedAllItems();

    // retry after a failure or an empty list
    void d();

    void onRefresh();
}
