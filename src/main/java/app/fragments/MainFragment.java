/*
 * Builds the home screen: shortcut buttons that each launch a category or tool screen, share and
 * rate actions, a banner ad, and a three-column grid of other apps. onCreateView binds every
 * button to its handler and calls initViews, which creates the RecyclerView and its grid layout.
 * onActivityCreated then attaches the adapter and fills the shared games list. loadMoreGames reads
 * the app list as JSON from the repository or from a built-in default, drops this app's own entry,
 * shows or hides the list section, and scrolls back to the top shortly afterwards.
 */
package app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.newlife.tuvi.R;
import com.newlife.tuvi.activities.CateActivity;
import com.newlife.tuvi.activities.CateToobarActivity;

import app.adapter.PhotoRecyclerAdapter;
import app.feature.BannerAdView;
import app.model.Photo;
import app.utils.AppUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {
    private View txtTv2019, txtVanKhan, txtBoiChiTay, txtHoangDao, txtNotRuoi, txtGieoQue, txtTronDoi, txtTv2020;
    private View searchButton;
    private View shareButton;
    private View policyButton;
    private View rateButton;
    private View blogButton;
    private View dailyButton, weekButton, omenButton, fengShuiButton, fateButton, storyButton;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private View moreAppTitle;

    private BannerAdView adBanner;
    private PhotoRecyclerAdapter adapter;
    /**
     * Backing list shared with the adapter. loadMoreGames clears and refills it in place, so the
     * adapter keeps the same list object and only needs to be notified.
     */
    private ArrayList<Photo> games = new ArrayList<>();
    private NestedScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        txtTv2019 = view.findViewById(R.id.txt_tv_2019);
        txtTv2020 = view.findViewById(R.id.txt_tv_2020);
        txtVanKhan = view.findViewById(R.id.txt_van_khan);
        txtHoangDao = view.findViewById(R.id.txt_tv_hoang_dao);
        txtBoiChiTay = view.findViewById(R.id.txt_boi_chi_tay);
        txtNotRuoi = view.findViewById(R.id.txt_xem_not_ruoi);
        txtGieoQue = view.findViewById(R.id.txt_gieo_que);
        txtTronDoi = view.findViewById(R.id.txt_tv_tron_doi);
        blogButton = view.findViewById(R.id.txt_blog);
        rateButton = view.findViewById(R.id.txt_rate);
        shareButton = view.findViewById(R.id.txt_share);
        policyButton = view.findViewById(R.id.txt_policy);
        dailyButton = view.findViewById(R.id.tuvi_daily);
        weekButton = view.findViewById(R.id.tuvi_week);
        omenButton = view.findViewById(R.id.diem_bao);
        fengShuiButton = view.findViewById(R.id.tuvi_phongthuy);
        fateButton = view.findViewById(R.id.tuvi_vanmenh);
        storyButton = view.findViewById(R.id.truyen_hay);

        shareButton.setOnClickListener(this::onShareClick);
        rateButton.setOnClickListener(this::onRateClick);


        searchButton = view.findViewById(R.id.tracuu);
        adBanner = new BannerAdView(view);
        searchButton.setOnClickListener(this::onSearchClick);
        txtTv2020.setOnClickListener(this::onTv2020Click);
        txtTv2019.setOnClickListener(this::onTv2019Click);
        txtTronDoi.setOnClickListener(this::onTronDoiClick);
        txtNotRuoi.setOnClickListener(this::onNotRuoiClick);

        txtGieoQue.setOnClickListener(this::onGieoQueClick);
        txtBoiChiTay.setOnClickListener(this::onBoiChiTayClick);
        txtHoangDao.setOnClickListener(this::onHoangDaoClick);
        txtVanKhan.setOnClickListener(this::onVanKhanClick);

        blogButton.setOnClickListener(this::onBlogClick);
        weekButton.setOnClickListener(this::onWeekClick);
        dailyButton.setOnClickListener(this::onDailyClick);
        omenButton.setOnClickListener(this::onOmenClick);
        fateButton.setOnClickListener(this::onFateClick);
        fengShuiButton.setOnClickListener(this::onFengShuiClick);
        storyButton.setOnClickListener(this::onStoryClick);

        // initViews has to run here so that recyclerView and moreAppTitle exist before
        // onActivityCreated and loadMoreGames use them.
        initViews(view);

        // Kept for scrollToTop, which loadMoreGames schedules after filling the grid.
        scrollView = view.findViewById(R.id.scroll_view);

        return view;
    }

    /**
     * The buttons that open CateActivity by type differ only in the fixed code they pass: 20 here,
     * 22, 21 and 23 for fate, feng shui and story, and 10, 9 and 8 for blog, week and daily.
     */
    private void onOmenClick(View view) {
        CateActivity.launchByType(activity, 20);
    }

    private void onFateClick(View view) {
        CateActivity.launchByType(activity, 22);
    }

    private void onFengShuiClick(View view) {
        CateActivity.launchByType(activity, 21);
    }

    private void onStoryClick(View view) {
        CateActivity.launchByType(activity, 23);
    }

    private void onSearchClick(View view) {
        CateActivity.launchHome(activity);
    }

    /**
     * The four text shortcuts below go through small open helpers, and each helper starts one
     * CateToobarActivity screen.
     */
    private void onTv2020Click(View view) {
        openTv2020Toolbar();
    }

    private void onTv2019Click(View view) {
        openTv2019Toolbar();
    }

    private void onTronDoiClick(View view) {
        openTronDoiToolbar();
    }

    private void onNotRuoiClick(View view) {
        openNotRuoiToolbar();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before loadMoreGames, which notifies it.
        setupGamesAdapter();

        // Runs once each time the activity is created and fills the grid from stored or built-in
        // data.
        loadMoreGames();
    }

    private void onGieoQueClick(View view) {
        CateToobarActivity.launchGieoQue(activity);
    }

    private void onBoiChiTayClick(View view) {
        CateToobarActivity.launchBoiChiTay(activity);
    }

    private void onHoangDaoClick(View view) {
        CateToobarActivity.launchHoangDao(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }


    private void loadMoreGames() {

        try {
            // Cleared first so a repeated call replaces the list instead of appending duplicates.
            games.clear();
            // The empty default lets a missing key fall through to the built-in list below.
            String moreAppsJson = repository.getString("KEY_MORE_GAME", "");

            // Fall back to the built-in list when nothing is stored
            if (TextUtils.isEmpty(moreAppsJson)) {
                moreAppsJson = "[{\"name\":\"Horoscope - Tử vi 12 chòm sao\",\"id\":\"com.lifestyle.horoscope\",\"image\":\"https://lh3.googleusercontent.com/v0IfRL4zj8Tq2cbKrs-SagXWGhPaGckD9hcLiyoGbWvEbCUx5uyEn4IoaOKXd7-w_Q=w300-rw\"},{\"name\":\"Lịch Vạn Niên - Xem ngày 2019\",\"id\":\"com.lifestyle.lichvannien\",\"image\":\"https://lh3.googleusercontent.com/MFXjdAJDlcYtncAkXpw4kHcziVwun9IaSsGzPT3bVPDGDBvUc1TFixuZyYqh_e6LzuIX=w300-rw\"},{\"name\":\"Tử vi 2018 - Trọn đời - Chuyên sâu\",\"id\":\"com.lifestyle.tuvi\",\"image\":\"https://lh3.googleusercontent.com/ke9PyKwGs8GiEfEpQ0EnqMTCdf_7A93NhQnVebbf619UVOBcKvk9dFODjcRCVz58gTeL=w300-rw\"},{\"name\":\"Văn Khấn - Văn Cúng Lễ\",\"id\":\"com.lifestyle.vankhan\",\"image\":\"https://lh3.googleusercontent.com/SIntujye8LHXGxg5qyBtM8ei9NIMk3LcZQwh0AQnQCojuITHNRbuq0eIZY7LIPmkaByc=s360-rw\"},{\"name\":\"Xông đất - Xuất hành 2019\",\"id\":\"com.lifestyle.xongdat\",\"image\":\"https://lh3.googleusercontent.com/BPJ8Ohd2dEg4k69kt7qEHWdUA9N6vQmV5FkeMCWshf_ddZk4nS3nse-nsFIdVJVHkAfh=s360-rw\"},{\"name\":\"Học Phát Âm Tiếng Anh chuẩn\",\"id\":\"com.learnenglish.pronounce\",\"image\":\"https://lh3.googleusercontent.com/XV6xPcXKUnjtWeNpfLHVoCahKBqMGH_y-IYk7JyYeCNacb-h_m57CndN7jKrpFc5daw=s360-rw\"}]";
            }
            // The anonymous TypeToken keeps the generic List<Photo> type at run time, so Gson
            // builds Photo objects and not plain maps.
            Type type = new TypeToken<List<Photo>>() {
            }.getType();

            List<Photo> moreApps = new Gson().fromJson(moreAppsJson, type);
            String currentAppId = AppUtils.getAppId(activity);
            // Leave this app itself out of the list
            for (Photo app : moreApps
            ) {
                if (currentAppId.equalsIgnoreCase(app.getPhotoId())) {
                    moreApps.remove(app);
                    // Only the first matching entry is removed. The loop must stop right after
                    // remove, because the for-each iterator would throw
                    // ConcurrentModificationException on its next step over the changed list.
                    break;
                }
            }

            games.addAll(moreApps);

            adapter.notifyDataSetChanged();
            // With no other apps left, for example a stored list holding only this app, both the
            // title and the grid are hidden; otherwise both are shown again.
            if (games.size() == 0) {
                moreAppTitle.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                moreAppTitle.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            try {
                // Posting with a 100 ms delay runs scrollToTop after this method has returned and
                // the notified grid has had a chance to lay out.
                handler.postDelayed(() -> scrollToTop(), 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    private void openNotRuoiToolbar() {
        CateToobarActivity.launchNotRuoi(activity);
    }

    private void openTronDoiToolbar() {
        CateToobarActivity.launchTronDoi(activity);
    }

    private void openTv2020Toolbar() {
        CateToobarActivity.launchTv2020(activity);
    }

    private void openTv2019Toolbar() {
        CateToobarActivity.launchTv2019(activity);
    }

    /**
     * The adapter gets the shared games list and openMoreApp as its click handler. recyclerView
     * must already be set by initViews.
     */
    private void setupGamesAdapter() {
        adapter = new PhotoRecyclerAdapter(activity, games, this::openMoreApp);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.reclyeview);
        // Three columns per row.
        layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);
        moreAppTitle = view.findViewById(R.id.title_moreapp);
    }

    /**
     * Uses the id from the JSON entry both to check whether the app is installed and to open it,
     * or to open its store page when it is not.
     */
    private void openMoreApp(Photo photo) {
        if (AppUtils.isAppInstalled(activity, photo.getPhotoId())) {
            AppUtils.openApp(activity, photo.getPhotoId());
        } else {
            AppUtils.openStore(activity, photo.getPhotoId());
        }
    }

    private void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }

    /**
     * Sharing is delegated to the host activity's shareText.
     */
    private void onShareClick(View view) {
        activity.shareText();
    }

    private void onRateClick(View view) {
        AppUtils.rateApp(activity);
    }

    private void onVanKhanClick(View view) {
        CateActivity.launchVanKhan(activity);
    }

    private void onBlogClick(View view) {
        CateActivity.launchByType(activity, 10);
    }

    private void onWeekClick(View view) {
        CateActivity.launchByType(activity, 9);
    }

    private void onDailyClick(View view) {
        CateActivity.launchByType(activity, 8);
    }
}
