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

	SaveIntervalClickListener(SettingActivity param,SeekBar seekBar) {
		this.activity = param;
		this.seekBar=seekBar;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
				//消费积分
				String msg;
				// Ten points are spent on every save.
				PointsManager.getInstance(activity).spendPoints(10);
		AppSettings.setClearInterval(seekBar.getProgress());
				// The old alarm is cancelled first so the new interval replaces it; the first
				// clean then runs right away.
				ClearScheduler.cancelClear(activity);
				ClearScheduler.scheduleClear(activity);
				msg = "设置已生效";
				//弹出Toast提示消息
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}


}
