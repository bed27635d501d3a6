/*
 * Connects the pull-to-load widget to InfomationActivity. Its state queries read the activity's
 * loading and loadAll fields, and its load calls request a page.
 */
package com.ixsalor.school.Activity;

import com.ixsalor.xsc.util.Logger;
import com.srx.widget.PullCallback;

class PullLoadListener implements PullCallback {
    final InfomationActivity activity;

    PullLoadListener(InfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        Logger.log("onLoadMore");
        // Requests the page index the activity holds next, e.g. 1 after the first page.
        activity.loadPage(activity.page);
    }

    @Override
    public boolean isLoading() {
        return activity.loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return activity.loadAll;
    }

    @Override
    public void d() {
        // Resets to page 0, as onRefresh does, so the reply replaces the list.
        activity.page = 0;
        activity.loadPage(activity.page);
    }

    @Override
    public void onRefresh() {
        activity.page = 0;
        activity.loadPage(activity.page);

    }
}
