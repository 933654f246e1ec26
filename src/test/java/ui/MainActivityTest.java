/*
 * Exercises MainActivity under Robolectric. Creating it hides the title, shows points and log, and
 * turns the guard on by starting ClearService and scheduling one alarm. The power image toggles
 * the guard; UPDATE_LOG reloads the stored log and scrolls to its end. Back goes home while
 * guarding but finishes the screen when the guard is off. The resource button opens the offers
 * wall, and earned points update both screens with a toast.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.youmi.android.offers.PointsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import services.ClearService;
import utils.BackgroundCleaner;
import xyz.kobs.ramguardian.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the guard's start and alarm already exist when
        // each test begins.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Removes and returns the oldest started-service intent, so successive calls see successive
     * starts; null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(main.getApplication()).getNextStartedService();
    }

    @Test
    public void opensWithoutTitleShowingPointsLogAndStartsGuard() {
        assertTrue(main.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals("积分余额：0", text(R.id.points));
        assertTrue(text(R.id.log).endsWith("已开启守护\n"));
        assertEquals(ClearService.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void powerButtonStopsAndStartsGuard() {
        ImageView power = (ImageView) main.findViewById(R.id.power);
        // Drops the start made by onCreate, so the later checks see only starts caused by the
        // clicks.
        nextStarted();
        power.performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(ClearService.class.getName(), shadowOf(main.getApplication()).getNextStoppedService().getComponent().getClassName());
        // The drawable's resource id tells the state: power_on is shown while the guard is off,
        // power_off while it runs.
        assertEquals(R.drawable.power_on, shadowOf(power.getDrawable()).getCreatedFromResId());
        assertTrue(text(R.id.log).endsWith("已关闭守护\n"));
        // The stop was requested: the destroyed service does not start itself again.
        Robolectric.buildService(ClearService.class).create().destroy();
        assertNull(nextStarted());

        power.performClick();
        assertEquals(R.drawable.power_off, shadowOf(power.getDrawable()).getCreatedFromResId());
        assertEquals(ClearService.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertTrue(text(R.id.log).endsWith("已开启守护\n"));
    }

    @Test
    public void logBroadcastRefreshesAndScrollsToEnd() {
        List<String> entries = new ArrayList<String>();
        // Saves 100 entries through the cleaner, enough to fill the log view so that scrolling to
        // the end can be checked.
        for (int i = 0; i < 100; i++) entries.add("entry" + i);
        new BackgroundCleaner(main).saveClearInfo(entries);
        main.sendBroadcast(new Intent("xyz.kobs.ramguardian.action.UPDATE_LOG"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(R.id.log).endsWith("entry99\n"));
        ScrollView scroll = (ScrollView) main.findViewById(R.id.logScroll);
        // Fully scrolled means scrollY equals the content height minus the scroll view's own
        // height.
        assertEquals(scroll.getChildAt(0).getHeight() - scroll.getHeight(), scroll.getScrollY());

        // Emptying the stored log makes the refresh show the placeholder text instead of entries.
        main.getSharedPreferences("ClearInfo", 0).edit().clear().commit();
        main.sendBroadcast(new Intent("xyz.kobs.ramguardian.action.UPDATE_LOG"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无日志信息", text(R.id.log));
    }

    @Test
    public void backKeyGoesHomeWhileGuardRuns() {
        // A full press, down then up, is sent so that the key counts whichever half the screen
        // handles.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // While the guard runs, back starts the home screen and the activity stays alive.
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());

        // This click turns the guard off; back then finishes the screen and starts no activity.
        main.findViewById(R.id.power).performClick();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }

    @Test
    public void recommendedAppsOpensOffersWallAndComesBack() {
        main.findViewById(R.id.resource).performClick();
        // The offers wall is detected by the line it logs under the OffersManager tag; no activity
        // is started and the screen stays open.
        assertEquals("offers wall: 资源推荐", ShadowLog.getLogsForTag("OffersManager").get(0).msg);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void pointsUpdateBothScreensAndToastEachEarnedOrder() {
        main.findViewById(R.id.setting).performClick();
        // The setting screen is built from the intent that the click started, so both screens are
        // live when the points change.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The 20 earned points must reach both screens' labels, and the order's text appears as
        // exactly one toast.
        PointsManager.getInstance(main).earnPoints(20, "完成任务");
        assertEquals("积分余额：20", text(R.id.points));
        assertEquals("积分余额：20", ((TextView) setting.findViewById(R.id.points)).getText().toString());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("完成任务", ShadowToast.getTextOfLatestToast());
    }
}
