package com.ixsalor.school.Activity;

import com.ixsalor.xsc.util.Logger;

class PullLoadListener implements com.srx.widget.a {
    final InfomationActivity activity;

    PullLoadListener(InfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Logger.log("onLoadMore");
        activity.loadPage(activity.page);
    }

    @Override
    public boolean b() {
        return activity.loading;
    }

    @Override
    public boolean c() {
        return activity.loadAll;
    }

    @Override
    public void d() {
        activity.page = 0;
        activity.loadPage(activity.page);
    }

    @Override
    public void onRefresh() {
        activity.page = 0;
        activity.loadPage(activity.page);

    }
}
