/*
 * Shows one article fetched by slug. The Article in the arguments supplies the slug and a
 * provisional title. loadReviews requests the detail, and showReviewContent fills the local
 * tuvi.html template into the WebView and lists related articles through BlogRecyclerAdapter. Taps
 * on a list item or on an article link in the page open DetailReviewActivity. The adapter is set
 * before the request is sent, and a missing detail or a failed load toasts an error and closes the
 * activity.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.newlife.tuvi.R;
import com.newlife.tuvi.activities.DetailReviewActivity;
import com.newlife.tuvi.app.ApplicationApp;

import app.adapter.BlogRecyclerAdapter;
import app.feature.BannerAdView;
import app.model.Article;
import app.model.ArticleDetail;
import app.network.ApiCall;
import app.network.ApiError;
import app.review.ReviewResponse;
import app.utils.AppUtils;
import app.utils.ToastUtils;

import java.util.ArrayList;

public class ReviewDetailFragment extends BaseFragment {
    private Article reviewData;
    private static final String KEY_ARTICLE = "KEY_ARTICLE";
    private RecyclerView recyclerView;
    /**
     * The adapter is handed this same list, so showReviewContent refills it in place and only
     * needs to notify.
     */
    private ArrayList<Article> reviews = new ArrayList<>();
    private BlogRecyclerAdapter reviewAdapter;
    protected LinearLayoutManager layoutManager;
    private WebView webView;
    private View loadingView;
    private TextView titleView;
    /**
     * reviewData is read from the arguments that newInstance sets before initViews calls this, so
     * a fragment the system recreates shows the same article.
     */
    private void showTitle() {
        titleView.setText(reviewData.getTitle());
    }
    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycle);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        webView = view.findViewById(R.id.webview);
        loadingView = view.findViewById(R.id.loading);
        View buttonView = view.findViewById(R.id.back);
        titleView = view.findViewById(R.id.title_text);
        buttonView.setOnClickListener(v -> onBackClicked(v));
        showTitle();
        // Returning true for every URL keeps the WebView from navigating at all. openReviewUrl
        // acts only on article links, so other taps do nothing.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openReviewUrl(url);
                return true;
            }
        });
        adsBanner = new BannerAdView(view);
    }

    private void setupAdapter() {
        // A tapped related item opens in its own DetailReviewActivity rather than replacing this
        // page.
        reviewAdapter = new BlogRecyclerAdapter(activity, reviews, article -> {
            openReview(article);
        });
        recyclerView.setAdapter(reviewAdapter);
        reviewAdapter.notifyDataSetChanged();
    }

    /**
     * A reply with no detail counts as a failure: the user sees a toast and the activity finishes.
     */
    private void onReviewsLoaded(ReviewResponse response) {
        if (response.getDetail() != null) {
            showReviewContent(response.getDetail());
        } else {
            ToastUtils.showToast(activity, R.string.error_network2);
            activity.finish();
        }
        loadingView.setVisibility(View.GONE);
    }

    private void onLoadFailed(ApiError error) {
        loadingView.setVisibility(View.GONE);
        ToastUtils.showToast(activity, R.string.error_network2);
        activity.finish();
    }

    private void refreshAdapter() {
        reviewAdapter.notifyDataSetChanged();
    }

    private void loadReviews() {
        ApiCall<ReviewResponse> call = new ApiCall<>();
        // Only the slug is sent; the title from the arguments is shown until the reply replaces
        // it.
        call.execute(ApplicationApp.getInstance().getApiService().getReviewDetail(reviewData.getSlug()), response -> {
            onReviewsLoaded(response);
        }, error -> {
            onLoadFailed(error);
        });
    }

    /**
     * The body goes into "#main" first, so any "[#title]", "[#imgbg]", "[#header]" or "[#slug]"
     * text inside the article body is also replaced by the steps that follow. String.replace
     * replaces every occurrence, not just the first.
     */
    private void showReviewContent(ArticleDetail detailData) {
        Article detail = detailData.getArticle();
        loadingView.setVisibility(View.GONE);
        String content = AppUtils.readAsset(activity, "tuvi.html");
        content = content.replace("#main", detail.getContent());
        content = content.replace("[#title]", detail.getTitle());
        content = content.replace("[#imgbg]", detail.getImageUrl());
        content = content.replace("[#header]", detail.getHeader());
        content = content.replace("[#slug]", detail.getSlug());
        reviewData.setTitle(detail.getTitle());
        showTitle();
        // With this base URL, relative links in the template resolve against the site. Absolute
        // ones that match the pattern in openReviewUrl open as articles.
        webView.loadDataWithBaseURL("https://content-site.example/", content, "text/html", "UTF-8", null);
        reviews.clear();
        reviews.addAll(detailData.getRelates());
        // The adapter refresh is posted 500 ms later through the handler field, not run at once.
        handler.postDelayed(() -> refreshAdapter(), 500);
    }

    private void onBackClicked(View v) {
        activity.onBackPressed();
    }

    public static ReviewDetailFragment newInstance(Article review) {
        ReviewDetailFragment fragment = new ReviewDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_ARTICLE, review);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupAdapter();
        loadReviews();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_review_details, container, false);
        // reviewData has to be set before initViews, because initViews calls showTitle, which
        // reads it.
        reviewData = (Article) getArguments().getSerializable(KEY_ARTICLE);
        initViews(root);
        return root;
    }

    private void openReview(Article review) {
        DetailReviewActivity.launchReview(activity, review);
    }
    private void openReviewUrl(String url) {
        if (url.startsWith("https://content-site.example/") && url.contains("bai-viet")) {
            String slug = url.replace("https://content-site.example/bai-viet/", "");
            Article reviewDetail = new Article();
            reviewDetail.setTitle("");
            reviewDetail.setSlug(slug);
            DetailReviewActivity.launchReview(activity, reviewDetail);
        }
    }
    private BannerAdView adsBanner;
}
