package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Adapter over the platform ActionBar of the given activity.
 */
class t extends a {
    final b b;
    private ImageView d;
    final Activity a;
    final ActionBar c;
    private ArrayList e;
    
    public t(final Activity activity, final b callback) {
        this(activity, callback, true);
    }
    
    t(final Activity activity, final b callback, final boolean homeButtonEnabled) {
        this.e = new ArrayList();
        this.a = activity;
        this.b = callback;
        this.c = activity.getActionBar();
        // The home button is turned on only when asked and DISPLAY_HOME_AS_UP is already set in the
        // display options.
        if (homeButtonEnabled && (ActionBar.DISPLAY_HOME_AS_UP & this.a()) != 0) {
            this.b(true);
        }
    }
    
    @Override
    public int a() {
        return this.c.getDisplayOptions();
    }
    
    @Override
    public void a(final Drawable imageDrawable) {
        final ImageView homeIcon = this.c();
        if (homeIcon != null) {
            Drawable drawable;
            // A null drawable restores the theme default read by d().
            if (imageDrawable == null) {
                drawable = this.d();
            }
            else {
                drawable = imageDrawable;
            }
            homeIcon.setImageDrawable(drawable);
        }
    }
    
    @Override
    public void a(final boolean displayHomeAsUpEnabled) {
        this.c.setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled);
    }
    
    @Override
    public Context b() {
        return this.c.getThemedContext();
    }
    
    @Override
    public void b(final boolean homeButtonEnabled) {
        this.c.setHomeButtonEnabled(homeButtonEnabled);
    }
    
    /**
     * Finds the ImageView next to the view with id android.R.id.home and caches it; returns null
     * without caching when that view is absent or its parent does not hold exactly two children.
     */
    ImageView c() {
        if (this.d == null) {
            final View viewById = this.a.findViewById(android.R.id.home);
            if (viewById == null) {
                return null;
            }
            final ViewGroup viewGroup = (ViewGroup)viewById.getParent();
            if (viewGroup.getChildCount() != 2) {
                return null;
            }
            final View child = viewGroup.getChildAt(0);
            View child2 = viewGroup.getChildAt(1);
            // the icon is the sibling of the home view
            if (child.getId() != android.R.id.home) {
                // child2 starts as index 1 and becomes index 0 when index 0 is not the home view.
                child2 = child;
            }
            if (child2 instanceof ImageView) {
                this.d = (ImageView)child2;
            }
        }
        return this.d;
    }
    
    Drawable d() {
        final TypedArray obtainStyledAttributes = this.a.obtainStyledAttributes(new int[] { android.R.attr.homeAsUpIndicator });
        final Drawable drawable = obtainStyledAttributes.getDrawable(0);
        // The drawable was read before the TypedArray is recycled, so it stays usable afterwards.
        obtainStyledAttributes.recycle();
        return drawable;
    }
}
