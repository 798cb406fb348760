package com.newlife.tuvi.activities;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.newlife.tuvi.R;

public class BaseActivity extends AppCompatActivity {

    protected void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    /**
     * Shows a loaded interstitial, and callback goes on when it closes. This build loads none (the
     * Mobile Ads stand-in serves no ad), so it returns false and the caller goes on by itself.
     */
    public boolean showInterstitial(FullScreenContentCallback callback) {
        return false;
    }

    public void shareText() {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
