/*
 * Stand-in for Google Mobile Ads' full-screen ad callback: onAdDismissedFullScreenContent() runs when
 * the ad is closed. A hook to override.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
