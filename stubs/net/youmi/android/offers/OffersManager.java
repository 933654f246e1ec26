package net.youmi.android.offers;

import android.content.Context;
import android.util.Log;

import net.youmi.android.listener.Interface_ActivityListener;

/**
 * Stand-in for the ad SDK's offers wall, an ad service that is not rebuilt here: a wall logs its
 * title under the tag "OffersManager", offers nothing and is reported closed at once.
 */
public class OffersManager {

    private static OffersManager instance;
    private final Context context;

    private OffersManager(Context context) {
        this.context = context;
    }

    public static synchronized OffersManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new OffersManager(app);
        return instance;
    }

    public void onAppLaunch() {
    }

    public void onAppExit() {
    }

    public void showOffersWall(Interface_ActivityListener listener) {
        Log.i("OffersManager", "offers wall: " + OffersBrowserConfig.titleText);
        listener.onActivityDestroy(context);
    }
}
