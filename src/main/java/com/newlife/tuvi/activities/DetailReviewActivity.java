/*
 * Opens one article: launchReview passes it as a Serializable extra, and onCreate hands it to the
 * detail fragment.
 */
package com.newlife.tuvi.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.fragments.ReviewDetailFragment;
import app.model.Article;

/**
 * Hosts one article.
 */
public class DetailReviewActivity extends BaseActivity {
    private static final String KEY_ARTICLE = "KEY_ARTICLE";

    public static void launchReview(Activity activity, Article article) {
        activity.startActivity(new Intent(activity, DetailReviewActivity.class).putExtra(KEY_ARTICLE, article));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, where the fragment manager restores the fragment it already
        // holds.
        if (savedInstanceState == null) {
            showFragment(ReviewDetailFragment.newInstance((Article) getIntent().getSerializableExtra(KEY_ARTICLE)));
        }
    }
}
