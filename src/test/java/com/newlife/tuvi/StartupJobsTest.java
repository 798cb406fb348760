/*
 * Checks what the launcher does at start and on its buttons: the update check, the more-apps grid,
 * share and rate, push data, permission requests and banners. remoteConfig() writes a JSON file
 * and points the Firebase Remote Config source property at it. A test sets the values the app
 * reads this way before calling launch(), and the base setup clears the property again before each
 * test. Robolectric shadows then report the dialogs, started intents, log lines, permission
 * requests and installed packages that the checks read.
 */
package com.newlife.tuvi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.newlife.tuvi.activities.MainActivity;
import com.newlife.tuvi.app.ApplicationApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.model.PushMessage;

/**
 * The jobs of the launcher: update check, more-apps grid, share and rate, push, permissions, banners.
 */
public class StartupJobsTest extends AppTest {

    /**
     * The JSON is written as UTF-8 so non-ASCII values are kept. The temp file is deleted when the
     * JVM exits, and its path is what the app reads under SOURCE_SETTING.
     */
    private void remoteConfig(String json) throws Exception {
        File file = File.createTempFile("remote-config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.SOURCE_SETTING, file.getPath());
    }

    /**
     * The version and link are spliced into the JSON unescaped, so they must not contain quotes.
     * The result is the latest dialog shown since the reset, or null if the launch showed none.
     */
    private Dialog updateDialogFor(String version, String link) throws Exception {
        remoteConfig("{\"tuvi2020_version_android\":\"" + version + "\",\"message_update\":\"Có bản mới\",\"tuvi_link_android\":\"" + link + "\"}");
        ShadowDialog.reset();
        launch();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionShowsADialogThatOpensTheLinkOrTheStore() throws Exception {
        Dialog dialog = updateDialogFor("1.1", "https://example.org/tuvi.apk");
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled, so the user can only answer it through its button.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Có bản mới", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        TextView update = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Cập nhật", update.getText().toString());
        // After the click the dialog is still showing, and the view intent it started is read from
        // the application's shadow.
        click(update);
        assertTrue(dialog.isShowing());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.org/tuvi.apk", opened.getDataString());

        // With an empty link, the update button falls back to the store page for this app's own
        // package id.
        dialog = updateDialogFor("2.0", "");
        click(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.newlife.tuvi", opened.getDataString());
    }

    @Test
    public void sameOrOlderVersionShowsNoDialog() throws Exception {
        // Only versions above 1.0 bring the dialog: 1.1 and 2.0 above do, while 1.0 and 0.9 here
        // do not.
        assertNull(updateDialogFor("1.0", ""));
        assertNull(updateDialogFor("0.9", ""));
    }

    @Test
    public void storedMoreAppsListFillsTheGridWithoutThisApp() throws Exception {
        String installed = "com.example.installed";
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // A package with a main launcher activity is registered so that the app can treat it as
        // installed and open it through its launch intent.
        packages.installPackage(packageInfo(installed));
        ComponentName main = new ComponentName(installed, installed + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        // The list names this app, an installed app and an app that is not installed. It is stored
        // as a JSON string inside the config map, so Gson escapes it, and the grid leaves out this
        // app's own id, giving two tiles.
        String apps = "[{\"id\":\"com.newlife.tuvi\",\"name\":\"Tử Vi\"},{\"id\":\"" + installed + "\",\"name\":\"Đã cài\"},{\"id\":\"com.example.other\",\"name\":\"Chưa cài\"}]";
        remoteConfig(new com.google.gson.Gson().toJson(java.util.Collections.singletonMap("more_game", apps)));

        Activity home = launch();
        // The launch stores the raw list text under KEY_MORE_GAME in the app repository.
        assertEquals(apps, ApplicationApp.getInstance().getAppRepository().getString("KEY_MORE_GAME", ""));
        View first = row(home, R.id.reclyeview, 0);
        View second = row(home, R.id.reclyeview, 1);
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.reclyeview)).getAdapter().getItemCount());
        assertEquals("Đã cài", text(first, R.id.title));
        // The installed app's tile shows "Mở" and opens the app itself, while the other tile shows
        // "ADS" and opens that app's store page.
        assertEquals("Mở", text(first, R.id.ads));
        assertEquals("ADS", text(second, R.id.ads));

        click(first);
        assertEquals(installed, started(home).getComponent().getPackageName());
        click(second);
        assertEquals("market://details?id=com.example.other", started(home).getDataString());
    }

    /**
     * Only the package name is set, which is all installPackage needs here.
     */
    private static android.content.pm.PackageInfo packageInfo(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        return info;
    }

    @Test
    public void shareSendsTheAppsTextAndRateOpensItsStorePage() {
        Activity home = launch();
        click(home.findViewById(R.id.txt_share));
        Intent chooser = started(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT. Its text starts with the
        // share_text string, and more may follow it.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(home.getString(R.string.share_text)));

        click(home.findViewById(R.id.txt_rate));
        assertEquals("market://details?id=com.newlife.tuvi", started(home).getDataString());
    }

    @Test
    public void pushMessageIsLoggedAndItsExtraRemoved() {
        PushMessage push = new PushMessage();
        push.setType("blog");
        Activity home = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_DATA_PUSH", push));
        // After handling, the extra is gone from the activity's intent, and the type is logged as
        // "TYPE " plus the type under the PushHandler tag.
        assertFalse(home.getIntent().hasExtra("KEY_DATA_PUSH"));
        assertEquals("TYPE blog", ShadowLog.getLogsForTag("PushHandler").get(0).msg);

        // A plain string under the same key, instead of a PushMessage, still gives a working home
        // screen whose share entry is shown.
        home = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_DATA_PUSH", "not a push"));
        assertTrue(home.findViewById(R.id.txt_share).isShown());
    }

    @Test
    public void permissionsAreAskedOneAfterAnother() {
        // With CALL_PHONE already granted, the launcher asks for four permissions one at a time,
        // with request codes 2, 3, 5 and 6. The loop answers each request and expects the next one
        // to follow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity home = launch();
        ShadowActivity shadow = shadowOf(home);
        String[][] asked = {{Manifest.permission.ACCESS_COARSE_LOCATION}, {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                {Manifest.permission.RECEIVE_SMS}, {Manifest.permission.RECORD_AUDIO}};
        int[] codes = {2, 3, 5, 6};
        for (int i = 0; i < codes.length; i++) {
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            assertEquals(codes[i], request.requestCode);
            assertArrayEquals(asked[i], request.requestedPermissions);
            // Answers alternate: the first and third requests are denied and the second and fourth
            // granted, so the chain moves on whatever the answer.
            int result = i % 2 == 0 ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
            // as the system answers: the request is no longer pending, then its result is handed on
            ReflectionHelpers.setField(home, "mHasCurrentPermissionsRequest", false);
            home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        }
        // After the last answer nothing new is asked, so the last request still has code 6.
        assertEquals(6, shadow.getLastRequestedPermission().requestCode);
    }

    @Test
    public void bannerSlotsGetAnAdViewAndLayoutAdsStayHidden() {
        Activity home = launch();
        // The home layout's own adView stays GONE, while the grid's fr_ads slot gets exactly one
        // AdView child added in code.
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
        Activity grid = open(home, R.id.txt_tv_2020);
        ViewGroup slot = grid.findViewById(R.id.fr_ads);
        assertEquals(1, slot.getChildCount());
        assertTrue(slot.getChildAt(0) instanceof AdView);
        // the slot leaves the screen its content
        assertTrue(grid.findViewById(R.id.view_ty).getGlobalVisibleRect(new Rect()));
    }
}
