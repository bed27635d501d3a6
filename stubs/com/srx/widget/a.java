// Stand-in for the pull-to-load list's callback (the widget is not served): what PullToLoadView asks the page.
package com.srx.widget;

public interface a {
    // load the next page
    void a();

    // a page is loading
    boolean b();

    // every page is loaded
    boolean c();

    // retry after a failure or an empty list
    void d();

    void onRefresh();
}
