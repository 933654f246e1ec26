/*
 * Runnable that scrolls MainActivity's log ScrollView to its end; refreshLog posts it after
 * updating the text.
 */
package ui;

import android.widget.ScrollView;

/*
 * 滚动到底部任务
 */
class ScrollToBottomTask implements Runnable{
	final MainActivity activity;
	ScrollToBottomTask(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.logScroll.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
	}
	
	
}
