/*
 * Stand-in for Google Mobile Ads' banner listener: i() clicked, j() loaded, k() opened. Hooks to override.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void i() {
    }

    public void j() {
    }

    public void k() {
    }
}
