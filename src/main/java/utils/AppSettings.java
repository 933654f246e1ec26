/*
 * Static accessors over the "settings" preferences file for the clear interval (minutes, default
 * 2), the memory to keep (MB, default 120) and the ignore list of package names.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppSettings {

    /**
     * Filled once when the class is first used, so MyApplication.getAppContext() must already
     * return a context by then.
     */
    private static SharedPreferences prefs = MyApplication.getAppContext().getSharedPreferences("settings", Context.MODE_PRIVATE);

    public static int getMinRam(){
        return prefs.getInt("minRam",120);
    }

    public static boolean setMinRam(int minRam){
        // commit() writes synchronously and returns whether the write succeeded; that result is
        // passed back to the caller.
        return prefs.edit().remove("minRam").putInt("minRam",minRam).commit();
    }

    public static int getClearInterval(){
        return prefs.getInt("clearInterval",2);
    }

    public static boolean setClearInterval(int clearInterval){
        return prefs.edit().remove("clearInterval").putInt("clearInterval",clearInterval).commit();
    }

    /**
     * Splits the stored string on '>', skips empty pieces and removes duplicates through a
     * HashSet, so order is not kept; "a>b>a>" gives a and b. Gives an empty list when nothing is
     * stored.
     */
    public static List getIgnoreList(){
        List list=new ArrayList();
        Set<String> set=new HashSet<String>();
        String stored=prefs.getString("ignoreList",null);
        String[] entries=null;
        if(stored!=null) entries=stored.split(">");
        if(entries!=null){
            for(int i=0;i<entries.length;i++){
                if(!entries[i].equals("")) set.add(entries[i]);
            }
        }
        for(String str:set){
            list.add(str);
        }
        return list;
    }
}
