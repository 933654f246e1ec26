/*
 * Callback from the points-wall screen. When that screen is destroyed, it writes the stored
 * interval and memory values back into the settings activity's seek bars and labels.
 */
package ui;

import android.content.Context;

import net.youmi.android.listener.Interface_ActivityListener;

import utils.AppSettings;

/**
 * 积分墙页面回调监听
 */
class SettingRefreshListener implements Interface_ActivityListener {
	
	final EarnPointsClickListener parent;

	SettingRefreshListener(EarnPointsClickListener parent) {
		this.parent = parent;
	}

    //积分墙页面关闭后的回调,用于刷新清理间隔与内存保持的显示
	@Override
	public void onActivityDestroy(Context context) {
		// The settings activity is reached through the parent click listener, which holds the
		// reference.
		parent.activity.intervalSeekBar.setProgress(AppSettings.getClearInterval());
		parent.activity.intervalText.setText("清理间隔:" + AppSettings.getClearInterval() + "分钟");
		
		parent.activity.ramSeekBar.setProgress(AppSettings.getMinRam());
		parent.activity.ramText.setText("内存保持:" + AppSettings.getMinRam() + " MB");
	}

}
