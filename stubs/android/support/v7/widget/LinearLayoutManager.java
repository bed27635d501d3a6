// Stand-in for recyclerview-v7's LinearLayoutManager (the support library is not on Maven Central).
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Orientation and reverseLayout are ignored here, unlike recyclerview-v7, which lays rows out
     * by them.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
