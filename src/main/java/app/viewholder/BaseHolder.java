/*
 * Base for holders outside RecyclerView. At construction it caches the resources plus the image
 * loader and ad manager from the application object. It keeps a view that stays null until a
 * subclass assigns it with setView.
 */
package app.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.newlife.tuvi.app.ApplicationApp;

import app.feature.AdManager;
import app.feature.ImageLoader;

public abstract class BaseHolder {
    protected Context context;
    protected Resources resources;
    private View view;
    protected ImageLoader imageLoader;
    protected AdManager adManager;
    public BaseHolder(Context context) {
        this.context = context;
        resources = context.getResources();
        // The application context must be an ApplicationApp, or this cast throws
        // ClassCastException.
        imageLoader = ((ApplicationApp) context.getApplicationContext()).getImageLoader();
        adManager = ((ApplicationApp) context.getApplicationContext()).getAdManager();
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
