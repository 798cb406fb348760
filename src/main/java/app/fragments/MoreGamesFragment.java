/*
 * Shows a three-column grid of other apps with a back button, and opens a chosen app if it is
 * installed or its store page if it is not. onCreateView inflates the layout and wires the grid
 * and the back button. onActivityCreated then attaches the adapter and fills the shared games
 * list. loadGames reads the list as JSON from the repository, falls back to a built-in list when
 * nothing is stored, and removes this app's own entry before notifying the adapter.
 */
package app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.newlife.tuvi.R;

import app.adapter.PhotoRecyclerAdapter;
import app.model.Photo;
import app.utils.AppUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MoreGamesFragment extends BaseFragment {

    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;

    private PhotoRecyclerAdapter adapter;
    /**
     * Shared with the adapter and refilled in place by loadGames, so a notify is enough to redraw
     * the grid.
     */
    private ArrayList<Photo> games = new ArrayList<>();

    private void setupGamesAdapter() {
        adapter = new PhotoRecyclerAdapter(activity, games, this::openMoreApp);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.listMovieHits);
        // Three columns per row.
        layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);
        // The back button is wired here because onCreateView inflates the layout itself and calls
        // no superclass setup.
        view.findViewById(R.id.back).setOnClickListener(this::onBackClick);
    }

    /**
     * Uses the entry's id both to check whether the app is installed and to open it, or to open
     * its store page when it is not.
     */
    private void openMoreApp(Photo photo) {
        if (AppUtils.isAppInstalled(activity, photo.getPhotoId())) {
            AppUtils.openApp(activity, photo.getPhotoId());
        } else {
            AppUtils.openStore(activity, photo.getPhotoId());
        }
    }

    private void onBackClick(View view) {
        activity.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_more_game directly without calling the superclass's onCreateView, so
        // initViews must wire every view this screen uses.
        View mainView = inflater.inflate(R.layout.fragment_more_game, container, false);
        initViews(mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before loadGames, which notifies it.
        setupGamesAdapter();
        loadGames();
    }

    private void loadGames() {

        try {
            // Cleared first so a repeated load replaces the list instead of appending to it.
            games.clear();
            String moreAppsJson = repository.getString("KEY_MORE_GAME", "");

            // Fall back to the built-in list when nothing is stored
            if (TextUtils.isEmpty(moreAppsJson)) {
                moreAppsJson = "[{\"name\":\"Horoscope - Tử vi 12 chòm sao\",\"id\":\"com.lifestyle.horoscope\",\"image\":\"https://lh3.googleusercontent.com/v0IfRL4zj8Tq2cbKrs-SagXWGhPaGckD9hcLiyoGbWvEbCUx5uyEn4IoaOKXd7-w_Q=w300-rw\"},{\"name\":\"Lịch Vạn Niên - Xem ngày 2019\",\"id\":\"com.lifestyle.lichvannien\",\"image\":\"https://lh3.googleusercontent.com/MFXjdAJDlcYtncAkXpw4kHcziVwun9IaSsGzPT3bVPDGDBvUc1TFixuZyYqh_e6LzuIX=w300-rw\"},{\"name\":\"Tử vi 2018 - Trọn đời - Chuyên sâu\",\"id\":\"com.lifestyle.tuvi\",\"image\":\"https://lh3.googleusercontent.com/ke9PyKwGs8GiEfEpQ0EnqMTCdf_7A93NhQnVebbf619UVOBcKvk9dFODjcRCVz58gTeL=w300-rw\"},{\"name\":\"Văn Khấn - Văn Cúng Lễ\",\"id\":\"com.lifestyle.vankhan\",\"image\":\"https://lh3.googleusercontent.com/SIntujye8LHXGxg5qyBtM8ei9NIMk3LcZQwh0AQnQCojuITHNRbuq0eIZY7LIPmkaByc=s360-rw\"},{\"name\":\"Xông đất - Xuất hành 2019\",\"id\":\"com.lifestyle.xongdat\",\"image\":\"https://lh3.googleusercontent.com/BPJ8Ohd2dEg4k69kt7qEHWdUA9N6vQmV5FkeMCWshf_ddZk4nS3nse-nsFIdVJVHkAfh=s360-rw\"},{\"name\":\"Học Phát Âm Tiếng Anh chuẩn\",\"id\":\"com.learnenglish.pronounce\",\"image\":\"https://lh3.googleusercontent.com/XV6xPcXKUnjtWeNpfLHVoCahKBqMGH_y-IYk7JyYeCNacb-h_m57CndN7jKrpFc5daw=s360-rw\"}]";
            }
            // The anonymous TypeToken keeps the generic List<Photo> type at run time, so Gson
            // builds Photo objects.
            Type type = new TypeToken<List<Photo>>() {
            }.getType();

            List<Photo> moreApps = new Gson().fromJson(moreAppsJson, type);
            String currentAppId = AppUtils.getAppId(activity);
            // Leave this app itself out of the list
            for (Photo app : moreApps
            ) {
                if (currentAppId.equalsIgnoreCase(app.getPhotoId())) {
                    moreApps.remove(app);
                    // Only the first match is removed. The break must follow remove, because the
                    // for-each iterator would throw ConcurrentModificationException on its next
                    // step over the changed list.
                    break;
                }
            }

            games.addAll(moreApps);

            // No section is hidden when the list ends up empty; the grid simply shows no items.
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            // Parse or lookup failures are printed and otherwise ignored, so the screen stays
            // open.
            ex.printStackTrace();
        }

    }

    public static MoreGamesFragment newInstance() {
        return new MoreGamesFragment();
    }
}
