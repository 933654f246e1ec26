package net.youmi.android.listener;

import android.content.Context;

/**
 * Stand-in for the ad SDK's callback: told when a page that the SDK opened is closed.
 */
public interface Interface_ActivityListener {
    void onActivityDestroy(Context context);
}
