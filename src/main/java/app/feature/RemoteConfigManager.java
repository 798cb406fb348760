/*
 * Drives a forced-update prompt from Firebase Remote Config. fetchConfig starts an asynchronous
 * fetch-and-activate. showUpdateDialog later reads whichever values are active, copies the
 * more-game and blog values into the app repository, and shows a dialog when the remote version is
 * newer than the installed one. The two calls are independent, so a dialog shown before any fetch
 * finishes uses previously activated values or empty strings.
 */
package app.feature;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.newlife.tuvi.R;
import com.newlife.tuvi.app.ApplicationApp;

import app.dialog.DialogUtils;
import app.utils.AppLog;
import app.utils.AppRepository;
import app.utils.AppUtils;

public class RemoteConfigManager {
    private static final String tag = "RemoteConfigManager";
    public static String keyVersion = "tuvi2020_version_android";
    public static String keyMessage = "message_update";
    public static String keyLink = "tuvi_link_android";
    public static String keyMoreGameLink = "more_game_link";
    public static String keyMoreGame = "more_game";
    private static FirebaseRemoteConfig remoteConfig;

    public static void fetchConfig() {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            // 3600 s is one hour; within that interval fetchAndActivate serves cached values
            // instead of fetching again.
            final long cacheExpiration = 3600; // (in seconds)
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(cacheExpiration)
                    .build();
            remoteConfig.setConfigSettingsAsync(configSettings);
            // Completion is only logged, and a failed fetch leaves earlier values active.
            remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            AppLog.debug(tag, "Config params updated: " + updated);
                        }
                    });

        } catch (Exception e) {

        }


    }

    // Compares the remote version with the installed one, part by part.
    private static boolean isUpdateRequired(String newVersion) {
        try {
            String pkName = ApplicationApp.getInstance().getPackageName();
            PackageInfo info = ApplicationApp.getInstance().getPackageManager().getPackageInfo(pkName, 0);
            String curVersion = info.versionName;
            String[] curSplit = curVersion.split("\\.");
            String[] versionSplit = newVersion.split("\\.");
            // Numeric parts are compared left to right and the first difference decides: remote
            // "1.2.10" against installed "1.2.9" returns true at 10 > 9. Parts beyond the
            // installed version's length compare as equal, so "1.2.1" against "1.2" returns false.
            for (int i = 0; i < versionSplit.length; i++) {
                int check = Integer.parseInt(versionSplit[i]);
                int check2 = (i < curSplit.length) ? Integer.parseInt(curSplit[i]) : check;
                AppLog.debug(tag, "check " + check2 + " " + check);
                if (check > check2) return true;
                if (check < check2) return false;
            }
        } catch (Exception e) {
            // A missing or non-numeric part, including an empty remote version, makes parseInt
            // throw and ends here, so no update is required.
            e.printStackTrace();
        }
        return false;
    }

    public static void showUpdateDialog(final Context context) {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        String message = remoteConfig.getString(keyMessage);
        String link = remoteConfig.getString(keyLink);
        String version = remoteConfig.getString(keyVersion);
        AppRepository ch = ApplicationApp.getInstance().getAppRepository();
        // These values are stored on every call, whether or not the update dialog appears.
        ch.putString(keyMoreGameLink, remoteConfig.getString(keyMoreGameLink));
        ch.putString("KEY_MORE_GAME", remoteConfig.getString(keyMoreGame));
        ch.putString("KYBLOG", remoteConfig.getString("blog_content"));
        AppLog.debug(tag, "mess " + message + "/ " + link + "/ " + version);

        if (isUpdateRequired(version)) {

            String titleDialog = context.getString(R.string.title_alert);
            String updateTxt = context.getString(R.string.btn_capnhap);
            Dialog dialog = DialogUtils.createDialog(context, titleDialog, message,
                    null, null, updateTxt, null);
            // Back presses and outside taps cannot dismiss the dialog.
            dialog.setCancelable(false);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // Setting the click listener after the dialog is shown replaces the default
                    // handler, so tapping update does not dismiss the dialog. The cast assumes
                    // DialogUtils returns an AlertDialog.
                    Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // call update app
                            if (!TextUtils.isEmpty(link)) {
                                AppUtils.openLink(context, link);
                            } else {
                                AppUtils.rateApp(context);
                            }
                        }
                    });
                }
            });
            dialog.show();
        }
    }
}
