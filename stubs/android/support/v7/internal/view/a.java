package android.support.v7.internal.view;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Stand-in for the support library's action-bar policy: the two answers that q reads, taken from
 * the context.
 */
public class a {

    private final Context context;

    private a(Context context) {
        this.context = context;
    }

    public static a a(Context context) {
        return new a(context);
    }

    /**
     * Tabs are embedded in the bar in landscape.
     */
    public boolean d() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The home button is enabled by default for apps that target before Android 4.0.
     */
    public boolean f() {
        return context.getApplicationInfo().targetSdkVersion < 14;
    }
}
