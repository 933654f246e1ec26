/*
 * On the boot-completed broadcast, sets the cleaner's root mode from RootTools checks, starts
 * ClearService and schedules periodic cleaning; it ignores any other action.
 */
package services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.stericson.RootTools.RootTools;

import utils.BackgroundCleaner;
import utils.ClearScheduler;

public class BootRestartReceiver extends BroadcastReceiver {
	private final String bootAction="android.intent.action.BOOT_COMPLETED";
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(bootAction)){
			Log.d("BootRestartReceiver","服务自动启动...");
			// When root is not available, the cleaner's root setting is left as it was.
			if (RootTools.isRootAvailable()){
				//根据是否获得root权限设置清理方式
				if (RootTools.isAccessGiven()){
					BackgroundCleaner.setUseRoot(true);
				}else{
					BackgroundCleaner.setUseRoot(false);
				}
			}
			Intent i = new Intent();//实例化意图对象
			i.setClass(context, ClearService.class);//设置启动的服务
			context.startService(i);//启动清理服务
			ClearScheduler.scheduleClear(context); //定时清理
		}
	}

}
