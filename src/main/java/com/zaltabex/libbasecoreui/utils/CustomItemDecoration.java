/*
 * Spaces the items of a RecyclerView: full edgeSpace at the list's two ends and half of itemSpace
 * on each inner side, so two neighbours together leave itemSpace between them.
 */
package com.zaltabex.libbasecoreui.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a linear list: edgeSpace before the first and after the last item, itemSpace between
 * items, along the list's orientation.
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {
    private final int edgeSpace;
    private final int itemSpace;

    public CustomItemDecoration(Context context, int edgeSpace, int itemSpace) {
        this.edgeSpace = edgeSpace;
        this.itemSpace = itemSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Example with edgeSpace 20, itemSpace 10 and three items: item 0 gets 20 before and 5
        // after, item 1 gets 5 and 5, item 2 gets 5 and 20; a single item gets 20 on both sides.
        int start = position == 0 ? edgeSpace : itemSpace / 2;
        int end = position == count - 1 ? edgeSpace : itemSpace / 2;
        // Any layout manager that is not a vertical LinearLayoutManager gets left and right
        // offsets.
        boolean vertical = parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.VERTICAL;
        if (vertical) {
            outRect.set(0, start, 0, end);
        } else {
            outRect.set(start, 0, end, 0);
        }
    }
}
