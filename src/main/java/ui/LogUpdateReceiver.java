/*
 * Broadcast receiver that logs each broadcast it gets and makes its MainActivity reload the
 * cleaning log text.
 */
package ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class LogUpdateReceiver extends BroadcastReceiver{
	final MainActivity activity;
	LogUpdateReceiver(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("MainActivity", "收到更新日志消息");
		activity.refreshLog();
	}

}
