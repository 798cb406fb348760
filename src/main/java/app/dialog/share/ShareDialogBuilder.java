package app.dialog.share;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.adapter.ItemListAdapter;
import app.callback.OnPositionChangedListener;
import app.model.ContextMenuItem;

import java.util.ArrayList;

public class ShareDialogBuilder {

    /**
     * A dialog titled with the page's title that lists the items; a choice reports its position and
     * item id to the listener and closes the dialog.
     */
    public static Dialog create(Activity activity, WebView webView, OnPositionChangedListener listener, ArrayList<ContextMenuItem> items) {
        ItemListAdapter adapter = new ItemListAdapter(activity);
        adapter.setItems(items);
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        Dialog dialog = new AlertDialog.Builder(activity)
                .setTitle(webView.getTitle())
                .setView(listView)
                .create();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            listener.onPositionChanged(position, (int) id);
            dialog.dismiss();
        });
        return dialog;
    }
}
