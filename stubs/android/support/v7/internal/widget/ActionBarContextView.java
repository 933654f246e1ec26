package android.support.v7.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's context bar, the view that ActionBarView is handed.
 */
public class ActionBarContextView extends FrameLayout {

    public ActionBarContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
