/*
 * Reads a PushMessage from an intent extra, logs its type, and removes the extra so the same
 * intent is not handled twice.
 */
package app.feature;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.model.PushMessage;
import app.utils.AppLog;

public class PushHandler {

    private static final String tag = "PushHandler";

    public static void handlePushIntent(AppCompatActivity ctx, Intent intent) {
        try {
            PushMessage pushMessage = (PushMessage) intent.getSerializableExtra("KEY_DATA_PUSH");
            logPushType(ctx, pushMessage);
            // If reading or casting the extra throws, the exception is swallowed and the extra
            // stays on the intent.
            intent.removeExtra("KEY_DATA_PUSH");
        } catch (Exception e) {

        }
    }

    public static void logPushType(AppCompatActivity ctx, PushMessage pushMessage) {
        if (pushMessage == null) return;
        AppLog.debug(tag, "TYPE " + pushMessage.getType());
    }

}
