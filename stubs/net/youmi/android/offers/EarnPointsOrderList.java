package net.youmi.android.offers;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's list of earned-points orders.
 */
public class EarnPointsOrderList {

    private final List<EarnPointsOrder> orders = new ArrayList<EarnPointsOrder>();

    void add(EarnPointsOrder order) {
        orders.add(order);
    }

    public int size() {
        return orders.size();
    }

    public EarnPointsOrder get(int index) {
        return orders.get(index);
    }
}
