/*
 * Lists articles fetched over the network for one content type, under a title and a back button.
 * newInstance stores the type, and onCreateView reads it back, binds the views and sets the title.
 * onActivityCreated then attaches the adapter and starts the request, whose result either replaces
 * the list or shows a toast. The type code drives two separate if-chains, one for the API call and
 * one for the title, so the two must be changed together.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.newlife.tuvi.R;
import com.newlife.tuvi.activities.DetailReviewActivity;
import com.newlife.tuvi.app.ApplicationApp;

import app.adapter.BlogRecyclerAdapter;
import app.network.ApiCall;
import app.network.ApiError;
import app.network.ApiService;
import app.feature.BannerAdView;
import app.model.Article;
import app.model.ArticlesResponse;
import app.utils.ToastUtils;

import java.util.ArrayList;

import retrofit2.Call;

public class TuviListFragment extends BaseFragment
{
    protected LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    // Content type code; selects both the API source and the title
    private int type = 8;
    private static final String KEY_TYPE = "KEY_TYPE";
    /**
     * Shared with the adapter; showItems refills it in place.
     */
    private ArrayList<Article> items = new ArrayList<>();
    private BlogRecyclerAdapter adapter;
    private View loadingView;
    private TextView titleText;

    /**
     * Maps the type to a request. For example, 21 gives getFengShui, while an unlisted code such
     * as 11 falls through to getDaily, the same as 8.
     */
    private Call<ArticlesResponse> selectSource(ApiService api)
    {
        Call<ArticlesResponse> call;

        if (type == 8) {
            call = api.getDaily();
        }
        else if (type == 9) {
            call = api.getWeekly();
        }
        else if (type == 10) {
            call = api.getBlog();
        }
        else if (type == 21) {
            call = api.getFengShui();
        }
        else if (type == 22) {
            call = api.getDestiny();
        }
        else if (type == 20) {
            call = api.getNews();
        }
        else if (type == 23) {
            call = api.getStories();
        }
        else {
            call = api.getDaily();
        }

        return call;
    }

    private void setupList()
    {
        adapter = new BlogRecyclerAdapter(activity, items, this::openDetail);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * There is no else branch, so an unlisted type keeps the layout's own title text even though
     * it loads the daily list.
     */
    private void updateTitle()
    {
        if (type == 8)
        {
            titleText.setText(R.string.tuvi_daily);
        }
        else if (type == 9)
        {
            titleText.setText(R.string.tuvi_week);
        }
        else if (type == 10)
        {
            titleText.setText(R.string.blog_tuvi);
        }
        else if (type == 21)
        {
            titleText.setText(R.string.phongthuy);
        }
        else if (type == 22)
        {
            titleText.setText(R.string.van_menh);
        }
        else if (type == 20)
        {
            titleText.setText(R.string.diem_bao);
        }
        else if (type == 23)
        {
            titleText.setText(R.string.truyen_hay);
        }
    }

    private void bindViews(View view)
    {
        // fragment_tuvi_daily_week must provide listMovieHits, loading, title_text and back.
        recyclerView = view.findViewById(R.id.listMovieHits);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        loadingView = view.findViewById(R.id.loading);
        titleText = view.findViewById(R.id.title_text);
        updateTitle();

        View backButton = view.findViewById(R.id.back);
        backButton.setOnClickListener(this::goBack);
    }

    private void openDetail(Article article)
    {
        DetailReviewActivity.launchReview(activity, article);
    }

    private void goBack(View view)
    {
        activity.onBackPressed();
    }

    /**
     * On success the articles' data replaces the list; otherwise a network-error toast is shown.
     * The loading view is hidden either way.
     */
    private void handleResult(ArticlesResponse response)
    {
        if (response.isSuccess()) {
            showItems(response.getArticles().getData());
        }
        else {
            ToastUtils.showToast(activity, R.string.error_network2);
        }

        loadingView.setVisibility(View.GONE);
    }

    /**
     * A failed call hides the loading view and shows the same network-error toast as an
     * unsuccessful response.
     */
    private void handleError(ApiError error)
    {
        loadingView.setVisibility(View.GONE);
        ToastUtils.showToast(activity, R.string.error_network2);
    }

    private void loadData()
    {
        ApiCall<ArticlesResponse> call = new ApiCall<>();
        ApiService api = ApplicationApp.getInstance().getApiService();
        // selectSource picks the request, and ApiCall routes its outcome to handleResult or
        // handleError.
        call.execute(selectSource(api), this::handleResult, this::handleError);
    }

    private void showItems(ArrayList<Article> list)
    {
        loadingView.setVisibility(View.GONE);
        // Clearing before adding keeps a repeated load from duplicating rows.
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * The type is kept in the arguments, so a fragment the system recreates loads the same list;
     * without them it defaults to 8.
     */
    public static TuviListFragment newInstance(int type)
    {
        TuviListFragment fragment = new TuviListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_TYPE, type);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // setupList must run first, because showItems notifies the adapter it creates.
        setupList();
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates its own layout against the container with attachToRoot false, instead of going
        // through the parent's getLayoutId path.
        View view = inflater.inflate(R.layout.fragment_tuvi_daily_week, container, false);
        // The type is read before bindViews because updateTitle depends on it. getArguments must
        // not be null, and the field's 8 is used when the key is missing.
        type = getArguments().getInt(KEY_TYPE, type);
        bindViews(view);

        ViewGroup adsLayout = view.findViewById(R.id.fr_ads);
        // The banner is placed in fr_ads without being kept.
        new BannerAdView(activity, adsLayout, getString(R.string.banercate));
        return view;
    }
}
