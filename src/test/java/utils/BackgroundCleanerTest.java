/*
 * Tests BackgroundCleaner on Robolectric's shadow activity and package managers, and exports
 * runningApps and stoppedPackage for ClearServiceTest. runningApps fakes running processes and
 * free memory; stoppedPackage reads the last package passed to killBackgroundProcesses. The tests
 * cover which processes are stopped, the freed-memory summary, the 100-entry log cap and the root
 * path.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundCleanerTest {

    /**
     * Makes the activity manager list one process for each package, with its importance, installs
     * each package under its label and reports the given available memory in MB.
     */
    public static void runningApps(long availMb, Object... packageLabelImportance) {
        Application app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
        // Arguments come in triples of package, label and importance; a count not divisible by
        // three throws ArrayIndexOutOfBoundsException, and a wrong type throws ClassCastException.
        for (int i = 0; i < packageLabelImportance.length; i += 3) {
            String name = (String) packageLabelImportance[i];
            // The loop index doubles as the pid, giving 0, 3, 6 and so on, distinct for each
            // process.
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(name, i, new String[]{name});
            process.importance = (Integer) packageLabelImportance[i + 2];
            processes.add(process);
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = name;
            // The package manager reports this label, and it is the name the cleaner writes into
            // its log.
            info.applicationInfo.nonLocalizedLabel = (String) packageLabelImportance[i + 1];
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // setProcesses replaces the whole list, so each call describes the full device.
        shadowOf(am).setProcesses(processes);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // MB to bytes, as a long: 100 MB becomes 104857600.
        memory.availMem = availMb * 1024 * 1024;
        shadowOf(am).setMemoryInfo(memory);
    }

    public static String stoppedPackage() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
    }

    @Test
    public void stopsOnlyBackgroundAppsOutsideIgnoreListAndProtectedNames() throws Exception {
        // Game at 400 is under the default threshold, Mail is on the ignore list and the launcher
        // has a protected name, so only Music may be stopped.
        runningApps(100, "com.example.game", "Game", 400, "com.example.music", "Music", 500,
                "com.example.mail", "Mail", 500, "com.android.launcher", "Launcher", 500);
        // prefs is a private static field of AppSettings, reached by reflection so the ignore list
        // can be written into it directly.
        Field field = AppSettings.class.getDeclaredField("prefs");
        field.setAccessible(true);
        SharedPreferences settings = (SharedPreferences) field.get(null);
        settings.edit().putString("ignoreList", ">com.example.mail>").commit();
        BackgroundCleaner cleaner = new BackgroundCleaner(RuntimeEnvironment.getApplication());
        try {
            cleaner.cleanMemory();
        } finally {
            // Removed in finally so the ignore list cannot leak into later tests that share these
            // preferences.
            settings.edit().remove("ignoreList").commit();
        }
        // The launcher is listed last: had it been stopped, it would be the last stopped package.
        assertEquals("com.example.music", stoppedPackage());
        String log = cleaner.getClearInfo().toString();
        assertTrue(log.contains("已停止:Music"));
        assertFalse(log.contains("Game") || log.contains("Mail"));
        // The text is a List's toString, so the last entry is followed by ']'.
        assertTrue(log.endsWith("经检查无须清理]"));
        assertTrue(cleaner.isCleaned());
    }

    @Test
    public void summarizesFreedMemoryInWholeMegabytes() {
        runningApps(1500, "com.example.game", "Game", 500);
        // The 1500 MB set above in bytes converts back to whole megabytes, 1500.
        assertEquals(1500, new BackgroundCleaner(RuntimeEnvironment.getApplication()).getAvailMemory());
        final long[] memory = {1200, 1500};
        // The override answers 1200 on the first call and 1500 on every later one, so the summary
        // reports 1500 - 1200 = 300 MB freed, with the stop as entry 0.
        BackgroundCleaner cleaner = new BackgroundCleaner(RuntimeEnvironment.getApplication()) {
            int calls;
            @Override
            public long getAvailMemory() {
                return memory[Math.min(calls++, 1)];
            }
        };
        cleaner.cleanMemory();
        assertEquals("本次共清理程序1个，释放内存300MB", cleaner.getClearInfo().get(1));
    }

    @Test
    public void logKeepsNewest100Entries() {
        BackgroundCleaner cleaner = new BackgroundCleaner(RuntimeEnvironment.getApplication());
        List<String> entries = new ArrayList<String>();
        for (int i = 0; i < 95; i++) entries.add("old" + i);
        cleaner.saveClearInfo(entries);
        entries.clear();
        for (int i = 0; i < 10; i++) entries.add("new" + i);
        // Saving appends: 95 old plus 10 new make 105, so the oldest 5 are dropped and old5 opens
        // the log while new9 closes it.
        cleaner.saveClearInfo(entries);
        List<String> log = cleaner.getClearInfo();
        assertEquals(100, log.size());
        assertEquals("old5", log.get(0));
        assertEquals("new9", log.get(99));
    }

    @Test
    public void rootModeStopsThroughRootShellNotActivityManager() {
        runningApps(100, "com.example.game", "Game", 500);
        BackgroundCleaner.setUseRoot(true);
        BackgroundCleaner cleaner = new BackgroundCleaner(RuntimeEnvironment.getApplication());
        try {
            cleaner.cleanMemory();
        } finally {
            // The root flag is static, so it is reset in finally to keep it from leaking into
            // other tests.
            BackgroundCleaner.setUseRoot(false);
        }
        // In root mode killBackgroundProcesses is not called, so nothing is recorded there, yet
        // the log still records the stop.
        assertNull(stoppedPackage());
        assertTrue(((String) cleaner.getClearInfo().get(0)).endsWith("已停止:Game"));
    }
}
