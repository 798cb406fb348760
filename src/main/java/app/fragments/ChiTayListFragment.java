/*
 * Shows a two-column grid of eight fixed topics. Tapping a topic opens a bundled HTML page chosen
 * by the topic's type number. onCreate builds the items, onCreateView inflates the layout and sets
 * a GridLayoutManager, and onActivityCreated attaches the adapter. onCreateView bypasses the
 * parent's view lookups, so only recyclerView is bound.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.newlife.tuvi.R;

import app.adapter.HoroscopeRecyclerAdapter;
import app.feature.BannerAdView;
import app.model.HoroscopeItem;
import app.utils.AppUtils;

import java.util.ArrayList;

public class ChiTayListFragment extends BaseListFragment
{
    private ArrayList<HoroscopeItem> items = new ArrayList<>();
    private HoroscopeRecyclerAdapter adapter;
    /**
     * Asset folder URL; openPage appends the page name to it.
     */
    String baseUrl = "file:///android_asset/boichitay";

    private void setupList()
    {
        adapter = new HoroscopeRecyclerAdapter(activity, items, this::openPage);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void openPage(HoroscopeItem item)
    {
        String path = baseUrl + "/chitay" + item.type + ".html";
        AppUtils.openPage(activity, path);
    }

    public static Fragment newInstance()
    {
        ChiTayListFragment fragment = new ChiTayListFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_list_chitay;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so recyclerView already exists when the adapter is set.
        setupList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // activity was set in onAttach, which precedes onCreate, so getString can be called here.
        // Types 0 to 7 each select their own chitay page.
        HoroscopeItem item = new HoroscopeItem();
        item.title = activity.getString(R.string.chitay_chung);
        item.type = 0;
        items.add(item);

        item = new HoroscopeItem();
        item.title = activity.getString(R.string.chitay_xemtay);
        item.type = 1;
        items.add(item);

        item = new HoroscopeItem();
        item.title = activity.getString(R.string.chitay_sinhdao);
        item.type = 2;
        items.add(item);

        item = new HoroscopeItem();
        item.title = activity.getString(R.string.chitay_tamdao);
        item.type = 3;
        items.add(item);

        item = new HoroscopeItem();
        item.title = activity.getString(R.string.chitay_dinhmenh);
        item.type = 4;
        items.add(item);

        item = new HoroscopeItem();
        item.title = activity.getString(R.string.chitay_duongthaiduong);
        item.type = 5;
        items.add(item);

        item = new HoroscopeItem();
        item.title = activity.getString(R.string.chitay_vantay);
        item.type = 6;
        items.add(item);

        item = new HoroscopeItem();
        item.title = activity.getString(R.string.chitay_gobantaty);
        item.type = 7;
        items.add(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Does not call the parent onCreateView, so errorView, progressBar and refreshLayout stay
        // null; showContent must not be used on this fragment.
        View view = inflater.inflate(getLayoutId(), null);
        recyclerView = view.findViewById(R.id.listMovieHits);
        // Two columns.
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(manager);

        ViewGroup adsLayout = view.findViewById(R.id.fr_ads);
        // The banner is created without being kept in a field.
        new BannerAdView(activity, adsLayout, getString(R.string.banercate));
        return view;
    }
}
