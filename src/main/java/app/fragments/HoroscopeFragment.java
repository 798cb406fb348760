/*
 * Shows twelve sign entries; each one opens a bundled HTML page through AppUtils.openPage. Each
 * page URL is assetBaseUrl followed by a fixed file name. onCreateView binds the views, and
 * onActivityCreated then attaches the handlers. The fragment takes no arguments, so newInstance
 * only constructs it.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.newlife.tuvi.R;

import app.feature.BannerAdView;
import app.utils.AppUtils;

public class HoroscopeFragment extends BaseFragment {
    private TextView titleView;

    private View bachDuongView;
    private View kimNguuView;
    private View songTuView;
    private View cuGiaiView;
    private View suTuView;
    private View xuNuView;
    private View thienBinhView;
    private View hopCapView;
    private View nhanMaView;
    private View maKetView;
    private View baoBinhView;
    private View songNguView;

    String assetBaseUrl = "file:///android_asset/horo/";

    /**
     * Opens the maket page; like the other handlers, it ignores the clicked view.
     */
    private void onMaKetClicked(View view) {
        String url = assetBaseUrl + "maket.html";
        AppUtils.openPage(activity, url);
    }

    /**
     * No arguments are stored, since nothing here depends on a mode.
     */
    public static HoroscopeFragment newInstance() {
        HoroscopeFragment fragment = new HoroscopeFragment();
        return fragment;
    }
    /**
     * Each view opens the page whose name matches its id, with one exception: view_hop_cap is
     * wired to onThanNongClicked and so opens thannong.html.
     */
    private void setupClicks() {
        bachDuongView.setOnClickListener(view -> {
            onBachDuongClicked(view);
        });
        kimNguuView.setOnClickListener(view -> {
            onKimNguuClicked(view);
        });
        songTuView.setOnClickListener(view -> {
            onSongTuClicked(view);
        });
        cuGiaiView.setOnClickListener(view -> {
            onCuGiaiClicked(view);
        });
        suTuView.setOnClickListener(view -> {
            onSuTuClicked(view);
        });
        xuNuView.setOnClickListener(view -> {
            onXuNuClicked(view);
        });
        thienBinhView.setOnClickListener(view -> {
            onThienBinhClicked(view);
        });
        hopCapView.setOnClickListener(view -> {
            onThanNongClicked(view);
        });
        nhanMaView.setOnClickListener(view -> {
            onNhanMaClicked(view);
        });
        maKetView.setOnClickListener(view -> {
            onMaKetClicked(view);
        });
        baoBinhView.setOnClickListener(view -> {
            onBaoBinhClicked(view);
        });
        songNguView.setOnClickListener(view -> {
            onSongNguClicked(view);
        });
    }


    /**
     * The file name must match an asset under horo/, because the path is not checked before
     * openPage.
     */
    private void onBachDuongClicked(View view) {
        String url = assetBaseUrl + "bachduong.html";
        AppUtils.openPage(activity, url);
    }

    private void onKimNguuClicked(View view) {
        String url = assetBaseUrl + "kimnguu.html";
        AppUtils.openPage(activity, url);
    }
    private void onBaoBinhClicked(View view) {
        String url = assetBaseUrl + "baobinh.html";
        AppUtils.openPage(activity, url);
    }

    private void onSongNguClicked(View view) {
        String url = assetBaseUrl + "songngu.html";
        AppUtils.openPage(activity, url);
    }

    private void onSongTuClicked(View view) {
        String url = assetBaseUrl + "songtu.html";
        AppUtils.openPage(activity, url);
    }
    private void onCuGiaiClicked(View view) {
        String url = assetBaseUrl + "cugiai.html";
        AppUtils.openPage(activity, url);
    }
    private void onSuTuClicked(View view) {
        String url = assetBaseUrl + "sutu.html";
        AppUtils.openPage(activity, url);
    }

    private void onXuNuClicked(View view) {
        String url = assetBaseUrl + "xunu.html";
        AppUtils.openPage(activity, url);
    }

    private void onThienBinhClicked(View view) {
        String url = assetBaseUrl + "thienbinh.html";
        AppUtils.openPage(activity, url);
    }


    /**
     * This is the handler reached from view_hop_cap.
     */
    private void onThanNongClicked(View view) {
        String url = assetBaseUrl + "thannong.html";
        AppUtils.openPage(activity, url);
    }

    private void onNhanMaClicked(View view) {
        String url = assetBaseUrl + "nhanma.html";
        AppUtils.openPage(activity, url);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_horo;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so every view field used by setupClicks is already bound.
        setupClicks();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each id below must exist in fragment_horo, or setupClicks throws on a null view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        titleView = view.findViewById(R.id.title);
        bachDuongView = view.findViewById(R.id.view_bach_duong);
        kimNguuView = view.findViewById(R.id.view_kim_nguu);
        songTuView = view.findViewById(R.id.view_song_tu);
        cuGiaiView = view.findViewById(R.id.view_cu_giai);
        suTuView = view.findViewById(R.id.view_su_tu);
        xuNuView = view.findViewById(R.id.view_xu_nu);
        thienBinhView = view.findViewById(R.id.view_thien_binh);
        hopCapView = view.findViewById(R.id.view_hop_cap);
        nhanMaView = view.findViewById(R.id.view_nhan_ma);
        maKetView = view.findViewById(R.id.view_ma_ket);
        baoBinhView = view.findViewById(R.id.view_bao_binh);
        songNguView = view.findViewById(R.id.view_song_ngu);
        // The banner uses the same baner string as HomeFragment.
        adsBanner = new BannerAdView(activity, view.findViewById(R.id.fr_ads), getString(R.string.baner));
        return view;
    }

    private BannerAdView adsBanner;
}
