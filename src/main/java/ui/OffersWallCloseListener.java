/*
 * Listener that MainActivity passes to the offers wall; it keeps that activity, and its close
 * callback makes no changes.
 */
package ui;

import android.content.Context;

import net.youmi.android.listener.Interface_ActivityListener;

/*
 * 积分墙关闭事件
 */
class OffersWallCloseListener implements Interface_ActivityListener{
	final MainActivity activity;
	OffersWallCloseListener(MainActivity activity){
		this.activity = activity;
	}
	// 关闭页面回调
    @Override
    public void onActivityDestroy(Context context) {
    }
}
