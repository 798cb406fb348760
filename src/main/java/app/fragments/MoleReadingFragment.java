/*
 * Shows one reading page chosen by a key passed in the fragment arguments: an image, HTML text
 * read from the notruoi asset folder, and a title, under a toolbar with a back button and a banner
 * ad. newInstance stores the key and onCreate reads it back. onCreateView binds the views and
 * onActivityCreated fills them, so both the key and the views are in place before any lookup.
 */
package app.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.newlife.tuvi.R;

import app.feature.BannerAdView;
import app.utils.AppUtils;

public class MoleReadingFragment extends BaseFragment {
    private TextView contentView;
    private ImageView imageView;
    private View backButton, faceButton, messButton;
    private BannerAdView adBanner;
    private TextView titleView;
    private View rootView;
    private View toolbarView;
    private View adView;
    private String pageKey;
    private static final String KEY_PAGE = "KEY_PAGE";

    /**
     * pageKey is kept in the arguments, so a fragment the system recreates shows the same page;
     * onCreate reads it back before onActivityCreated uses it for every lookup.
     */
    public static MoleReadingFragment newInstance(String index) {
        MoleReadingFragment fragment = new MoleReadingFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_PAGE, index);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        contentView = view.findViewById(R.id.content);
        imageView = view.findViewById(R.id.image_content);
        faceButton = view.findViewById(R.id.action_face);
        messButton = view.findViewById(R.id.action_mess);
        backButton = view.findViewById(R.id.back);
        backButton.setOnClickListener(this::onBackClick);
        titleView = view.findViewById(R.id.title_text);
        rootView = view.findViewById(R.id.root);

        adBanner = new BannerAdView(activity, view.findViewById(R.id.fr_ads),getString(R.string.banercate));

        toolbarView = view.findViewById(R.id.tb);

        adView = view.findViewById(R.id.adView);

        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is expected to be non-null here, which holds when the fragment was built
        // through newInstance.
        pageKey = getArguments().getString(KEY_PAGE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The image, HTML body and title are all looked up from the same pageKey; for example, key
        // "5" reads the asset notruoi/5.html.
        imageView.setImageResource(AppUtils.getMoleImage(pageKey));
        String html = AppUtils.readAsset(activity, "notruoi/" + pageKey + ".html");
        // Html.fromHtml turns the markup into styled text, so tags show as formatting in the
        // TextView and not as raw text.
        contentView.setText(Html.fromHtml(html));

        faceButton.setOnClickListener(this::onFaceClick);
        messButton.setOnClickListener(this::onMessClick);

        titleView.setText(AppUtils.getMoleTitle(pageKey));


    }

    private void onFaceClick(View view) {
        onFaceAction();
    }

    private void onMessClick(View view) {
        onMessAction();
    }


    /**
     * Back goes through the activity's normal back handling rather than finishing the activity
     * directly.
     */
    private void onBackClick(View view) {
        activity.onBackPressed();
    }

    private void onFaceAction() {

    }

    private void onMessAction() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notruoi;
    }
}
