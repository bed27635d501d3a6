// Stand-in for the pull-to-load list (the widget is not served): the RecyclerView, a message line and a loading
// indicator. A pull down at the top refreshes, reaching the last row loads more, a tap on the message retries.
// b(), a(String), c() and d() (and PullCallback's d()) are members that the widget's published docs don't name: they
// keep the letters that the app calls.
package com.srx.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PullToLoadView extends FrameLayout {
    private static final float PULL_DISTANCE = 100;
    private static final String LOAD_FAILED = "Loading failed, tap to retry";

    private final RecyclerView recyclerView;
    private final TextView messageView;
    private final ProgressBar progressBar;
    private PullCallback callback;
    private boolean loadMore;
    private float downY = Float.NaN;

    public PullToLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        messageView = new TextView(context);
        progressBar = new ProgressBar(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        messageView.setOnClickListener(v -> {
            b();
            callback.d();
        });
        recyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (loadMore && total > 0 && first + visible >= total && !callback.isLoading()
                        && !callback.hasLoadedAllItems()) {
                    b();
                    callback.onLoadMore();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > PULL_DISTANCE
                && !recyclerView.canScrollVertically(-1)) {
            downY = Float.NaN;
            b();
            callback.onRefresh();
        }
        return super.dispatchTouchEvent(event);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setPullCallback(PullCallback callback) {
        this.callback = callback;
    }

    public void isLoadMoreEnabled(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void b() {
        progressBar.setVisibility(VISIBLE);
    }

    public void setComplete() {
        progressBar.setVisibility(GONE);
    }

    public void a(String message) {
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
    }

    public void c() {
        a(LOAD_FAILED);
    }

    public void d() {
        messageView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }
}
