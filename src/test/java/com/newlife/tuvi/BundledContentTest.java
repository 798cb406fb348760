/*
 * Drives the screens whose content ships with the app, each time starting from the launcher and
 * moving on through open(), which clicks a view and launches the intent that click started. The
 * checks cover texts, list rows, asset URLs and extras of started intents, with reading() pulling
 * the TuviInfo a detail screen is started with. Many tests also recreate a screen to check that it
 * shows the same thing when rebuilt from saved state. Timed behaviour, such as the hexagram
 * animation, is stepped by idling the main looper for set durations rather than by waiting in real
 * time.
 */
package com.newlife.tuvi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.newlife.tuvi.activities.PrayActivity;
import com.newlife.tuvi.activities.WebViewActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import app.model.TuviInfo;

/**
 * The jobs that show what the app ships: readings by year, palm, moles, zodiac, hexagram, prayers, web pages.
 */
public class BundledContentTest extends AppTest {

    /**
     * Reads the serialized TuviInfo under "KEY_ITEM". If the extra is missing this returns null.
     * If the extra holds another type, the cast throws ClassCastException.
     */
    private static TuviInfo reading(Intent intent) {
        return (TuviInfo) intent.getSerializableExtra("KEY_ITEM");
    }

    @Test
    public void lifetimeReadingShowsTheBundledPageForTheChosenYearAndGender() {
        Activity grid = open(launch(), R.id.txt_tv_tron_doi);
        Activity years = open(grid, R.id.view_ty);
        assertEquals("Tử vi trọn đời tuổi Tý", text(years, R.id.name));
        RecyclerView list = years.findViewById(R.id.listMovieHits);
        // The years screen for this animal lists two rows in order, 1984 then 1996, which are
        // twelve years apart.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1984", text(row(years, R.id.listMovieHits, 0), R.id.year));
        assertEquals("1996", text(row(years, R.id.listMovieHits, 1), R.id.year));

        // findViewById searches the whole years screen and returns the first view_female in the
        // tree, which the title check below shows belongs to the 1984 row.
        Activity detail = open(years, R.id.view_female);
        assertTrue(text(detail, R.id.title_text).startsWith("Giáp Tý (1984) "));
        assertTrue(text(detail, R.id.title_text).endsWith(" - Nữ mạng"));
        assertTrue(text(detail, R.id.content).contains("Người tuổi Giáp Tý sinh năm 1984, nữ mạng"));

        // recreated by the system, each screen shows what it showed
        assertEquals("Tử vi trọn đời tuổi Tý", text(open(recreate(grid), R.id.view_ty), R.id.name));
        // recreate() moves the controller entry to the new activity, so the old reference must be
        // replaced here. A later recreate or leave on the old activity would find no controller.
        years = recreate(years);
        assertEquals("Tử vi trọn đời tuổi Tý", text(years, R.id.name));
        assertEquals("1984", text(row(years, R.id.listMovieHits, 0), R.id.year));
        // The detail screen, too, rebuilds its title from the saved reading after recreation.
        assertTrue(text(recreate(detail), R.id.title_text).startsWith("Giáp Tý (1984) "));
    }

    @Test
    public void yearGridsOpenTheYearsOfTheTappedAnimalForTheirYear() {
        Activity home = launch();
        // txt_tv_2020 opens the grid titled for 2022, and txt_tv_2019 further down opens the one
        // for 2021, so the entry ids do not give the year that is shown.
        Activity grid = open(home, R.id.txt_tv_2020);
        assertEquals("Tử vi 2022 các tuổi", text(grid, R.id.title));
        Activity years = open(grid, R.id.view_suu);
        assertEquals("Tử vi tuổi Sửu", text(years, R.id.name));
        // Row 1 is the second year of this animal's list. Its male button starts a detail intent
        // whose reading carries year 1997, luna 2022, male set and full unset, meaning the yearly
        // reading rather than the lifetime one.
        click(row(years, R.id.listMovieHits, 1).findViewById(R.id.view_male));
        TuviInfo info = reading(started(years));
        assertEquals("1997", info.getYear());
        assertEquals("2022", info.getLuna());
        assertTrue(info.isMale());
        assertFalse(info.isFull());

        grid = open(home, R.id.txt_tv_2019);
        assertEquals("Tử vi 2021 các tuổi", text(grid, R.id.title));
        // The 2021 grid is recreated before its years screen is opened. The reading started from
        // that screen still carries luna 2021, so the grid's year survives recreation.
        grid = recreate(grid);
        assertEquals("Tử vi 2021 các tuổi", text(grid, R.id.title));
        years = open(grid, R.id.view_hoi);
        assertEquals("Tử vi năm 2021", text(years, R.id.name));
        click(row(years, R.id.listMovieHits, 0).findViewById(R.id.view_female));
        info = reading(started(years));
        assertEquals("1995", info.getYear());
        assertEquals("2021", info.getLuna());

        // The tracuu entry opens the same 2022 grid as txt_tv_2020.
        assertEquals("Tử vi 2022 các tuổi", text(open(home, R.id.tracuu), R.id.title));
    }

    @Test
    public void collapsingTheHeaderFadesTheTitleIn() {
        Activity years = open(open(launch(), R.id.txt_tv_2020), R.id.view_ty);
        AppBarLayout appBar = years.findViewById(R.id.app_bar_layout);
        View title = years.findViewById(R.id.text_title);
        assertNull(title.getAnimation());
        // The header is collapsed without animation, so a single idle() delivers the offset
        // change. After it, the header content is fully transparent and the title has been given
        // an animation.
        appBar.setExpanded(false, false);
        idle();
        assertEquals(0f, years.findViewById(R.id.header_content_view).getAlpha(), 0.01f);
        Transformation shown = new Transformation();
        // The title's animation is sampled directly rather than by advancing the looper. An alpha
        // of 1, within 0.01, is what counts as faded in.
        title.getAnimation().getTransformation(Long.MAX_VALUE, shown);
        assertEquals(1f, shown.getAlpha(), 0.01f);
    }

    @Test
    public void readingSwitchesOpenTheOtherKindAndTheOppositeGender() {
        Activity years = open(open(launch(), R.id.txt_tv_tron_doi), R.id.view_ty);
        Activity detail = open(years, R.id.view_male);
        assertEquals("Tử vi tuổi Giáp Tý", text(detail, R.id.typetuvi));
        assertEquals("Xem Nữ mạng Giáp Tý", text(detail, R.id.typemale));

        // typetuvi keeps the gender but switches kind: the started reading has full unset and male
        // still set.
        click(detail.findViewById(R.id.typetuvi));
        TuviInfo other = reading(started(detail));
        assertFalse(other.isFull());
        assertTrue(other.isMale());
        // typemale keeps the lifetime kind and the year 1984 and flips the gender to female.
        click(detail.findViewById(R.id.typemale));
        TuviInfo opposite = reading(started(detail));
        assertTrue(opposite.isFull());
        assertFalse(opposite.isMale());
        assertEquals("1984", opposite.getYear());

        // Back only finishes the screen. The check reads isFinishing because no lifecycle step is
        // driven after the click here.
        click(detail.findViewById(R.id.back));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void palmEntriesShowTheirOwnIconsAndOpenTheirPages() {
        Activity palm = open(launch(), R.id.txt_boi_chi_tay);
        assertEquals("Bói chỉ tay", palm.getTitle().toString());
        Set<Integer> icons = new HashSet<>();
        // The first eight rows are bound one by one and their drawable source resource ids are
        // collected in a set, so a set size of 8 proves that no two rows share an icon.
        for (int i = 0; i < 8; i++) {
            ImageView icon = row(palm, R.id.listMovieHits, i).findViewById(R.id.img_cung);
            icons.add(shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals(8, icons.size());
        assertEquals("Đường tâm đạo", text(row(palm, R.id.listMovieHits, 3), R.id.txt_cung));
        // Clicking row 3 starts the web page screen with KEY_URL set to chitay3.html. The row
        // position matches the number in the asset name, as row 0 gives chitay0 in the web page
        // test.
        click(row(palm, R.id.listMovieHits, 3));
        assertEquals("file:///android_asset/boichitay/chitay3.html", started(palm).getStringExtra(WebViewActivity.KEY_URL));
    }

    @Test
    public void zodiacSignsOpenTheirOwnPages() throws Exception {
        Activity zodiac = open(launch(), R.id.txt_tv_hoang_dao);
        int[] signs = {R.id.view_bach_duong, R.id.view_kim_nguu, R.id.view_song_tu, R.id.view_cu_giai, R.id.view_su_tu, R.id.view_xu_nu,
                R.id.view_thien_binh, R.id.view_hop_cap, R.id.view_nhan_ma, R.id.view_ma_ket, R.id.view_bao_binh, R.id.view_song_ngu};
        Set<String> pages = new HashSet<>();
        for (int sign : signs) {
            click(zodiac.findViewById(sign));
            String url = started(zodiac).getStringExtra(WebViewActivity.KEY_URL);
            zodiac.getAssets().open(url.replace("file:///android_asset/", "")).close();
            pages.add(url);
        }
        // Twelve distinct URLs for twelve signs means no two signs open the same page.
        assertEquals(12, pages.size());
        assertTrue(pages.contains("file:///android_asset/horo/thannong.html"));
    }

    @Test
    public void moleEntryShowsItsImageTitleAndText() {
        Activity menu = open(launch(), R.id.txt_xem_not_ruoi);
        Activity mole = open(menu, R.id.matnu);
        assertEquals("Nốt ruồi trên mặt nữ", text(mole, R.id.title_text));
        ImageView image = mole.findViewById(R.id.image_content);
        // The drawable is identified by the resource id the shadow recorded it was created from.
        assertEquals(R.drawable.notruoi_matnu, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(text(mole, R.id.content).contains("Ý nghĩa tốt xấu của từng vị trí nốt ruồi trên mặt nữ"));
        assertEquals("Nốt ruồi trên mặt nữ", text(recreate(mole), R.id.title_text));
    }

    @Test
    public void hexagramAnimatesThenOpensARandomPage() {
        Activity hexagram = open(launch(), R.id.txt_gieo_que);
        View button = hexagram.findViewById(R.id.btn_gieo_que);
        ImageView image = hexagram.findViewById(R.id.image_content);
        click(button);
        // The button stays disabled while the animation runs.
        assertFalse(button.isEnabled());
        // At 700 ms the image shows neither the first nor the last frame, so the animation is
        // still running and no page has been started yet.
        shadowOf(hexagram.getMainLooper()).idleFor(Duration.ofMillis(700));
        int frame = shadowOf(image.getDrawable()).getCreatedFromResId();
        assertTrue(frame != R.drawable.frame_1 && frame != R.drawable.frame_10);
        assertNull(started(hexagram));

        // Three more seconds finish the run: the button is enabled again, frame_10 is shown and a
        // page is started.
        shadowOf(hexagram.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(button.isEnabled());
        assertEquals(R.drawable.frame_10, shadowOf(image.getDrawable()).getCreatedFromResId());
        String url = started(hexagram).getStringExtra(WebViewActivity.KEY_URL);
        // The pattern accepts exactly iphone_0 to iphone_63, as one digit 0-9, two digits 10-59,
        // or 60-63, which makes 64 possible pages. The URL doubles as the failure message.
        assertTrue(url, url.matches("file:///android_asset/que/iphone_([0-9]|[1-5][0-9]|6[0-3])\\.html"));

        // left during the animation, the screen opens nothing
        click(button);
        // The screen is paused, stopped and destroyed while the animation is still pending. Four
        // seconds of idling then cover the whole run, yet no page is started.
        leave(hexagram);
        shadowOf(hexagram.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(started(hexagram));
    }

    @Test
    public void prayersListSectionsAndOpenTheirText() {
        Activity prayers = open(launch(), R.id.txt_van_khan);
        ListView list = prayers.findViewById(R.id.listVanKhan);
        // The adapter holds 30 entries, section entries included. Position 0 below starts nothing.
        assertEquals(30, list.getAdapter().getCount());
        assertEquals("Văn khấn", text(prayers, R.id.titleHeader));

        // performItemClick with a null view passes only the position and id to the list's click
        // listener.
        list.performItemClick(null, 0, 0);
        assertNull(started(prayers));
        list.performItemClick(null, 5, 5);
        Intent intent = started(prayers);
        // Position 5 starts an intent carrying content id "202" as a string extra under
        // ID_CONTENT_PRAY, and launching that intent gives a PrayActivity.
        assertEquals("202", intent.getStringExtra("ID_CONTENT_PRAY"));
        Activity prayer = launch(intent);
        assertEquals(PrayActivity.class, prayer.getClass());
        assertEquals("Văn khấn Tết Đoan Ngọ", text(prayer, R.id.title));
        assertTrue(text(prayer, R.id.content).contains("Văn khấn Tết Đoan Ngọ: con kính lạy chư vị"));

        // btnLeft finishes the prayer list screen.
        click(prayers.findViewById(R.id.btnLeft));
        assertTrue(prayers.isFinishing());
    }

    @Test
    public void webPageScreenLoadsThePageAndFollowsItsProgress() {
        Activity palm = open(launch(), R.id.txt_boi_chi_tay);
        click(row(palm, R.id.listMovieHits, 0));
        Activity page = launch(started(palm));
        WebView web = page.findViewById(R.id.webview);
        assertEquals("file:///android_asset/boichitay/chitay0.html", shadowOf(web).getLastLoadedUrl());
        View progress = page.findViewById(R.id.loading);
        // The shadow returns the WebChromeClient the screen installed, and calling
        // onProgressChanged directly plays the loading through. At 40 the loading view is visible,
        // and at 100 it becomes INVISIBLE rather than GONE.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.INVISIBLE, progress.getVisibility());
        // The title bar shows the loaded URL itself.
        assertEquals("file:///android_asset/boichitay/chitay0.html", text(page, R.id.ab_title));

        // The recreated screen's new WebView loads the same URL again.
        page = recreate(page);
        assertEquals("file:///android_asset/boichitay/chitay0.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        click(page.findViewById(R.id.btn_close));
        assertTrue(page.isFinishing());
    }
}
