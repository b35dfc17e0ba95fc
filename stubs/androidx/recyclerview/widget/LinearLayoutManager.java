/*
 * Stand-in for androidx.recyclerview's LinearLayoutManager (Google's repository is not reachable
 * here): it sets the orientation in which the RecyclerView stand-in lines up its items.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(orientation);
    }
}
