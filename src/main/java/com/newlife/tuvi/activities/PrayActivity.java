/*
 * Shows one prayer from two extras: ID_CONTENT_PRAY names the asset file and TITLE_CONTENT_PRAY
 * gives the title.
 */
package com.newlife.tuvi.activities;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.newlife.tuvi.R;

import app.utils.AppUtils;

/**
 * One prayer: its title from the list and its text from vankhan/<id>.html.
 */
public class PrayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pray);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // If the file can't be read, readAsset gives "" and the content stays empty; a missing id
        // makes the path vankhan/null.html.
        String id = getIntent().getStringExtra("ID_CONTENT_PRAY");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("TITLE_CONTENT_PRAY"));
        ((TextView) findViewById(R.id.content)).setText(Html.fromHtml(AppUtils.readAsset(this, "vankhan/" + id + ".html")));
    }
}
