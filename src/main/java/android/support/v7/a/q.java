/*
 * Binds an action bar to views found in an activity's window decor, and forwards display, title,
 * home button and navigation calls to the ActionBarView held in h. The constructor stores the
 * activity as both d and b, then runs the private setup. Setup finds the views, throws when the
 * bar, context bar or container is missing, and applies the home button, tab placement and title.
 * Visibility is kept in v and recomputed by g from three flags; d() and e() switch the force-show
 * flag u. Showing and hiding move the top group g and the optional split bar j with the slide
 * animations, animating only when w is set or the caller forces it.
 */
package android.support.v7.a;

import android.app.ActionBar;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.internal.widget.ActionBarContainer;
import android.support.v7.internal.widget.ActionBarContextView;
import android.support.v7.internal.widget.ActionBarOverlayLayout;
import android.support.v7.internal.widget.ActionBarView;
import android.support.v7.internal.widget.ScrollingTabContainerView;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

class q extends a {
    private Context c;
    private ActionBarOverlayLayout e;
    private ActionBarContainer f;
    private ViewGroup g;
    private ActionBarView h;
    private ActionBarContextView i;
    private ActionBarContainer j;
    private ScrollingTabContainerView k;
    /**
     * Set once DISPLAY_HOME_AS_UP is found in the layout's options or touched by a masked update;
     * nothing in this class clears it.
     */
    private boolean n;
    /**
     * Holds 1 or 0, taken from the bar view's i() at setup time.
     */
    private int p;
    /**
     * True while the tab view k is embedded in the bar view rather than placed in the container f.
     */
    private boolean q;
    /**
     * s, t and u feed the visibility test in the order hidden, hidden by system, force show; only
     * u is switched here, by d() and e().
     */
    private boolean s;
    private boolean t;
    private boolean u;
    /**
     * Whether showing and hiding animate when the caller does not force it; written by c(boolean)
     * and read through f().
     */
    private boolean w;
    private ArrayList l;
    private int m;
    private ArrayList o;
    final Handler a;
    private int r;
    /**
     * Last visibility applied by g; it starts true, so g first acts only when the test turns
     * false.
     */
    private boolean v;
    private f d;
    private Context b;
    private b x;
    
    public q(final f activity, final b callback) {
        this.l = new ArrayList();
        this.m = -1;
        this.o = new ArrayList();
        this.a = new Handler();
        this.r = 0;
        this.v = true;
        this.d = activity;
        this.b = activity;
        this.x = callback;
        // Setup runs last because it reads d and b and calls methods that use the fields set
        // above.
        this.a(this.d);
    }
    
    private void a(final f activity) {
        // The overlay layout is optional; when it is present it is given this bar.
        this.e = (ActionBarOverlayLayout)activity.findViewById(android.support.v7.b.f.action_bar_overlay_layout);
        if (this.e != null) {
            this.e.setActionBar(this);
        }
        this.h = (ActionBarView)activity.findViewById(android.support.v7.b.f.action_bar);
        this.i = (ActionBarContextView)activity.findViewById(android.support.v7.b.f.action_context_bar);
        this.f = (ActionBarContainer)activity.findViewById(android.support.v7.b.f.action_bar_container);
        this.g = (ViewGroup)activity.findViewById(android.support.v7.b.f.top_action_bar);
        // Without a separate top group, the container itself is what d(boolean) and e(boolean)
        // show and hide.
        if (this.g == null) {
            this.g = this.f;
        }
        // The split bar may be absent, so the show and hide paths check it for null.
        this.j = (ActionBarContainer)activity.findViewById(android.support.v7.b.f.split_action_bar);
        // The bar view, context bar and container are required; the top group and split bar are
        // not.
        if (this.h == null || this.i == null || this.f == null) {
            throw new IllegalStateException(this.getClass().getSimpleName() + " can only be used " + "with a compatible window decor layout");
        }
        this.h.setContextView(this.i);
        this.p = (this.h.i() ? 1 : 0);
        boolean homeAsUp;
        if ((this.h.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
            homeAsUp = true;
        }
        else {
            homeAsUp = false;
        }
        // DISPLAY_HOME_AS_UP already set in the layout counts as requested, so n is recorded and
        // the home button gets enabled below.
        if (homeAsUp) {
            this.n = true;
        }
        final android.support.v7.internal.view.a config = android.support.v7.internal.view.a.a(this.b);
        // The home button is enabled when the config's f() says so or the layout already had
        // home-as-up.
        this.b(config.f() || homeAsUp);
        // Tab placement uses the same config value that a(Configuration) reads again after a
        // change.
        this.f(config.d());
        this.a(this.d.getTitle());
    }
    
    /**
     * Example: hidden true, system false and force false gives false; the same with force true
     * gives true, so u overrides both hidden flags.
     */
    private static boolean a(final boolean hidden, final boolean hiddenBySystem, final boolean forceShow) {
        return forceShow || (!hidden && !hiddenBySystem);
    }
    
    /**
     * Gives the tab view k to one holder and null to the other, so it never sits in both; when k
     * is null, both holders get null.
     */
    private void f(final boolean embedded) {
        this.q = embedded;
        if (!this.q) {
            this.h.setEmbeddedTabView(null);
            this.f.setTabContainer(this.k);
        }
        else {
            this.f.setTabContainer(null);
            this.h.setEmbeddedTabView(this.k);
        }
        boolean tabsMode;
        if (this.c() == ActionBar.NAVIGATION_MODE_TABS) {
            tabsMode = true;
        }
        else {
            tabsMode = false;
        }
        // The tab view is shown only in tabs navigation mode, and this step is skipped when no tab
        // view exists.
        if (this.k != null) {
            if (tabsMode) {
                this.k.setVisibility(View.VISIBLE);
            }
            else {
                this.k.setVisibility(View.GONE);
            }
        }
        boolean collapsable;
        // The bar may collapse only when tabs are in their own row, not embedded, and navigation
        // mode is tabs.
        if (!this.q && tabsMode) {
            collapsable = true;
        }
        else {
            collapsable = false;
        }
        this.h.setCollapsable(collapsable);
    }
    
    /**
     * Acts only when the test result differs from v, so repeated calls with the same flags start
     * no animation. Example: v true and s true with u false gives false, so v becomes false and
     * e(animate) runs.
     */
    private void g(final boolean animate) {
        if (a(this.s, this.t, this.u)) {
            if (!this.v) {
                this.v = true;
                this.d(animate);
            }
        }
        else if (this.v) {
            this.v = false;
            this.e(animate);
        }
    }
    
    @Override
    public int a() {
        return this.h.getDisplayOptions();
    }
    
    /**
     * Bits inside mask come from options and the rest keep their current value. Example: current
     * 1010, options 0100 and mask 0110 give 0100 | 1000 = 1100.
     */
    public void a(final int options, final int mask) {
        final int displayOptions = this.h.getDisplayOptions();
        // Any mask touching DISPLAY_HOME_AS_UP sets n, even when the bit is being cleared.
        if ((mask & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
            this.n = true;
        }
        this.h.setDisplayOptions((options & mask) | (displayOptions & ~mask));
    }
    
    /**
     * Only the tab placement is recomputed on a configuration change.
     */
    public void a(final Configuration configuration) {
        this.f(android.support.v7.internal.view.a.a(this.b).d());
    }
    
    @Override
    public void a(final Drawable homeAsUpIndicator) {
        this.h.setHomeAsUpIndicator(homeAsUpIndicator);
    }
    
    public void a(final CharSequence title) {
        this.h.setTitle(title);
    }
    
    @Override
    public void a(final boolean enabled) {
        int options;
        if (enabled) {
            options = ActionBar.DISPLAY_HOME_AS_UP;
        }
        else {
            options = 0;
        }
        // Only DISPLAY_HOME_AS_UP changes; all other display options stay as they were.
        this.a(options, ActionBar.DISPLAY_HOME_AS_UP);
    }
    
    /**
     * Resolves actionBarWidgetTheme once and caches the result in c. A resource id of 0 means no
     * theme was found, so the base context b is used instead.
     */
    @Override
    public Context b() {
        if (this.c == null) {
            final TypedValue typedValue = new TypedValue();
            this.b.getTheme().resolveAttribute(android.support.v7.b.c.actionBarWidgetTheme, typedValue, true);
            final int resourceId = typedValue.resourceId;
            if (resourceId != 0) {
                this.c = new ContextThemeWrapper(this.b, resourceId);
            }
            else {
                this.c = this.b;
            }
        }
        return this.c;
    }
    
    @Override
    public void b(final boolean homeButtonEnabled) {
        this.h.setHomeButtonEnabled(homeButtonEnabled);
    }
    
    public int c() {
        return this.h.getNavigationMode();
    }
    
    /**
     * Turning animation off also stops any animation already running on the top group and the
     * split bar.
     */
    public void c(final boolean animated) {
        this.w = animated;
        if (!animated) {
            this.g.clearAnimation();
            if (this.j != null) {
                this.j.clearAnimation();
            }
        }
    }
    
    /**
     * Forces the bar to show, animating only if w is set; a second call does nothing.
     */
    void d() {
        if (!this.u) {
            this.u = true;
            this.g(false);
        }
    }

    /**
     * Clears any running animation first, then acts only if the top group is not yet VISIBLE. It
     * animates when w or force is set, and the split bar follows only when it is not visible
     * either.
     */
    public void d(final boolean force) {
        this.g.clearAnimation();
        if (this.g.getVisibility() != View.VISIBLE) {
            final boolean animate = (this.f() || force);
            if (animate) {
                this.g.startAnimation(AnimationUtils.loadAnimation(this.b, android.support.v7.b.b.abc_slide_in_top));
            }
            this.g.setVisibility(View.VISIBLE);
            if (this.j != null && this.j.getVisibility() != View.VISIBLE) {
                if (animate) {
                    this.j.startAnimation(AnimationUtils.loadAnimation(this.b, android.support.v7.b.b.abc_slide_in_bottom));
                }
                this.j.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Drops the force-show flag and recomputes visibility; does nothing if the flag was not set.
     */
    void e() {
        if (this.u) {
            this.u = false;
            this.g(false);
        }
    }

    /**
     * Mirror of d(boolean). It uses GONE, so the hidden group and split bar take no layout space,
     * and it animates under the same w-or-force rule.
     */
    public void e(final boolean force) {
        this.g.clearAnimation();
        if (this.g.getVisibility() != View.GONE) {
            final boolean animate = (this.f() || force);
            if (animate) {
                this.g.startAnimation(AnimationUtils.loadAnimation(this.b, android.support.v7.b.b.abc_slide_out_top));
            }
            this.g.setVisibility(View.GONE);
            if (this.j != null && this.j.getVisibility() != View.GONE) {
                if (animate) {
                    this.j.startAnimation(AnimationUtils.loadAnimation(this.b, android.support.v7.b.b.abc_slide_out_bottom));
                }
                this.j.setVisibility(View.GONE);
            }
        }
    }
    
    boolean f() {
        return this.w;
    }
}
