/*
 * Dialog button handler that sets the offers browser title and opens the offers wall, passing it a
 * SettingRefreshListener that wraps this listener.
 */
package ui;

import android.content.DialogInterface;

import net.youmi.android.offers.OffersBrowserConfig;
import net.youmi.android.offers.OffersManager;

/*
 * 对话框赚取积分点击事件
 */
class EarnPointsClickListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	EarnPointsClickListener(SettingActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
        // 显示积分墙
        OffersBrowserConfig.setBrowserTitleText("免费赚取积分");
        OffersManager.getInstance(activity).showOffersWall(new SettingRefreshListener(this));
	}
}
