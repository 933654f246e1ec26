/*
 * Click handler that keeps a SettingActivity and calls finish on it each time the view is clicked.
 */
package ui;

import android.view.View;

/*
 * 返回主页点击事件，直接关闭设置页面
 */
class FinishOnClickListener implements View.OnClickListener {
	final SettingActivity activity;
	FinishOnClickListener(SettingActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
