/*
 * Opens one of six fragments inside a single activity. Each static launch method puts a screen
 * code and its arguments into the intent, and onCreate turns that code back into a fragment. The
 * keys and codes are shared by both ends, so a new screen needs its own code, a launcher and a
 * case in createFragment.
 */
package com.newlife.tuvi.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.fragments.CateFragment;
import app.fragments.DetailFragment;
import app.fragments.HomeFragment;
import app.fragments.MoleReadingFragment;
import app.fragments.PrayListFragment;
import app.fragments.TuviListFragment;
import app.model.TuviInfo;

/**
 * Hosts the screens that draw their own header, one per launch method.
 */
public class CateActivity extends BaseActivity {
    private static final String KEY_SCREEN = "KEY_SCREEN";
    private static final String KEY_ITEM = "KEY_ITEM";
    private static final String KEY_TYPE = "KEY_TYPE";
    /**
     * KEY_NAME carries the subject name for SCREEN_SUBJECT and the mole key for SCREEN_STRING.
     */
    private static final String KEY_NAME = "KEY_NAME";
    private static final String KEY_BY_NAME = "KEY_BY_NAME";
    private static final String KEY_YEAR = "KEY_YEAR";
    private static final int SCREEN_HOME = 0;
    private static final int SCREEN_ITEM = 1;
    private static final int SCREEN_TYPE = 2;
    private static final int SCREEN_SUBJECT = 3;
    private static final int SCREEN_STRING = 4;
    private static final int SCREEN_VAN_KHAN = 5;

    /**
     * Every launcher builds its intent here, so KEY_SCREEN is always present when the activity is
     * started through them.
     */
    private static Intent screen(Activity activity, int screen) {
        return new Intent(activity, CateActivity.class).putExtra(KEY_SCREEN, screen);
    }

    public static void launchItem(Activity activity, TuviInfo info) {
        // TuviInfo is passed as a Serializable extra and read back with a cast in createFragment.
        activity.startActivity(screen(activity, SCREEN_ITEM).putExtra(KEY_ITEM, info));
    }

    public static void launchByType(Activity activity, int type) {
        activity.startActivity(screen(activity, SCREEN_TYPE).putExtra(KEY_TYPE, type));
    }

    public static void launchHome(Activity activity) {
        activity.startActivity(screen(activity, SCREEN_HOME));
    }

    public static void launchSubject(Activity activity, String name, boolean isByName, String year) {
        activity.startActivity(screen(activity, SCREEN_SUBJECT).putExtra(KEY_NAME, name)
                .putExtra(KEY_BY_NAME, isByName).putExtra(KEY_YEAR, year));
    }

    public static void launchString(Activity activity, String key) {
        activity.startActivity(screen(activity, SCREEN_STRING).putExtra(KEY_NAME, key));
    }

    public static void launchVanKhan(Activity activity) {
        activity.startActivity(screen(activity, SCREEN_VAN_KHAN));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // again would stack a duplicate over it.
        if (savedInstanceState == null) {
            showFragment(createFragment(getIntent()));
        }
    }

    private Fragment createFragment(Intent intent) {
        // A missing or unknown screen code opens the home fragment.
        switch (intent.getIntExtra(KEY_SCREEN, SCREEN_HOME)) {
            case SCREEN_ITEM:
                return DetailFragment.newInstance((TuviInfo) intent.getSerializableExtra(KEY_ITEM));
            case SCREEN_TYPE:
                // Without KEY_TYPE, the list opens with type 8.
                return TuviListFragment.newInstance(intent.getIntExtra(KEY_TYPE, 8));
            case SCREEN_SUBJECT:
                // A missing boolean reads as false, and missing strings read as null.
                return CateFragment.newInstance(intent.getStringExtra(KEY_NAME),
                        intent.getBooleanExtra(KEY_BY_NAME, false), intent.getStringExtra(KEY_YEAR));
            case SCREEN_STRING:
                return MoleReadingFragment.newInstance(intent.getStringExtra(KEY_NAME));
            case SCREEN_VAN_KHAN:
                return PrayListFragment.newInstance();
            default:
                return HomeFragment.newInstance();
        }
    }
}
