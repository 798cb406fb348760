/*
 * Hosts a WebView that loads the path passed in the arguments, with JavaScript off. A custom
 * action bar shows the page title and load progress, a pull-to-refresh reloads the page, and the
 * back key steps through the page history. onCreate reads the URL and builds the share menu
 * entries. onCreateView builds the WebView and action bar, and the lifecycle callbacks pause,
 * resume and finally destroy it.
 */
package app.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.newlife.tuvi.R;

import app.callback.OnPositionChangedListener;
import app.dialog.share.ShareDialogBuilder;
import app.model.ContextMenuItem;

import java.util.ArrayList;

public class WebViewFragment extends BaseFragment implements OnPositionChangedListener, SwipeRefreshLayout.OnRefreshListener
{
    private String url = null;
    private WebView webView;
    private boolean webViewReady;
    private View actionBarView, moreButton, closeButton;
    private boolean hideActionBar = false;
    private TextView titleView;
    private ProgressBar progressBar;
    /**
     * Share-menu entries for the more button, built in onCreate.
     */
    ArrayList<ContextMenuItem> shareItems;
    protected SwipeRefreshLayout refreshLayout;
    private static final String KEY_URL = "KEY_URL";

    /**
     * The system recreates the fragment through this constructor; onCreate reads the path back.
     */
    public WebViewFragment()
    {
    }

    /**
     * Stores the path in the arguments, so an instance recreated through the no-argument
     * constructor still finds it.
     */
    public WebViewFragment(String path)
    {
        Bundle arguments = new Bundle();
        arguments.putString(KEY_URL, path);
        setArguments(arguments);
    }

    /**
     * Builds two entries: id 1 shares the link and id 2 copies it, carrying the URL as its tag. It
     * reads strings through activity, so it must run after onAttach.
     */
    private void buildShareItems()
    {
        shareItems = new ArrayList<>();
        ContextMenuItem shareLinkItem = new ContextMenuItem();
        shareLinkItem.setId(1);
        shareLinkItem.setTitle(activity.getString(R.string.web_pop_sharelink));
        shareItems.add(shareLinkItem);
        ContextMenuItem copyLinkItem = new ContextMenuItem();
        copyLinkItem.setId(2);
        copyLinkItem.setTag(url);
        copyLinkItem.setTitle(activity.getString(R.string.web_pop_copylink));
        shareItems.add(copyLinkItem);
    }

    public static WebViewFragment newInstance(String path)
    {
        return new WebViewFragment(path);
    }

    private void setupActionBar(View view)
    {
        actionBarView = view.findViewById(R.id.ab_webview);
        moreButton = actionBarView.findViewById(R.id.ab_more_btn);
        closeButton = actionBarView.findViewById(R.id.btn_close);
        // The close button behaves like the system back action on the host.
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                activity.onBackPressed();
            }
        });
        titleView = actionBarView.findViewById(R.id.ab_title);
        progressBar = actionBarView.findViewById(R.id.loading);
        // The more button starts hidden; when tapped, it opens the share dialog with the WebView,
        // this fragment and shareItems.
        moreButton.setVisibility(View.GONE);
        moreButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ShareDialogBuilder.create(activity, webView, WebViewFragment.this, shareItems).show();
            }
        });

        // When hideActionBar is set, the whole custom bar is hidden.
        if (hideActionBar) {
            actionBarView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Arguments must be present; an instance built through the no-argument constructor without
        // any would throw here.
        url = getArguments().getString(KEY_URL);
        buildShareItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_webview, null);

        refreshLayout = view.findViewById(R.id.swipe_refesh);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(R.color.red);
        }

        // Destroys a WebView left from an earlier view of this same instance before the field is
        // pointed at the new one.
        if (webView != null) {
            webView.destroy();
        }

        webView = view.findViewById(R.id.webview);
        webView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event)
            {
                // Consumes back only while the page history allows going back. Returning false
                // lets the host handle back once history is exhausted.
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }

                return false;
            }
        });

        // Every link is kept inside this WebView through LinkWebViewClient.
        webView.setWebViewClient(new LinkWebViewClient());
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                String title = view.getTitle();

                // An empty page title falls back to the current URL.
                if ("".equals(title)) {
                    title = view.getUrl();
                }

                titleView.setText(title);

                // At 95 percent or more, the page is treated as loaded: the bar hides and the
                // refresh spinner stops. This line relies on refreshLayout, so the layout must
                // provide the swipe view.
                if (newProgress >= 95) {
                    progressBar.setVisibility(View.INVISIBLE);
                    refreshLayout.setRefreshing(false);
                }
                else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        webViewReady = true;
        android.webkit.WebSettings settings = webView.getSettings();
        // JavaScript stays disabled for every page this view loads.
        settings.setJavaScriptEnabled(false);
        setupActionBar(view);
        return view;
    }

    @Override
    public void onRefresh()
    {
        // A pull-to-refresh reloads the current page, not the original URL.
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onPositionChanged(int position, int status)
    {

    }

    @Override
    public void onDestroy()
    {
        // Nulled after destroy so that onResume's null check skips it.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        // Cleared when the view goes away; onCreateView sets it again.
        webViewReady = false;
        super.onDestroyView();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume()
    {
        // Resumes the WebView only while one exists.
        if (webView != null) {
            webView.onResume();
        }

        super.onResume();
    }

    private class LinkWebViewClient extends WebViewClient
    {
        /**
         * Loads every requested URL in this same view and returns true to mark the navigation as
         * handled.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            view.loadUrl(url);
            return true;
        }
    }
}
