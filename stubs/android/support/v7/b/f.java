package android.support.v7.b;

import xyz.kobs.ramguardian.R;

/**
 * Stand-in for the support library's id constants: the app's own R entries of the same names.
 */
public final class f {
    public static final int action_bar_overlay_layout = R.id.action_bar_overlay_layout;
    public static final int action_bar = R.id.action_bar;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int top_action_bar = R.id.top_action_bar;
    public static final int split_action_bar = R.id.split_action_bar;
}
