package net.youmi.android.offers;

/**
 * Stand-in for the ad SDK's callback: told the new balance after each change.
 */
public interface PointsChangeNotify {
    void onPointBalanceChange(int pointBalance);
}
