/*
 * Stand-in for Google Mobile Ads' banner view: no ad server can be reached here, so it keeps its
 * unit, size, request and listener and serves no ad. Like the real one it is the container of an
 * ad, so with none served it takes no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdRequest lastRequest;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Takes the request; with no ad server nothing loads, so the listener is never told of an ad.
     */
    public void loadAd(AdRequest request) {
        lastRequest = request;
    }
}
