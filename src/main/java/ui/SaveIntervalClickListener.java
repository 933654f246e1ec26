/*
 * Dialog confirm callback that spends points, stores the seek bar's value as the clear interval in
 * minutes, then restarts the repeating clear alarm so the new interval takes effect.
 */
package ui;

import android.content.DialogInterface;
import android.widget.SeekBar;
import android.widget.Toast;

import net.youmi.android.offers.PointsManager;

import utils.AppSettings;
import utils.ClearScheduler;

class SaveIntervalClickListener implements DialogInterface.OnClickListener {
	
	final SettingActivity activity;
	private final SeekBar seekBar;

	SaveIntervalClickListener(SettingActivity activity,SeekBar seekBar) {
		this.activity = activity;
		this.seekBar=seekBar;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//消费积分
		// Ten points are spent on every save.
		PointsManager.getInstance(activity).spendPoints(10);
		AppSettings.setClearInterval(seekBar.getProgress());
		// scheduleClear reads the interval from AppSettings when it is called, so it must run
		// after the save on the line above.
		ClearScheduler.cancelClear(activity);
		ClearScheduler.scheduleClear(activity);
		//弹出Toast提示消息
		Toast.makeText(activity, "设置已生效", Toast.LENGTH_SHORT).show();
	}
}
