package android.support.v7.b;

import xyz.kobs.ramguardian.R;

/**
 * Stand-in for the support library's anim constants: the app's own R entries of the same names.
 */
public final class b {
    public static final int abc_slide_in_top = R.anim.abc_slide_in_top;
    public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom;
    public static final int abc_slide_out_top = R.anim.abc_slide_out_top;
    public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;
}
