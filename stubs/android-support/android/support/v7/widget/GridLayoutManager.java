// Stand-in for android.support.v7.widget.GridLayoutManager (recyclerview-v7). The app only checks whether a
// RecyclerView has one and never makes one, so it has no public constructor and adds nothing to its parent.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private GridLayoutManager(Context context) {
        super(context);
    }
}
