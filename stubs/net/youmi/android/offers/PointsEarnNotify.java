package net.youmi.android.offers;

import android.content.Context;

/**
 * Stand-in for the ad SDK's callback: told the orders through which points were earned.
 */
public interface PointsEarnNotify {
    void onPointEarn(Context context, EarnPointsOrderList orderList);
}
