/*
 * Dialog button callback that reloads the saved clear interval and memory-keep values into the
 * settings screen. It sets each seek bar and its label from storage, so slider moves that were
 * never saved are dropped.
 */
package ui;

import android.content.DialogInterface;

import utils.AppSettings;

class RefreshStatusAlertListener implements DialogInterface.OnClickListener {

	final SettingActivity settingActivity;

	RefreshStatusAlertListener(SettingActivity activity) {
		this.settingActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		settingActivity.intervalSeekBar.setProgress(AppSettings.getClearInterval());
		settingActivity.intervalText.setText("清理间隔:" + AppSettings.getClearInterval() + "分钟");
		
		settingActivity.ramSeekBar.setProgress(AppSettings.getMinRam());
		settingActivity.ramText.setText("内存保持:" + AppSettings.getMinRam() + " MB");
	
	}

}
