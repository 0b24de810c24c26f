package com.evtania.linlin.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView for use inside a ScrollView: it measures all its group and child rows,
 * so the outer view scrolls them instead of the list.
 */
public class ELVInScrollView extends ExpandableListView {

    public ELVInScrollView(Context context) {
        super(context);
    }

    public ELVInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
