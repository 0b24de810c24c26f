/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx), which Maven Central does not serve.
 * Only the members this app's callers use: a coloured line under each row (not under the header).
 */
package com.github.jdsjlzx.ItemDecoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

/**
 * Leaves a gap of the divider's height under every row and fills it with the divider colour, inset
 * by the padding on both sides.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int height;
    private final int padding;
    private final Paint paint = new Paint();

    private DividerDecoration(int height, int padding, int color) {
        this.height = height;
        this.padding = padding;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isHeader(parent, view) ? 0 : height);
    }

    private static boolean isHeader(RecyclerView parent, View child) {
        return parent.getChildViewHolder(child).getItemViewType() == LRecyclerViewAdapter.TYPE_REFRESH_HEADER;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isHeader(parent, child)) {
                continue;
            }
            int top = child.getBottom() + Math.round(child.getTranslationY());
            c.drawRect(child.getLeft() + padding, top, child.getRight() - padding, top + height, paint);
        }
    }

    /**
     * Builds a divider; by default 1px high, black, with no padding.
     */
    public static class Builder {

        private final Context context;
        private final Resources resources;
        private int height = 1;
        private int padding;
        private int color = Color.BLACK;

        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
        }

        /** @param dimenRes the divider height, a dimension resource */
        public Builder setHeight(int dimenRes) {
            height = resources.getDimensionPixelSize(dimenRes);
            return this;
        }

        /** @param dimenRes the inset at the left and at the right, a dimension resource */
        public Builder setPadding(int dimenRes) {
            padding = resources.getDimensionPixelSize(dimenRes);
            return this;
        }

        /** @param colorRes the divider colour, a colour resource */
        public Builder setColorResource(int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(height, padding, color);
        }
    }
}
