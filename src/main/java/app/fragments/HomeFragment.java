/*
 * Shows twelve entries, each opening CateActivity.launchSubject with its own fixed key, from "ty"
 * to "hoi", plus the fragment's isByName and yearKey. Three factories choose the mode. newInstance
 * sets no arguments, so both defaults hold. newInstanceWithYear stores a year, and
 * newInstanceByName stores the flag. onCreateView binds the views, and onActivityCreated reads the
 * arguments before calling setupClicks, so the title is chosen from the final mode.
 */
package app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.newlife.tuvi.R;
import com.newlife.tuvi.activities.CateActivity;

import app.feature.BannerAdView;

public class HomeFragment extends BaseFragment {
    private TextView titleView;

    private View tyView;
    private View suuView;
    private View danView;
    private View maoView;
    private View thinView;
    private View tiView;
    private View ngoView;
    private View muiView;
    private View thanView;
    private View dauView;
    private View tuatView;
    private View hoiView;

    /**
     * Empty means the current year. Only newInstanceWithYear sets it, in the arguments, so a
     * fragment the system recreates keeps its year.
     */
    private String yearKey = "";
    private static final String KEY_YEAR = "KEY_YEAR";

    /**
     * True for the lifetime readings: each entry opens its list by name. Set only by
     * newInstanceByName, in the arguments like yearKey.
     */
    private boolean isByName = false;
    private static final String KEY_BY_NAME = "KEY_BY_NAME";

    /**
     * The handlers read yearKey and isByName when a click happens, not when the listener is
     * attached.
     */
    private void onDauClicked(View view) {
        CateActivity.launchSubject(activity, "dau", isByName, yearKey);
    }

    /**
     * With no arguments, onActivityCreated skips the reads, leaving yearKey "" (the current-year
     * title) and isByName false.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }
    /**
     * A null yearKey still yields "" on reading, because Bundle.getString with a default returns
     * that default for a null value. Any non-empty string switches the title to the other-year
     * text.
     */
    public static HomeFragment newInstanceWithYear(String yearKey) {
        HomeFragment fragment = new HomeFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_YEAR, yearKey);
        fragment.setArguments(arguments);
        return fragment;
    }
    /**
     * Only the flag is stored, so yearKey stays "" and the title shows the current-year text even
     * in by-name mode.
     */
    public static HomeFragment newInstanceByName() {
        HomeFragment fragment = new HomeFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(KEY_BY_NAME, true);
        fragment.setArguments(arguments);
        return fragment;
    }
    private void setupClicks() {
        // The title depends only on whether yearKey is empty, not on which year it holds. For
        // example, "2020" and "1999" both show tuvi_lastyear_cactuoi.
        if(TextUtils.isEmpty(yearKey)){
            titleView.setText(R.string.tuvi_current_cactuoi);
        }else {
            titleView.setText(R.string.tuvi_lastyear_cactuoi);
        }
        // Every handler passes the same isByName and yearKey, so only the key string differs between
        // entries.
        tyView.setOnClickListener(view -> {
            onTyClicked(view);
        });
        suuView.setOnClickListener(view -> {
            onSuuClicked(view);
        });
        danView.setOnClickListener(view -> {
            onDanClicked(view);
        });
        maoView.setOnClickListener(view -> {
            onMaoClicked(view);
        });
        thinView.setOnClickListener(view -> {
            onThinClicked(view);
        });
        tiView.setOnClickListener(view -> {
            onTiClicked(view);
        });
        ngoView.setOnClickListener(view -> {
            onNgoClicked(view);
        });
        muiView.setOnClickListener(view -> {
            onMuiClicked(view);
        });
        thanView.setOnClickListener(view -> {
            onThanClicked(view);
        });
        dauView.setOnClickListener(view -> {
            onDauClicked(view);
        });
        tuatView.setOnClickListener(view -> {
            onTuatClicked(view);
        });
        hoiView.setOnClickListener(view -> {
            onHoiClicked(view);
        });
    }

    private void onTyClicked(View view) {
        CateActivity.launchSubject(activity, "ty", isByName, yearKey);
    }


    private void onSuuClicked(View view) {
        CateActivity.launchSubject(activity, "suu", isByName, yearKey);
    }
    private void onTuatClicked(View view) {
        CateActivity.launchSubject(activity, "tuat", isByName, yearKey);
    }
    private void onHoiClicked(View view) {
        CateActivity.launchSubject(activity, "hoi", isByName, yearKey);
    }

    private void onDanClicked(View view) {
        CateActivity.launchSubject(activity, "dan", isByName, yearKey);
    }
    private void onMaoClicked(View view) {
        CateActivity.launchSubject(activity, "mao", isByName, yearKey);
    }

    private void onThinClicked(View view) {
        CateActivity.launchSubject(activity, "thin", isByName, yearKey);
    }


    private void onTiClicked(View view) {
        // Keys are lowercase ASCII and are passed to launchSubject unchanged; a new entry needs
        // its key, a view id and a listener in setupClicks.
        CateActivity.launchSubject(activity, "ti", isByName, yearKey );
    }

    private void onNgoClicked(View view) {
        CateActivity.launchSubject(activity, "ngo", isByName, yearKey);
    }

    private void onMuiClicked(View view) {
        CateActivity.launchSubject(activity, "mui", isByName, yearKey);
    }

    private void onThanClicked(View view) {
        CateActivity.launchSubject(activity, "than", isByName, yearKey);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // getString keeps "" when KEY_YEAR is absent, and getBoolean returns false when
            // KEY_BY_NAME is absent. This is why a year-only instance is not by name and a by-name
            // instance has no year.
            yearKey = getArguments().getString(KEY_YEAR, yearKey);
            isByName = getArguments().getBoolean(KEY_BY_NAME);
        }
        // This must follow the argument reads, because setupClicks picks the title from yearKey.
        // It also needs the views bound in onCreateView.
        setupClicks();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each id looked up here must exist in fragment_home, or the listener setup in setupClicks
        // throws on a null view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        titleView = view.findViewById(R.id.title);
        tyView = view.findViewById(R.id.view_ty);
        suuView = view.findViewById(R.id.view_suu);
        danView = view.findViewById(R.id.view_dan);
        maoView = view.findViewById(R.id.view_mao);
        thinView = view.findViewById(R.id.view_thin);
        tiView = view.findViewById(R.id.view_ti);
        ngoView = view.findViewById(R.id.view_ngo);
        muiView = view.findViewById(R.id.view_mui);
        thanView = view.findViewById(R.id.view_than);
        dauView = view.findViewById(R.id.view_dau);
        tuatView = view.findViewById(R.id.view_tuat);
        hoiView = view.findViewById(R.id.view_hoi);

        // The ad banner fills fr_ads using the baner string resource.
        adsBanner = new BannerAdView(activity, view.findViewById(R.id.fr_ads), getString(R.string.baner));
        return view;
    }

    private BannerAdView adsBanner;
}
