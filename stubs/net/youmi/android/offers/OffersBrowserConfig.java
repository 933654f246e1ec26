package net.youmi.android.offers;

/**
 * Stand-in for the ad SDK's offers-wall look: it keeps the title for the next wall that
 * OffersManager shows; the wall has no title bar to colour.
 */
public class OffersBrowserConfig {

    static String titleText = "";

    public static void setBrowserTitleText(String text) {
        titleText = text;
    }

    public static void setBrowserTitleBackgroundColor(int color) {
    }
}
