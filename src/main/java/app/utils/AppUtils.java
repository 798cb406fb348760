/*
 * Static helpers for the screens: reading assets, looking up names and resources by key, working
 * out an age, and intents that open pages, links, other apps and the store. Each key lookup finds
 * the key's index in a keys array and reads the same index of a matching array. Every keys array
 * and its partner arrays must therefore keep the same length and order.
 */
package app.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.newlife.tuvi.R;
import com.newlife.tuvi.activities.WebViewActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;

public class AppUtils {
    // The twelve animal keys as HomeFragment passes them, with their names and symbols in the same order
    private static final String[] ANIMAL_KEYS = {"ty", "suu", "dan", "mao", "thin", "ti", "ngo", "mui", "than", "dau", "tuat", "hoi"};
    /**
     * Parallel to ANIMAL_KEYS: "suu" is at index 1 in both, so it shows as "Sửu" with
     * R.drawable.ic_suu.
     */
    private static final String[] ANIMAL_NAMES = {"Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};
    private static final int[] ANIMAL_SYMBOLS = {R.drawable.ic_ty, R.drawable.ic_suu, R.drawable.ic_dan, R.drawable.ic_mao,
            R.drawable.ic_thin, R.drawable.ic_ti, R.drawable.ic_ngo, R.drawable.ic_mui, R.drawable.ic_than, R.drawable.ic_dau,
            R.drawable.ic_tuat, R.drawable.ic_hoi};
    // The six mole pages as CateMenuFragment passes them
    private static final String[] MOLE_KEYS = {"thannam", "thannu", "matnam", "matnu", "chan", "tay"};
    /**
     * MOLE_IMAGES and MOLE_TITLES follow MOLE_KEYS index by index; for example, "matnam" at index
     * 2 gives notruoi_matnam in both.
     */
    private static final int[] MOLE_IMAGES = {R.drawable.notruoi_thannam, R.drawable.notruoi_thannu, R.drawable.notruoi_matnam,
            R.drawable.notruoi_matnu, R.drawable.notruoi_chan, R.drawable.notruoi_tay};
    private static final int[] MOLE_TITLES = {R.string.notruoi_thannam, R.string.notruoi_thannu, R.string.notruoi_matnam,
            R.string.notruoi_matnu, R.string.notruoi_chan, R.string.notruoi_tay};

    /**
     * The bundled asset as text, or "" when it can't be read.
     */
    public static String readAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // All bytes are gathered first and decoded once at the end, so a multibyte UTF-8
            // character split across two 4096-byte reads still decodes correctly.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getDisplayName(String name) {
        int index = Arrays.asList(ANIMAL_KEYS).indexOf(name);
        // An unknown key comes back unchanged; for example, "abc" stays "abc".
        return index < 0 ? name : ANIMAL_NAMES[index];
    }

    public static int getSymbolResId(String name) {
        int index = Arrays.asList(ANIMAL_KEYS).indexOf(name);
        // An unknown key gives 0, which is never a valid resource id, so callers can test for it.
        return index < 0 ? 0 : ANIMAL_SYMBOLS[index];
    }

    public static int getMoleImage(String key) {
        // Unlike the animal lookups, there is no fallback here: an unknown key gives index -1 and
        // throws ArrayIndexOutOfBoundsException.
        return MOLE_IMAGES[Arrays.asList(MOLE_KEYS).indexOf(key)];
    }

    public static int getMoleTitle(String key) {
        return MOLE_TITLES[Arrays.asList(MOLE_KEYS).indexOf(key)];
    }

    /**
     * Age this year of someone born in the given year.
     */
    public static int getAge(int year) {
        // Only calendar years are subtracted, so the result ignores whether the birthday has come
        // yet this year.
        return Calendar.getInstance().get(Calendar.YEAR) - year;
    }

    /**
     * Opens the address in the app's web view screen.
     */
    public static void openPage(Context context, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra(WebViewActivity.KEY_URL, url));
    }

    public static void openLink(Context context, String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static boolean isAppInstalled(Context context, String appId) {
        try {
            // A NameNotFoundException means the package manager does not know the package, which
            // is reported as not installed.
            context.getPackageManager().getPackageInfo(appId, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApp(Context context, String appId) {
        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(appId));
    }

    /**
     * The app's store page, in the store app when there is one, else in the browser.
     */
    public static void openStore(Context context, String appId) {
        try {
            // If no app handles market: links, startActivity throws ActivityNotFoundException and
            // the same page opens over https instead.
            openLink(context, "market://details?id=" + appId);
        } catch (ActivityNotFoundException e) {
            openLink(context, "https://play.google.com/store/apps/details?id=" + appId);
        }
    }

    /**
     * This app's own store page.
     */
    public static void rateApp(Context context) {
        openStore(context, getAppId(context));
    }
}
