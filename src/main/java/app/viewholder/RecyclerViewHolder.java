/*
 * RecyclerView counterpart of BaseHolder. It keeps the item view as its view and, at construction,
 * caches the resources plus the image loader and ad manager taken from the application object.
 */
package app.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.newlife.tuvi.app.ApplicationApp;

import app.feature.AdManager;
import app.feature.ImageLoader;

public abstract class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private View view;
    protected Context context;
    protected Resources resources;
    protected ImageLoader imageLoader;
    protected AdManager adManager;


    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.view = itemView;
        this.context = context;
        resources = context.getResources();
        // Throws ClassCastException unless the application context is an ApplicationApp.
        imageLoader = ((ApplicationApp) context.getApplicationContext()).getImageLoader();
        adManager = ((ApplicationApp) context.getApplicationContext()).getAdManager();
    }

    public View getView() {
        return view;
    }
}
