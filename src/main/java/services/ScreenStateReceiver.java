/*
 * Starts a new ClearThread for every broadcast it receives without looking at the action, so where
 * it is registered decides which events trigger a clean.
 */
package services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * 屏幕关闭或点亮时清理一次
 */
class ScreenStateReceiver extends BroadcastReceiver {
	final ClearService service;
	ScreenStateReceiver(ClearService service){
		this.service = service;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		new ClearThread(service).start();
	}
}
