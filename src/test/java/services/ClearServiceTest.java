/*
 * Drives ClearService under Robolectric against the activity manager faked by
 * BackgroundCleanerTest.runningApps. Each test starts cleaning by command, screen broadcast, alarm
 * or boot, and waits for the ClearThreads that were spawned. It then reads which package was
 * stopped and what the log shows. setUp keeps 120 MB, sets a 2-minute interval and fakes one app
 * at importance 500 with 100 MB free, so a clean is due unless a test changes that.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static utils.BackgroundCleanerTest.runningApps;
import static utils.BackgroundCleanerTest.stoppedPackage;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import ui.MainActivity;
import utils.AppSettings;
import utils.ClearScheduler;
import xyz.kobs.ramguardian.R;

@RunWith(RobolectricTestRunner.class)
public class ClearServiceTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppSettings.setMinRam(120);
        AppSettings.setClearInterval(2);
        // 100 MB free is under the 120 MB minimum, and importance 500 is high enough to be stopped
        // under the cleaner's default threshold.
        runningApps(100, "com.example.game", "Game", 500);
    }

    /** Waits for the clean threads that the service started, then delivers their broadcast. */
    private static void finishCleaning() throws InterruptedException {
        // Threads are found by type across the whole JVM, so any ClearThread still alive from an
        // earlier test is joined too.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof ClearThread) thread.join();
        }
        // The log broadcast sent from a clean thread reaches receivers only when the main looper
        // runs, so idling must come after every join.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startCommandCleansAndMainScreenShowsLog() throws Exception {
        // The main screen is created first so that it is listening when the clean sends
        // UPDATE_LOG.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robolectric.buildService(ClearService.class).create().startCommand(0, 1);
        finishCleaning();
        assertEquals("com.example.game", stoppedPackage());
        String log = ((TextView) main.findViewById(R.id.log)).getText().toString();
        // The log is passed as the failure message so the whole text is shown; it must hold Game's
        // stop entry and end with the closing entry.
        assertTrue(log, log.contains("已停止:Game\n") && log.endsWith("经检查无须清理\n"));
    }

    @Test
    public void cleansOnlyBelowMemoryToKeepAndAboveStoredMode() throws Exception {
        // Free memory equal to the minimum does not clean, because ClearThread compares with a
        // strict less-than.
        runningApps(120, "com.example.game", "Game", 500);
        Robolectric.buildService(ClearService.class).create().startCommand(0, 1);
        finishCleaning();
        assertNull(stoppedPackage());

        runningApps(100, "com.example.game", "Game", 500);
        // The mode is stored before the service is created and becomes the cleaner's threshold; a
        // process at exactly that importance, 500, is not stopped.
        app.getSharedPreferences("ClearMode", 0).edit().putInt("mode", 500).commit();
        Robolectric.buildService(ClearService.class).create().startCommand(0, 1);
        finishCleaning();
        assertNull(stoppedPackage());
    }

    @Test
    public void screenOffOrOnCleans() throws Exception {
        // Creating the service registers its screen receiver; idling delivers SCREEN_OFF, which
        // starts a ClearThread for finishCleaning to join.
        Robolectric.buildService(ClearService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        finishCleaning();
        assertEquals("com.example.game", stoppedPackage());
    }

    @Test
    public void destroyedWithoutStopRequestStartsAgain() {
        // The flag is static and outlives each service, so the test sets it in both directions;
        // with it set, destroying the service starts nothing.
        ClearService.setStopRequested(true);
        Robolectric.buildService(ClearService.class).create().destroy();
        assertNull(shadowOf(app).getNextStartedService());
        ClearService.setStopRequested(false);
        Robolectric.buildService(ClearService.class).create().destroy();
        // getNextStartedService removes the entry it returns, so the null above also proves the
        // first destroy queued no start.
        assertEquals(ClearService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void alarmStartsServiceEveryIntervalUntilCancelled() throws Exception {
        // Overrides setUp's 2 minutes; the alarm must then repeat every 5 * 60 * 1000 = 300000 ms.
        AppSettings.setClearInterval(5);
        ClearScheduler.scheduleClear(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(5 * 60 * 1000, alarm.getIntervalMs());
        alarms.fireAlarm(alarm);
        Intent started = shadowOf(app).getNextStartedService();
        // The service is built from the very intent the alarm started, so it runs with whatever
        // the scheduler put into it.
        Robolectric.buildService(ClearService.class, started).create().startCommand(0, 1);
        finishCleaning();
        assertEquals("com.example.game", stoppedPackage());
        ClearScheduler.cancelClear(app);
        // Cancelling must remove the alarm that was scheduled, leaving none.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void bootStartsGuardAndSchedulesCleanOtherActionsIgnored() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // onReceive is called directly with an unrelated action to show that the receiver checks
        // the action: nothing is started or scheduled.
        new BootRestartReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // Sent as a broadcast, so it reaches the receiver only through its manifest declaration;
        // the receiver then starts the service and schedules exactly one alarm.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ClearService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
