// Stand-in for the grid layout of the wallpaper lists: it only tells RecyclerView how many
// columns to lay the items out in.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
