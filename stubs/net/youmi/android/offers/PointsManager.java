package net.youmi.android.offers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's points account, a billing service that is not rebuilt here. The
 * balance starts at 0 for each application and nothing in the app raises it: only a test's own
 * call to earnPoints does.
 */
public class PointsManager {

    private static PointsManager instance;
    private final Context context;
    private int balance;
    private final List<PointsChangeNotify> changeNotifies = new ArrayList<PointsChangeNotify>();
    private final List<PointsEarnNotify> earnNotifies = new ArrayList<PointsEarnNotify>();

    private PointsManager(Context context) {
        this.context = context;
    }

    /**
     * One account per application object, so a new application starts at 0.
     */
    public static synchronized PointsManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new PointsManager(app);
        return instance;
    }

    public int queryPoints() {
        return balance;
    }

    public boolean spendPoints(int points) {
        if (points > balance) return false;
        balance -= points;
        for (PointsChangeNotify notify : new ArrayList<PointsChangeNotify>(changeNotifies)) {
            notify.onPointBalanceChange(balance);
        }
        return true;
    }

    /**
     * For tests only: adds points as one earned order carrying the message, and tells both kinds
     * of listener.
     */
    public void earnPoints(int points, String message) {
        balance += points;
        EarnPointsOrderList orders = new EarnPointsOrderList();
        orders.add(new EarnPointsOrder(message));
        for (PointsEarnNotify notify : new ArrayList<PointsEarnNotify>(earnNotifies)) {
            notify.onPointEarn(context, orders);
        }
        for (PointsChangeNotify notify : new ArrayList<PointsChangeNotify>(changeNotifies)) {
            notify.onPointBalanceChange(balance);
        }
    }

    public void registerNotify(PointsChangeNotify notify) {
        changeNotifies.add(notify);
    }

    public void unRegisterNotify(PointsChangeNotify notify) {
        changeNotifies.remove(notify);
    }

    public void registerPointsEarnNotify(PointsEarnNotify notify) {
        earnNotifies.add(notify);
    }

    public void unRegisterPointsEarnNotify(PointsEarnNotify notify) {
        earnNotifies.remove(notify);
    }
}
