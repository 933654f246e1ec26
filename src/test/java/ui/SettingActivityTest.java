/*
 * Tests SettingActivity opened from MainActivity's setting button with a 5-minute interval and 200
 * MB to keep. Moving a seek bar updates its label at once; letting go raises a dialog. Without
 * points the dialog offers to earn them and the old value stays. With points, Yes saves the value,
 * spends 10 points and reschedules the alarm, while No restores the old value.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import net.youmi.android.offers.PointsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import utils.AppSettings;
import xyz.kobs.ramguardian.R;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity setting;

    @Before
    public void setUp() {
        // Stored before the screens are built so that both bars open at these values.
        AppSettings.setClearInterval(5);
        AppSettings.setMinRam(200);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.setting).performClick();
        setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private String text(int id) {
        return ((TextView) setting.findViewById(id)).getText().toString();
    }

    /** Drags the bar to the value and lets go of it, as a user does. */
    private AlertDialog release(SeekBar bar, int progress) {
        bar.setProgress(progress);
        setting.onStopTrackingTouch(bar);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles after the click so anything the button posts to the main looper has run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsStoredValuesDragsWithinMinimaAndReturns() {
        assertEquals("清理间隔:5分钟", text(R.id.tv_interval));
        assertEquals("内存保持:200 MB", text(R.id.tv_minRam));
        assertEquals(200, setting.ramSeekBar.getProgress());
        // Progress 0 is raised to 1, the lowest interval the bar allows.
        setting.intervalSeekBar.setProgress(0);
        assertEquals(1, setting.intervalSeekBar.getProgress());
        assertEquals("清理间隔:1分钟", text(R.id.tv_interval));
        // For progress 10 the label shows 50 MB, so 50 is the floor of the memory to keep.
        setting.ramSeekBar.setProgress(10);
        assertEquals("内存保持:50 MB", text(R.id.tv_minRam));
        setting.findViewById(R.id.settingReturn).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void withoutPointsOffersToEarnThem() {
        AlertDialog dialog = release(setting.intervalSeekBar, 30);
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        // With no points, No puts the bar back to the stored 5.
        assertEquals(5, setting.intervalSeekBar.getProgress());
        assertEquals("清理间隔:5分钟", text(R.id.tv_interval));

        dialog = release(setting.ramSeekBar, 300);
        // Without points the dialog's message reports the lack of them rather than asking to save.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("积分不足"));
        // Yes opens the earning wall instead of saving, so the label and the stored minimum stay
        // at 200.
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("offers wall: 免费赚取积分", ShadowLog.getLogsForTag("OffersManager").get(0).msg);
        assertEquals("内存保持:200 MB", text(R.id.tv_minRam));
        assertEquals(200, AppSettings.getMinRam());
    }

    @Test
    public void withPointsSavesOnYesAndRestoresOnNo() {
        // 20 points pay for two saves at 10 each: 20 becomes 10, then 0.
        PointsManager.getInstance(setting).earnPoints(20, "完成任务");
        // No restores the label even when points would cover the save.
        click(release(setting.ramSeekBar, 300), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("内存保持:200 MB", text(R.id.tv_minRam));

        AlertDialog dialog = release(setting.intervalSeekBar, 30);
        assertEquals("清理时间间隔：30分钟\n是否需要保存？", shadowOf(dialog).getMessage().toString());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(30, AppSettings.getClearInterval());
        assertEquals("积分余额：10", text(R.id.points));
        assertEquals("设置已生效", ShadowToast.getTextOfLatestToast());
        AlarmManager alarmManager = (AlarmManager) setting.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        // Saving the interval reschedules: still one alarm, now repeating every 30 * 60 * 1000 =
        // 1800000 ms.
        assertEquals(30 * 60 * 1000, shadowOf(alarmManager).peekNextScheduledAlarm().getIntervalMs());

        click(release(setting.ramSeekBar, 300), AlertDialog.BUTTON_POSITIVE);
        assertEquals(300, AppSettings.getMinRam());
        assertEquals("积分余额：0", text(R.id.points));
    }
}
