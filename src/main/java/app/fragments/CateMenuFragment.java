/*
 * Menu screen of six tappable entries. Each tap opens CateActivity through launchString with a
 * fixed key string for that entry, and a banner ad is attached to the inflated view. No state
 * beyond the view references is kept.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.newlife.tuvi.R;
import com.newlife.tuvi.activities.CateActivity;

import app.feature.BannerAdView;

public class CateMenuFragment extends BaseFragment
{
    private View thanNamView;
    private View thanNuView;
    private View matNamView;
    private View matNuView;
    private View chanView;
    private View tayView;
    private BannerAdView adBanner;

    /**
     * The six handlers below differ only in the key string they hand to CateActivity.launchString.
     */
    private void onThanNamClick(View view)
    {
        CateActivity.launchString(activity, "thannam");
    }

    private void onThanNuClick(View view)
    {
        CateActivity.launchString(activity, "thannu");
    }

    private void onMatNamClick(View view)
    {
        CateActivity.launchString(activity, "matnam");
    }

    private void onMatNuClick(View view)
    {
        CateActivity.launchString(activity, "matnu");
    }

    private void onChanClick(View view)
    {
        CateActivity.launchString(activity, "chan");
    }

    private void onTayClick(View view)
    {
        CateActivity.launchString(activity, "tay");
    }

    /**
     * Takes no arguments, so a recreated instance needs nothing restored.
     */
    public static CateMenuFragment newInstance()
    {
        CateMenuFragment fragment = new CateMenuFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_extend_more;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // fragment_extend_more must contain all six ids; a missing one makes its
        // setOnClickListener call below throw a NullPointerException.
        thanNamView = view.findViewById(R.id.thannam);
        thanNuView = view.findViewById(R.id.thannu);
        matNamView = view.findViewById(R.id.matnam);
        matNuView = view.findViewById(R.id.matnu);
        chanView = view.findViewById(R.id.chan);
        tayView = view.findViewById(R.id.tay);

        thanNamView.setOnClickListener(this::onThanNamClick);
        thanNuView.setOnClickListener(this::onThanNuClick);
        matNamView.setOnClickListener(this::onMatNamClick);
        matNuView.setOnClickListener(this::onMatNuClick);
        chanView.setOnClickListener(this::onChanClick);
        tayView.setOnClickListener(this::onTayClick);

        // This banner is built from the whole root view, whereas the other fragments pass an
        // fr_ads container and an ad id string.
        adBanner = new BannerAdView(view);
        return view;
    }
}
