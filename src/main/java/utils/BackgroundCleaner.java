/*
 * Thread that stops background apps and keeps a rolling log of what it did. cleanMemory reads
 * available memory, walks the running processes above an importance threshold, and stops each
 * package not on the ignore list. Depending on the static root flag, it stops them through the
 * ActivityManager or a root shell. It then records the memory freed and appends the entries to the
 * "ClearInfo" preferences file, which getClearInfo reads back.
 */
package utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class BackgroundCleaner extends Thread {

    private Context context;
    /**
     * Only processes whose importance value is strictly greater than this are cleaned; larger
     * Android importance values mean less important processes.
     */
    private int importanceThreshold = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
    private boolean cleaned = false;
    /**
     * Static, so it applies to every instance; it must be set before a thread starts to take
     * effect for that run.
     */
    private static Boolean useRoot=false;

    public BackgroundCleaner(Context context) {
        this.context = context;
    }

    public static void setUseRoot(Boolean useRoot){
        BackgroundCleaner.useRoot=useRoot;
    }

    private void killProcess(String processName) {
        boolean isContinue = true;

        // Substring match: any name containing one of these fragments anywhere is left running.
        if (processName.contains("kobs") || processName.contains(".mms") || processName.contains(".launcher") || processName.contains(".systemui") ||
                processName.contains(".phone") || processName.contains("clock") || processName.contains(".Provider"))
            isContinue = false;

        if (isContinue) {
            // Without root, killBackgroundProcesses is used; otherwise a root shell runs a
            // force-stop for the package.
            if (!useRoot) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.killBackgroundProcesses(processName);
            }
            else {
                Log.d("ClearBackgroundUtil", "stoppingProgress：" + processName);
                RootShell.forceStopApp(processName);
                try {
                    // Pauses one second after each root stop, so a root clean of n packages takes
                    // at least n seconds on this thread.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Falls back to the fixed unknown-name label when the package is not installed.
     */
    public String getAppName(String packageName) {
        String label = "未知程序名";
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            label = pm.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return label;
    }

    /**
     * Returns this so it can be chained before start().
     */
    public BackgroundCleaner setImportanceThreshold(int importanceThreshold) {
        this.importanceThreshold = importanceThreshold;
        return this;
    }

    public boolean isCleaned() {
        return cleaned;
    }

    /**
     * Merges the new entries after the stored ones and keeps only the newest 100 before writing
     * them back as a single '>'-joined string.
     */
    public boolean saveClearInfo(List clearInfo) {
        List<String> clearInfoList=new ArrayList<String>();
        SharedPreferences shared = context.getSharedPreferences("ClearInfo", Context.MODE_PRIVATE);
        String string = shared.getString("ClearInfo", null);
        String[] clearList=null;
        if(string!=null) clearList=string.split(">");
        if (clearList != null) {
            for (int i = 0; i < clearList.length; i++) {
                if (!clearList[i].equals("")) clearInfoList.add(clearList[i]);
            }
        }
        clearInfoList.addAll(clearInfo);

        if(clearInfoList.size()>100){
            // Drops from the front, which holds the oldest entries; 95 stored plus 8 new makes
            // 103, so 3 are removed.
            for(int i=clearInfoList.size();i>100;i--){
                clearInfoList.remove(0);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String cl : clearInfoList)
            sb.append(cl).append(">");
        // clear() empties the file first, then each entry is written followed by '>', the
        // separator that getClearInfo splits on.
        return shared.edit().clear().putString("ClearInfo",sb.toString()).commit();
    }

    /**
     * Each package of a matching process is stopped separately, so clearProcess counts packages,
     * not processes.
     */
    public void cleanMemory() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<String> ignoreList = AppSettings.getIgnoreList();
        List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
        long beforeMemory = getAvailMemory();//before memory
        Log.d("ClearBackgroundUtil", "-----------before memory info : " + beforeMemory);
        List clearInfo = new ArrayList();
        if (processList != null) {
            int clearProcess = 0;
            for (int i = 0; i < processList.size(); i++) {
                ActivityManager.RunningAppProcessInfo appProcessInfo = processList.get(i);
                if (appProcessInfo.importance > importanceThreshold) {
                    List<String> packages = Arrays.asList(appProcessInfo.pkgList);
                    for (int pl = 0; pl < packages.size(); pl++) {
                        boolean notIgnored = true;
                        // Linear scan of the ignore list for each package; an exact name match
                        // skips it.
                        for (int il = 0; il < ignoreList.size(); il++) {
                            if (packages.get(pl).equals(ignoreList.get(il))) {
                                notIgnored = false;
                                break;
                            }
                        }
                        if (notIgnored) {
                            Log.d("ClearBackgroundUtil", "It will be killed, package name : " + packages.get(pl));
                            killProcess(packages.get(pl));
                            // Each stopped package gets a timestamped entry with its app label.
                            clearInfo.add("时间:" + (new SimpleDateFormat("HH:mm:ss").format(new Date())) + "\t\t已停止:" + getAppName(packages.get(pl)));
                            clearProcess++;
                        }
                    }
                }
            }
            // Freed memory is the rise in available MB, for example 300 before and 420 after gives
            // 120. Zero or a drop is logged as no clean needed.
            long freeMemory = getAvailMemory() - beforeMemory;
            if (freeMemory <= 0) clearInfo.add("时间:"+(new SimpleDateFormat("HH:mm:ss").format(new Date()))+"\t\t经检查无须清理");
            else clearInfo.add("本次共清理程序" + clearProcess + "个，释放内存" + freeMemory+ "MB");
            Log.d("ClearBackgroundUtil", "-----------after memory info : " + getAvailMemory());
            saveClearInfo(clearInfo);
            // Set only when a process list was returned; a null list leaves it false and saves
            // nothing.
            cleaned = true;
        }
    }

    /**
     * Returns the stored entries oldest first, with empty pieces dropped; returns an empty list
     * when nothing is stored.
     */
    public List getClearInfo() {
        List<String> clearInfoList = new ArrayList<String>();
        String[] clearList = null;
        String string = context.getSharedPreferences("ClearInfo", Context.MODE_PRIVATE).getString("ClearInfo", null);
        if(string!=null) clearList =string.split(">");
        if (clearList != null) {
            for (int i = 0; i < clearList.length; i++) {
                if (!clearList[i].equals("")) clearInfoList.add(clearList[i]);
            }
        }
        return clearInfoList;
    }

    public long getAvailMemory() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // Integer division from bytes to whole MB, so 1610612736 bytes gives 1536.
        return mi.availMem / (1024 * 1024);
    }

    @Override
    public void run() {
        // Runs the clean on this worker thread once start() is called.
        super.run();
        cleanMemory();
    }
}
