/*
 * Dialog click callback that puts the settings screen's interval and memory seek bars and labels
 * back to the values in AppSettings.
 */
package ui;

import android.content.DialogInterface;

import utils.AppSettings;

class RefreshStatusClickListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	RefreshStatusClickListener(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Both the progress and the label text come from the same stored value, so the bar and its
		// text always agree after the click.
		activity.intervalSeekBar.setProgress(AppSettings.getClearInterval());
		activity.intervalText.setText("清理间隔:" + AppSettings.getClearInterval() + "分钟");
		
		activity.ramSeekBar.setProgress(AppSettings.getMinRam());
		activity.ramText.setText("内存保持:" + AppSettings.getMinRam() + " MB");
	}

}
