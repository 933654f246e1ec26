/*
 * Runs one memory clean off the main thread for ClearService. It applies the service's stored
 * threshold when one is set, and cleans only when available memory is below AppSettings' minimum.
 * It broadcasts a log refresh only if something was cleaned.
 */
package services;

import android.content.Intent;

import utils.AppSettings;
import utils.BackgroundCleaner;

/*
 * 单次清理线程
 */
class ClearThread extends Thread {
	final ClearService service;
	ClearThread(ClearService service){
		this.service = service;
	}
	@Override
	public void run() {
		BackgroundCleaner cleaner=new BackgroundCleaner(service);
		// 0 means no clean mode is stored, so the cleaner keeps its own threshold.
		if (service.threshold!=0){
			cleaner.setImportanceThreshold(service.threshold);
		}
		// The comparison is strict, so memory exactly at the minimum is left alone: 120 MB free
		// against a 120 MB minimum does not clean.
		if (cleaner.getAvailMemory()<AppSettings.getMinRam()){
			cleaner.cleanMemory();
			if (cleaner.isCleaned()){
				service.sendBroadcast(new Intent("xyz.kobs.ramguardian.action.UPDATE_LOG"));//通知主页面更新日志
			}
		}
	}
}
