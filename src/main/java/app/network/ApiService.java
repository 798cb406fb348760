/*
 * Retrofit interface whose relative paths are resolved against the base URL that ApplicationApp
 * configures. Each method returns a Call that sends nothing until it is enqueued or executed.
 */
package app.network;

import app.model.ArticlesResponse;
import app.review.ReviewModel;
import app.review.ReviewResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The web API: article lists by kind, one article by slug, and readings by year.
 */
public interface ApiService {
    @GET("api/articles/daily")
    Call<ArticlesResponse> getDaily();

    @GET("api/articles/weekly")
    Call<ArticlesResponse> getWeekly();

    @GET("api/articles/blog")
    Call<ArticlesResponse> getBlog();

    @GET("api/articles/news")
    Call<ArticlesResponse> getNews();

    @GET("api/articles/fengshui")
    Call<ArticlesResponse> getFengShui();

    @GET("api/articles/destiny")
    Call<ArticlesResponse> getDestiny();

    @GET("api/articles/stories")
    Call<ArticlesResponse> getStories();

    /**
     * The slug is URL-encoded into the path segment, so getReviewDetail("abc") requests
     * api/article/abc.
     */
    @GET("api/article/{slug}")
    Call<ReviewResponse> getReviewDetail(@Path("slug") String slug);

    /**
     * Retrofit leaves out any query parameter whose value is null, so the server sees only the
     * parameters that were given.
     */
    @GET("api/tuvi")
    Call<ReviewModel> getTuviInfo(@Query("year") String year, @Query("luna") String luna, @Query("gender") String gender);
}
