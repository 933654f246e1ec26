package android.support.v7.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's action-bar base class: the members that q and t implement.
 */
public abstract class a {

    public abstract int a();

    public abstract void a(Drawable homeAsUpIndicator);

    public abstract void a(boolean displayHomeAsUpEnabled);

    public abstract Context b();

    public abstract void b(boolean homeButtonEnabled);
}
