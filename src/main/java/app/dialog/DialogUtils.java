/*
 * Builds an AlertDialog from plain texts and listeners and returns it unshown for the caller to
 * show. A null button text leaves that button out.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

    /**
     * An AlertDialog with the title and message; each button is added only when its text is given.
     */
    public static Dialog createDialog(Context context, String title, String message,
                                      String negativeText, DialogInterface.OnClickListener negativeListener,
                                      String positiveText, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message);
        // A button whose text is given but whose listener is null still appears, and tapping it
        // only closes the dialog. If both texts are null, the dialog has no buttons at all.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        return builder.create();
    }
}
