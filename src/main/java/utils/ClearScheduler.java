/*
 * Starts and stops a repeating alarm that launches ClearService. It uses the same service intent
 * and request code in both methods, so cancelClear matches the alarm set by scheduleClear.
 */
package utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import services.ClearService;

public class ClearScheduler {

    public static void scheduleClear(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ClearService.class);
        PendingIntent pi = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Minutes to milliseconds: the default of 2 gives 120000.
        int interval = 60 * 1000 * AppSettings.getClearInterval();
        // Elapsed-time alarm with the first run right away; this alarm type does not wake a
        // sleeping device.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), interval, pi);
    }

    public static void cancelClear(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ClearService.class);
        PendingIntent pi = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pi);
    }
}
