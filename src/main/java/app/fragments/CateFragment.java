/*
 * Shows the readings for one name, and optionally one year, taken from a bundled JSON asset under
 * a collapsing header whose title fades in as the app bar collapses. newInstance stores the name,
 * the by-name flag and the year in the arguments. onCreateView wires the toolbar, header and
 * banner. onActivityCreated reads the arguments back, builds the adapter in bindData and calls
 * onRefresh, which parses the asset and keeps only the matching entries. A pull-to-refresh repeats
 * the parse.
 */
package app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newlife.tuvi.R;

import app.adapter.TuviRecyclerAdapter;
import app.feature.BannerAdView;
import app.model.TuviInfo;
import app.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CateFragment extends BaseListFragment implements AppBarLayout.OnOffsetChangedListener
{
    private Toolbar toolbar;
    private TextView nameText;
    private TextView titleView;
    private ImageView symbolImage;
    private View headerView;
    /**
     * Shared with the adapter; loadData refills this same list so that notifyDataSetChanged shows
     * the new rows.
     */
    private ArrayList<TuviInfo> items = new ArrayList<>();
    private TuviRecyclerAdapter adapter;
    /**
     * Last applied title state, so the fade runs once per crossing of the threshold rather than on
     * every scroll step.
     */
    private boolean isCollapsed = false;
    private boolean isByName = false;
    private String name;
    private static final String KEY_NAME = "KEY_NAME";
    private static final String KEY_BY_NAME = "KEY_BY_NAME";
    private static final String KEY_YEAR = "KEY_YEAR";
    /**
     * Kept when the arguments carry no year, because newInstance skips empty years.
     */
    private String year = "2022";
    private AppBarLayout appBar;
    private BannerAdView adBanner;

    // Fades the toolbar title in once the app bar is almost collapsed, and out again otherwise
    private void updateTitleVisibility(float slideOffset)
    {
        // For example, at 0.95 with isCollapsed false the title fades in and the flag flips. A
        // later call at 0.97 returns early, and a drop to 0.5 fades the title back out.
        boolean collapsed = false;
        int visible = View.VISIBLE;

        // 0.9 is a fraction of the app bar's total scroll range, as computed in onOffsetChanged.
        if (slideOffset >= 0.9) {
            collapsed = true;

            if (isCollapsed) {
                return;
            }
        }
        else {
            visible = View.INVISIBLE;

            if (!isCollapsed) {
                return;
            }
        }

        if (isCollapsed != collapsed) {
            fadeView(titleView, 200, visible);
            isCollapsed = collapsed;
        }
    }

    /**
     * Attaches a new adapter over items, which stay empty until loadData fills them, then sets the
     * header text. By-name mode uses tuvi_trondoi_byname; otherwise tuvi_tuoi is used. Both
     * replace the "#name" placeholder with the display form of name.
     */
    private void bindData()
    {
        adapter = new TuviRecyclerAdapter(activity, items, ItemClickSingleton.INSTANCE);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        String displayName;

        if (isByName) {
            displayName = getString(R.string.tuvi_trondoi_byname).replace("#name", AppUtils.getDisplayName(name));
        }
        else {
            displayName = getString(R.string.tuvi_tuoi).replace("#name", AppUtils.getDisplayName(name));

            // This is a substring test, so any year text containing "2021" swaps the whole title
            // for tuvi_ly, which carries no name.
            if (!TextUtils.isEmpty(year) && year.contains("2021")) {
                displayName = getString(R.string.tuvi_ly);
            }
        }

        nameText.setText(displayName);
        titleView.setText(displayName);
        symbolImage.setImageResource(AppUtils.getSymbolResId(name));
    }

    /**
     * Reads and parses data.txt on every call and keeps the entries whose name equals this
     * fragment's name, ignoring case. Each kept entry is tagged with the year and the by-name flag
     * before the adapter is told to redraw.
     */
    private void loadData()
    {
        String jsonData = AppUtils.readAsset(activity, "data.txt");

        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<TuviInfo>>() {}.getType();
            List<TuviInfo> infoList = gson.fromJson(jsonData, type);
            // Cleared before filtering so that a repeated refresh does not duplicate rows.
            items.clear();

            for (TuviInfo info : infoList) {
                if (info.getName().equalsIgnoreCase(name)) {
                    info.setLuna(year);
                    info.setFull(isByName);
                    items.add(info);
                }
            }

            // Reveals the list and stops the pull-to-refresh spinner only after a parse succeeds.
            // On any exception, the catch below just prints the trace and leaves both as they
            // were.
            showContent(true);
            adapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(false);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * create new instance of fragment, its values kept in the arguments so that a fragment the
     * system recreates shows the same list
     */
    public static CateFragment newInstance(String name, boolean isByName, String year)
    {
        CateFragment fragment = new CateFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(KEY_BY_NAME, isByName);
        arguments.putString(KEY_NAME, name);

        // An empty or null year is not stored, so onActivityCreated falls back to the field
        // default.
        if (!TextUtils.isEmpty(year)) {
            arguments.putString(KEY_YEAR, year);
        }

        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * fade the view with param from start to end
     *
     * @param view to apply animation
     * @param duration animation duration
     * @param visible the view is visible or invisible
     */
    public static void fadeView(View view, long duration, int visible)
    {
        AlphaAnimation animation;

        if (visible == View.VISIBLE) {
            animation = new AlphaAnimation(0.0f, 1.0f);
        }
        else {
            animation = new AlphaAnimation(1.0f, 0.0f);
        }

        animation.setDuration(duration);
        // Keeps the final alpha after the animation ends; without it the view would return to its
        // untransformed look.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset)
    {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // The offset runs from 0 when expanded to minus the range when collapsed. For example, a
        // range of 300 and an offset of -270 give 0.9, which fades the title in and leaves the
        // header at alpha 0.1.
        float slideOffset = (float) Math.abs(offset) / totalScrollRange;
        updateTitleVisibility(slideOffset);
        headerView.setAlpha(1 - slideOffset);
    }

    @Override
    public void onRefresh()
    {
        // The super call only logs; the reload is done by loadData.
        super.onRefresh();
        loadData();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_cate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // getArguments must not be null, so the fragment has to come from newInstance. bindData
        // runs before onRefresh because loadData notifies the adapter that bindData creates.
        isByName = getArguments().getBoolean(KEY_BY_NAME);
        name = getArguments().getString(KEY_NAME);
        // The default is returned only when the key is absent, which keeps the field's year.
        year = getArguments().getString(KEY_YEAR, year);
        bindData();
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The super call inflates fragment_cate and binds the list, progress, error and swipe
        // views, so this layout must contain those ids as well as the ones below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        appBar = view.findViewById(R.id.app_bar_layout);
        nameText = view.findViewById(R.id.name);
        symbolImage = view.findViewById(R.id.image);
        toolbar = view.findViewById(R.id.toolbar);
        // This toolbar replaces the activity's action bar. Its built-in title is hidden because
        // titleView shows the title through the fade instead.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        appBar.addOnOffsetChangedListener(this);

        headerView = view.findViewById(R.id.header_content_view);
        titleView = view.findViewById(R.id.text_title);

        ViewGroup adsLayout = view.findViewById(R.id.fr_ads);
        // The banner is placed in the fr_ads container using the banercate string resource.
        adBanner = new BannerAdView(activity, adsLayout, getString(R.string.banercate));
        return view;
    }
}
