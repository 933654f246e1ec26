/*
 * Holds one lazily created instance. Its init sets BackgroundCleaner's root mode from RootTools:
 * when root is available, the mode follows whether su access is granted; otherwise it stays as it
 * was.
 */
package utils;

import android.content.Context;

import com.stericson.RootTools.RootTools;

/**
 * Runs once when the process starts, before any screen, service or alarm; MyApplication is not
 * kept yet, so AppSettings must not be touched here.
 */
public class AppInitializer {

    private static AppInitializer instance;

    /**
     * Synchronized so that two threads calling at once still share one instance.
     */
    public static synchronized AppInitializer getInstance() {
        if (instance == null) instance = new AppInitializer();
        return instance;
    }

    public void init(Context context) {
        // Same rule as BootRestartReceiver: the mode is left unchanged when root is not available.
        if (RootTools.isRootAvailable()) {
            BackgroundCleaner.setUseRoot(RootTools.isAccessGiven());
        }
    }
}
