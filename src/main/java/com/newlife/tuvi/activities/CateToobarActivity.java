/*
 * Hosts seven screens under an action bar with an up button. Each launcher stores a screen code,
 * and onCreate uses that code both to pick the title and to build the fragment. TITLES is indexed
 * by the code, so its order must match the SCREEN_ constants.
 */
package com.newlife.tuvi.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.newlife.tuvi.R;

import app.fragments.CateMenuFragment;
import app.fragments.ChiTayListFragment;
import app.fragments.HexagramFragment;
import app.fragments.HomeFragment;
import app.fragments.HoroscopeFragment;

/**
 * Hosts the screens shown under the action bar, titled with their home menu entry.
 */
public class CateToobarActivity extends BaseActivity {
    private static final String KEY_SCREEN = "KEY_SCREEN";
    private static final int SCREEN_GIEO_QUE = 0;
    private static final int SCREEN_BOI_CHI_TAY = 1;
    private static final int SCREEN_HOANG_DAO = 2;
    private static final int SCREEN_NOT_RUOI = 3;
    private static final int SCREEN_TRON_DOI = 4;
    private static final int SCREEN_TV_2020 = 5;
    private static final int SCREEN_TV_2019 = 6;
    /**
     * For example, SCREEN_NOT_RUOI is 3, so TITLES[3] is R.string.menu_not_ruoi.
     */
    private static final int[] TITLES = {R.string.menu_gieo_que, R.string.menu_boi_chi_tay, R.string.menu_hoang_dao,
            R.string.menu_not_ruoi, R.string.menu_tron_doi, R.string.menu_tv_2020, R.string.menu_tv_2019};

    private static void launch(Activity activity, int screen) {
        activity.startActivity(new Intent(activity, CateToobarActivity.class).putExtra(KEY_SCREEN, screen));
    }

    public static void launchGieoQue(Activity activity) {
        launch(activity, SCREEN_GIEO_QUE);
    }

    public static void launchBoiChiTay(Activity activity) {
        launch(activity, SCREEN_BOI_CHI_TAY);
    }

    public static void launchHoangDao(Activity activity) {
        launch(activity, SCREEN_HOANG_DAO);
    }

    public static void launchNotRuoi(Activity activity) {
        launch(activity, SCREEN_NOT_RUOI);
    }

    public static void launchTronDoi(Activity activity) {
        launch(activity, SCREEN_TRON_DOI);
    }

    public static void launchTv2020(Activity activity) {
        launch(activity, SCREEN_TV_2020);
    }

    public static void launchTv2019(Activity activity) {
        launch(activity, SCREEN_TV_2019);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, the screen is SCREEN_TV_2020, which has no case in createFragment and
        // gets the default fragment.
        int screen = getIntent().getIntExtra(KEY_SCREEN, SCREEN_TV_2020);
        // This runs on every creation, including recreation, because the title is read from the
        // intent rather than restored; a code outside 0 to 6 throws here.
        setTitle(TITLES[screen]);
        // Needs a theme that provides an action bar, or getSupportActionBar returns null; the up
        // arrow finishes the activity through BaseActivity.onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only a fresh start adds the fragment; a recreated activity keeps the one the fragment
        // manager restores.
        if (savedInstanceState == null) {
            showFragment(createFragment(screen));
        }
    }

    private Fragment createFragment(int screen) {
        switch (screen) {
            case SCREEN_GIEO_QUE:
                return HexagramFragment.newInstance();
            case SCREEN_BOI_CHI_TAY:
                return ChiTayListFragment.newInstance();
            case SCREEN_HOANG_DAO:
                return HoroscopeFragment.newInstance();
            case SCREEN_NOT_RUOI:
                return CateMenuFragment.newInstance();
            case SCREEN_TRON_DOI:
                return HomeFragment.newInstanceByName();
            case SCREEN_TV_2019:
                return HomeFragment.newInstanceWithYear("2021");
            default:
                return HomeFragment.newInstance();
        }
    }
}
