package app.feature;

import app.utils.AppLog;

/**
 * The app's ad bookkeeping: counts the banner clicks that ApplicationApp.onAdEvent reports.
 */
public class AdManager {
    private int adClicks;

    public void onAdClicked() {
        adClicks++;
        AppLog.debug("AdManager", "ad clicks " + adClicks);
    }
}
