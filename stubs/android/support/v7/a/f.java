package android.support.v7.a;

import android.app.Activity;

/**
 * Stand-in for the support library's action-bar activity base, which no registry serves under
 * this name: a plain Activity, as neither screen asks for an action bar.
 */
public class f extends Activity {
}
