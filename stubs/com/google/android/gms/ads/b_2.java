/*
 * Stand-in for Google Mobile Ads' full-screen ad callback: f() runs when the ad is closed. A hook to override.
 */
package com.google.android.gms.ads;

public abstract class b_2 {

    public void f() {
    }
}
