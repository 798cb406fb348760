/*
 * Gives its subclasses a shared setup: onAttach takes the host as a BaseActivity, fetches the
 * repository, image loader and ad manager from the ApplicationApp, and creates a Handler.
 * onCreateView then inflates whatever layout a subclass names through getLayoutId, so those fields
 * are ready before any view code runs.
 */
package app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.newlife.tuvi.activities.BaseActivity;
import com.newlife.tuvi.app.ApplicationApp;

import app.feature.AdManager;
import app.feature.ImageLoader;
import app.utils.AppRepository;

/**
 * The base fragment for {@link BaseActivity} use.
 */
@SuppressWarnings("deprecation")
public class BaseFragment extends Fragment
{
    protected final String tag = getClass().getCanonicalName();
    protected BaseActivity activity;
    protected AppRepository repository;
    protected ImageLoader imageLoader;
    protected AdManager adManager;
    protected Handler handler;

    /**
     * Subclasses that rely on the inherited onCreateView must override this, because 0 names no
     * layout resource.
     */
    protected int getLayoutId()
    {
        return 0;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        this.activity = (BaseActivity) activity;
        ApplicationApp app = (ApplicationApp) this.activity.getApplication();
        repository = app.getAppRepository();
        imageLoader = app.getImageLoader();
        adManager = app.getAdManager();
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with a null parent, so the root layout parameters in the XML are not resolved
        // against the container.
        return inflater.inflate(getLayoutId(), null);
    }
}
