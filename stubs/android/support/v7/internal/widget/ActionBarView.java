package android.support.v7.internal.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's action-bar view: it keeps what it is handed and gives it
 * back; it has no split bar and its navigation mode is the standard one, 0.
 */
public class ActionBarView extends FrameLayout {

    private ActionBarContextView contextView;
    private ScrollingTabContainerView embeddedTabView;
    private int displayOptions;
    private boolean collapsable;
    private Drawable homeAsUpIndicator;
    private CharSequence title;
    private boolean homeButtonEnabled;

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContextView(ActionBarContextView contextView) {
        this.contextView = contextView;
    }

    /**
     * Whether the bar is split; it never is.
     */
    public boolean i() {
        return false;
    }

    public int getDisplayOptions() {
        return displayOptions;
    }

    public void setDisplayOptions(int displayOptions) {
        this.displayOptions = displayOptions;
    }

    public void setEmbeddedTabView(ScrollingTabContainerView embeddedTabView) {
        this.embeddedTabView = embeddedTabView;
    }

    public void setCollapsable(boolean collapsable) {
        this.collapsable = collapsable;
    }

    public void setHomeAsUpIndicator(Drawable homeAsUpIndicator) {
        this.homeAsUpIndicator = homeAsUpIndicator;
    }

    public void setTitle(CharSequence title) {
        // Only stored; the support library's view also shows it as title text.
        this.title = title;
    }

    public void setHomeButtonEnabled(boolean homeButtonEnabled) {
        this.homeButtonEnabled = homeButtonEnabled;
    }

    public int getNavigationMode() {
        return 0;
    }
}
