package android.support.v7.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's action-bar container: it keeps the tab row it is handed.
 */
public class ActionBarContainer extends FrameLayout {

    private ScrollingTabContainerView tabContainer;

    public ActionBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabContainer(ScrollingTabContainerView tabContainer) {
        // Only stored; the support library also adds it as a child.
        this.tabContainer = tabContainer;
    }
}
