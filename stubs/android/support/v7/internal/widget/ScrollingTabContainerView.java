package android.support.v7.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Stand-in for the support library's tab row, the view that the bar and its container are handed.
 */
public class ScrollingTabContainerView extends HorizontalScrollView {

    public ScrollingTabContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
