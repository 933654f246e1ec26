package android.support.v7.b;

import xyz.kobs.ramguardian.R;

/**
 * Stand-in for the support library's attr constants: the app's own R entry of the same name.
 */
public final class c {
    public static final int actionBarWidgetTheme = R.attr.actionBarWidgetTheme;
}
