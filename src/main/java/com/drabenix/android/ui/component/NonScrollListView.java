package com.drabenix.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class NonScrollListView extends ListView {

    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Measures against a very large AT_MOST height so every row is laid out, then fixes the height to it
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 keeps the size inside MeasureSpec's 30-bit size field, because the top two
        // bits hold the mode.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);

        ViewGroup.LayoutParams params = getLayoutParams();

        // Stores the full measured height so the parent lays out every row with no inner
        // scrolling.
        params.height = getMeasuredHeight();
    }
}
