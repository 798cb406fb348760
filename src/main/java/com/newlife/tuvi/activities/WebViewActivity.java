package com.newlife.tuvi.activities;

import android.os.Bundle;

import app.fragments.WebViewFragment;

/**
 * Hosts the web page screen for the address AppUtils.openPage gives.
 */
public class WebViewActivity extends BaseActivity {
    public static final String KEY_URL = "KEY_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showFragment(WebViewFragment.newInstance(getIntent().getStringExtra(KEY_URL)));
        }
    }
}
