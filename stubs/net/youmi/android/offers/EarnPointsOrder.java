package net.youmi.android.offers;

/**
 * Stand-in for one earned-points order of the ad SDK: only its message.
 */
public class EarnPointsOrder {

    private final String message;

    EarnPointsOrder(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
