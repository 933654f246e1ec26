package net.youmi.android.offers;

/**
 * Stand-in for the ad SDK's offers-wall look: it keeps the title and its background colour for
 * the next wall that OffersManager shows.
 */
public class OffersBrowserConfig {

    static String titleText = "";
    static int titleBackgroundColor;

    public static void setBrowserTitleText(String text) {
        titleText = text;
    }

    public static void setBrowserTitleBackgroundColor(int color) {
        titleBackgroundColor = color;
    }
}
