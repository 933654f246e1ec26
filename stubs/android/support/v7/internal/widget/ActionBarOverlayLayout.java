package android.support.v7.internal.widget;

import android.content.Context;
import android.support.v7.a.a;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's overlay decor view: it keeps the action bar it is handed.
 */
public class ActionBarOverlayLayout extends FrameLayout {

    private a actionBar;

    public ActionBarOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActionBar(a actionBar) {
        this.actionBar = actionBar;
    }
}
