/*
 * Dialog click callback that resyncs the settings screen with storage. It sets the clear-interval
 * seek bar and the memory-keep seek bar to their stored values and rewrites each label to match.
 */
package ui;

import android.content.DialogInterface;

import utils.AppSettings;

/**
 * 刷新提示框回调监听
 */
class RefreshStatusDialogClickListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	RefreshStatusDialogClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.intervalSeekBar.setProgress(AppSettings.getClearInterval());
		activity.intervalText.setText("清理间隔:" + AppSettings.getClearInterval() + "分钟");
		
		activity.ramSeekBar.setProgress(AppSettings.getMinRam());
		activity.ramText.setText("内存保持:" + AppSettings.getMinRam() + " MB");
	
	}

}
