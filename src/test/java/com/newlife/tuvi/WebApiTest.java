/*
 * Tests the screens that fetch from the web API, through the app's HTTP calls to the ApiStubServer
 * that the base class starts. loaded() waits, stepping the main looper, until a screen's loading
 * view is GONE, so the checks run after the answer has arrived. server.getRequestCount() shows
 * when a cached answer was used instead of a new request, and stopping the server exercises the
 * error paths. ItemCacheHelper's expiry rule is tested directly through its static methods.
 */
package com.newlife.tuvi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.newlife.tuvi.activities.DetailReviewActivity;
import com.newlife.tuvi.app.ApplicationApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.feature.ItemCacheHelper;
import app.model.Article;
import app.model.TuviInfo;
import app.utils.AppRepository;

/**
 * The jobs that read the web API, through the app's own HTTP calls to the API stand-in.
 */
public class WebApiTest extends AppTest {

    /**
     * Opens the years screen for the given animal view from the 2022 grid.
     */
    private Activity years(int animal) {
        return open(open(launch(), R.id.txt_tv_2020), animal);
    }

    /**
     * waitFor returns without failing after 1000 rounds of 10 ms. If the loading view never hides,
     * this returns anyway and the checks that follow fail instead.
     */
    private Activity loaded(Activity activity) throws InterruptedException {
        View loading = activity.findViewById(R.id.loading);
        waitFor(() -> loading.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void currentYearReadingIsFetchedShownAndCached() throws Exception {
        Activity years = years(R.id.view_ty);
        Activity detail = loaded(open(years, R.id.view_male));
        assertEquals("Giáp Tý - Tử vi 2022", text(detail, R.id.title_text));
        assertTrue(text(detail, R.id.content).startsWith("Tử vi 2022 Giáp Tý 1984 - Nam mạng"));
        // The first detail open makes exactly one request to the server.
        assertEquals(1, server.getRequestCount());

        // Opening the same reading again shows the same text with no second request, so it comes
        // from the cache.
        Activity again = open(years, R.id.view_male);
        assertTrue(text(again, R.id.content).startsWith("Tử vi 2022 Giáp Tý 1984 - Nam mạng"));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void lastYearReadingAsksForItsYear() throws Exception {
        // The 2019 entry leads to the 2021 reading, whose title has no year suffix, unlike the
        // 2022 title.
        Activity detail = loaded(open(open(open(launch(), R.id.txt_tv_2019), R.id.view_ty), R.id.view_male));
        assertEquals("Giáp Tý", text(detail, R.id.title_text));
        assertTrue(text(detail, R.id.content).startsWith("Tử vi 2021 Giáp Tý 1984"));
    }

    @Test
    public void readingTheServerLacksShowsTheError() throws Exception {
        // The server has no 2022 reading for this animal, so the content shows error_network2 and
        // a toast names the missing reading.
        Activity years = years(R.id.view_hoi);
        Activity detail = loaded(open(years, R.id.view_male));
        assertEquals(detail.getString(R.string.error_network2), text(detail, R.id.content));
        assertEquals("Chưa có tử vi cho tuổi này", ShadowToast.getTextOfLatestToast());

        // With the server stopped, the request itself fails. The loading view is still hidden, and
        // a non-empty toast other than the missing-reading message is shown.
        server.stop();
        detail = loaded(open(years, R.id.view_female));
        assertEquals(View.GONE, detail.findViewById(R.id.loading).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        assertFalse(ShadowToast.getTextOfLatestToast().startsWith("Chưa có"));
    }

    @Test
    public void cacheKeepsLongReadingsFor25Minutes() {
        launch();
        // The content is 201 characters long, and before cacheContent nothing is stored, so the
        // reading counts as expired.
        TuviInfo info = new com.google.gson.Gson().fromJson(
                "{\"year\":\"1990\",\"luna\":\"2022\",\"male\":\"1\",\"type\":\"tuvi\",\"content\":\"" + "x".repeat(201) + "\"}", TuviInfo.class);
        assertTrue(ItemCacheHelper.isCacheExpired(info));
        ItemCacheHelper.cacheContent(info);
        assertFalse(ItemCacheHelper.isCacheExpired(info));
        assertEquals(201, ItemCacheHelper.getCachedContent(info).length());

        AppRepository cache = new AppRepository(ApplicationApp.getInstance(), "tuvi2022");
        // The key "19901T" begins with this reading's year and male flag. Backdating it to 26
        // minutes ago in the "tuvi2022" store puts the entry one minute past the 25-minute window.
        cache.putLong("19901T", System.currentTimeMillis() - 26 * 60 * 1000);
        assertTrue(ItemCacheHelper.isCacheExpired(info));

        // Content of exactly 200 characters is not kept. After cacheContent it is still expired
        // and reads back as "", so only content longer than 200 characters is cached.
        TuviInfo shorter = new com.google.gson.Gson().fromJson(
                "{\"year\":\"1991\",\"luna\":\"2022\",\"male\":\"1\",\"type\":\"tuvi\",\"content\":\"" + "x".repeat(200) + "\"}", TuviInfo.class);
        ItemCacheHelper.cacheContent(shorter);
        assertTrue(ItemCacheHelper.isCacheExpired(shorter));
        assertEquals("", ItemCacheHelper.getCachedContent(shorter));
    }

    @Test
    public void articleListsShowTheirTitleAndTheirKindsArticles() throws Exception {
        Activity home = launch();
        // entries and titles are parallel arrays matched by index, so they must keep the same
        // length and order.
        int[] entries = {R.id.tuvi_daily, R.id.tuvi_week, R.id.txt_blog, R.id.diem_bao, R.id.tuvi_phongthuy, R.id.tuvi_vanmenh, R.id.truyen_hay};
        int[] titles = {R.string.tuvi_daily, R.string.tuvi_week, R.string.blog_tuvi, R.string.diem_bao, R.string.phongthuy, R.string.van_menh, R.string.truyen_hay};
        for (int i = 0; i < entries.length; i++) {
            Activity list = loaded(open(home, entries[i]));
            String title = home.getString(titles[i]);
            assertEquals(title, text(list, R.id.title_text));
            RecyclerView rows = list.findViewById(R.id.listMovieHits);
            assertEquals(2, rows.getAdapter().getItemCount());
            // Each list holds two articles, and the first article's title is the list title
            // followed by " số 1".
            assertEquals(title + " số 1", text(row(list, R.id.listMovieHits, 0), R.id.title));
        }
        // The story list is loaded, recreated and loaded again, and the rebuilt screen fetches the
        // same title and rows.
        Activity stories = loaded(recreate(loaded(open(home, R.id.truyen_hay))));
        assertEquals(home.getString(R.string.truyen_hay), text(stories, R.id.title_text));
        assertEquals(home.getString(R.string.truyen_hay) + " số 1", text(row(stories, R.id.listMovieHits, 0), R.id.title));
    }

    @Test
    public void articleListWithTheServerDownShowsTheError() throws Exception {
        server.stop();
        Activity list = loaded(open(launch(), R.id.tuvi_daily));
        // With the server down, the article list reports error_network2 as a toast.
        assertEquals(list.getString(R.string.error_network2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void articleShowsItsContentAndOpensRelatedOnes() throws Exception {
        Activity list = loaded(open(launch(), R.id.tuvi_week));
        // Row 1 is the second article, whose screen loads "số 2".
        click(row(list, R.id.listMovieHits, 1));
        Activity article = loaded(launch(started(list)));
        assertEquals("Tử vi tuần số 2", text(article, R.id.title_text));
        WebView web = article.findViewById(R.id.webview);
        // The article HTML is loaded through loadDataWithBaseURL. It contains the article's title
        // heading, its paragraph and its image path.
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<h2>Tử vi tuần số 2</h2>"));
        assertTrue(page.contains("<p>Nội dung tử vi tuần số 2.</p>"));
        assertTrue(page.contains("images/weekly-2.jpg"));

        idle();
        // Pending work is run, then one more second of looper time, before the first
        // related-article row is read.
        shadowOf(article.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        click(row(article, R.id.recycle, 0));
        assertEquals("weekly-1", ((Article) started(article).getSerializableExtra("KEY_ARTICLE")).getSlug());

        // Handing the client a link to another article on the content site makes the screen start
        // a new article screen, which then shows weekly-1's title.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://content-site.example/bai-viet/weekly-1");
        Activity linked = loaded(launch(started(article)));
        assertEquals("Tử vi tuần số 1", text(linked, R.id.title_text));
        // The recreated article screen loads its own article again, not the linked one.
        assertEquals("Tử vi tuần số 2", text(loaded(recreate(article)), R.id.title_text));
    }

    @Test
    public void unknownArticleToastsAndCloses() throws Exception {
        // An article with an empty title and a slug the server does not know finishes its screen
        // and shows error_network2 as a toast.
        Article unknown = new Article();
        unknown.setTitle("");
        unknown.setSlug("khong-co");
        Intent intent = new Intent(launch(), DetailReviewActivity.class).putExtra("KEY_ARTICLE", unknown);
        Activity article = loaded(launch(intent));
        assertTrue(article.isFinishing());
        assertEquals(article.getString(R.string.error_network2), ShadowToast.getTextOfLatestToast());
    }
}
