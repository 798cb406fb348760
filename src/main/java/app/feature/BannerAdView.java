/*
 * Loads a banner ad in one of two ways. The activity constructor builds an AdView, adds it to the
 * given container and loads it at an adaptive anchored size matching the screen width. The view
 * constructor takes an AdView from an inflated layout, hides it and loads it. It also registers
 * this object as the ad's listener, so onAdLoaded can reveal the banner and onAdClicked can report
 * to the application.
 */
package app.feature;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.newlife.tuvi.R;
import com.newlife.tuvi.app.ApplicationApp;

public class BannerAdView extends AdListener {
    private AdView adView;
    private Activity activity;
    private ViewGroup container;

    public BannerAdView(Activity activity, final ViewGroup container, String bannerKey) {
        this.container = container;
        this.activity = activity;
        adView = new AdView(activity);
        adView.setAdUnitId(bannerKey);
        // The view is attached before loading starts, so the container holds it while the ad is
        // still loading.
        this.container.addView(adView);
        // Create an ad request.
        loadBanner();
    }

    /**
     * Uses the AdView from the layout. It stays hidden until onAdLoaded runs, and nothing loads when the
     * layout has no adView.
     */
    public BannerAdView(View view) {
        adView = view.findViewById(R.id.adView);
        if (adView == null) {
            return;
        }
        adView.setVisibility(View.GONE);
        loadAdFromView();
    }


    /**
     * Needs the activity field, which only the activity constructor sets. Width in dp is pixels
     * divided by density, for example 1080 px at density 3.0 gives 360.
     */
    private AdSize createAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        return adSize;
    }

    private void loadAdFromView() {
        if (adView == null) {
            return;
        }
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Only this path registers the listener, so click and load callbacks reach this class only
        // for layout-based banners.
        adView.setAdListener(this);
    }

    private void loadBanner() {
        final AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        ApplicationApp.getInstance().onAdEvent();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
