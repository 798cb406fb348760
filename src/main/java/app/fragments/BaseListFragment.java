/*
 * Adds list-screen plumbing on top of BaseFragment. onCreateView looks up a RecyclerView, which
 * gets a vertical LinearLayoutManager, along with an error view, a progress bar, a root layout and
 * an optional SwipeRefreshLayout in the subclass layout, and registers this fragment as the
 * pull-to-refresh listener. showContent switches between the spinner and the refreshable content,
 * and subclasses override onRefresh to reload.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.newlife.tuvi.R;

import app.utils.AppLog;

public class BaseListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Paging state kept for subclasses; nothing in this class changes it.
     */
    protected boolean isLoading = false;
    protected boolean hasMore = true;
    protected int page = 1;

    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected ProgressBar progressBar;
    protected TextView errorView;
    protected SwipeRefreshLayout refreshLayout;
    protected View rootLayout;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The subclass layout must contain listMovieHits, or setLayoutManager on the next lines
        // throws a NullPointerException.
        recyclerView = view.findViewById(R.id.listMovieHits);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        errorView = view.findViewById(R.id.error);
        progressBar = view.findViewById(R.id.loading);
        rootLayout = view.findViewById(R.id.layout_root);

        refreshLayout = view.findViewById(R.id.swipe_refesh);
        // The swipe layout is optional here, so layouts without it can still be inflated.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(R.color.colorAccent);
        }

        return view;
    }

    @Override
    public void onRefresh()
    {
        AppLog.debug(tag, "onRefresh");
    }

    /**
     * Hides the error view, then shows either the list container or the spinner. It needs the
     * error view, the progress bar and the swipe layout all present, because none of them is
     * null-checked here.
     */
    public void showContent(boolean visible)
    {
        errorView.setVisibility(View.GONE);

        if (visible) {
            progressBar.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        else {
            progressBar.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }
}
