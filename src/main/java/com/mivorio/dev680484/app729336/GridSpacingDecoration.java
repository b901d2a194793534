package com.mivorio.dev680484.app729336;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/** An even gap of the given dp between grid cells: half of it on each side of every cell. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int halfGap;

    public GridSpacingDecoration(Context context, float dp) {
        float gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        this.halfGap = Math.round(gap / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(this.halfGap, this.halfGap, this.halfGap, this.halfGap);
    }
}
