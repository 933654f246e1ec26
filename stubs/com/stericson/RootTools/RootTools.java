package com.stericson.RootTools;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Stand-in for the root-check library, which no registry serves: it looks at the device itself.
 */
public class RootTools {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};

    /**
     * Whether an su binary stands in one of the device's usual places.
     */
    public static boolean isRootAvailable() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /**
     * Whether su runs a command as uid 0.
     */
    public static boolean isAccessGiven() {
        try {
            Process su = Runtime.getRuntime().exec(new String[]{"su", "-c", "id"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(su.getInputStream()));
            String line = reader.readLine();
            su.waitFor();
            return line != null && line.contains("uid=0");
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
