/*
 * Long-running service that starts a ClearThread on each start command and listens for screen on
 * and off through a ScreenStateReceiver. The receiver is registered in onCreate and unregistered
 * in onDestroy. The static stopRequested flag, set from outside, decides whether onDestroy starts
 * the service again.
 */
package services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import utils.ClearModeConfig;

public class ClearService extends Service {
	private static boolean stopRequested=false;
	public static void setStopRequested(boolean value){stopRequested=value;}
	int threshold;
	private ScreenStateReceiver screenReceiver;
	static int defaultStartFlags=Service.START_STICKY;
	private void startClearing(){
		// Each call starts a new thread; no earlier thread is stopped here.
		Thread thread=new ClearThread(this);
		thread.start();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerScreenReceiver();
	}
	private void registerScreenReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		screenReceiver=new ScreenStateReceiver(this);
		registerReceiver(screenReceiver,intentFilter);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenReceiver);
		// Unless a stop was requested, a new start is issued right after teardown, so a destroy
		// brings the service back.
		if (!stopRequested){
			Intent intent = new Intent();
			intent.setClass(this, ClearService.class);
			startService(intent);//服务被销毁时，自动重新启动
		}
	}

	@Override
	public int onStartCommand(Intent intent, int startFlags, int startId) {
		threshold=new ClearModeConfig(this.getApplicationContext()).getMode();
		
		startClearing();
		
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}

}
