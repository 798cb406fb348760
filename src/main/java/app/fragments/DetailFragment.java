/*
 * Shows one reading for the TuviInfo passed in the fragment arguments. onCreateView binds the
 * views, then onActivityCreated reads the item, builds the title and two switch labels, and fills
 * the content. Items with isFull true take their HTML from the asset named by getPageUrl. Other
 * items use ItemCacheHelper's cached content unless it has expired, in which case getTuviInfo is
 * requested and onContentLoaded shows and caches the reply. The type and gender labels each open
 * CateActivity with a copy of the item that differs in one field.
 */
package app.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.newlife.tuvi.R;
import com.newlife.tuvi.activities.CateActivity;
import com.newlife.tuvi.app.ApplicationApp;

import app.feature.BannerAdView;
import app.feature.ItemCacheHelper;
import app.model.TuviInfo;
import app.network.ApiCall;
import app.network.ApiError;
import app.network.ApiService;
import app.review.ReviewModel;
import app.utils.AppUtils;
import app.utils.ToastUtils;

public class DetailFragment extends BaseFragment {
  private View backButton;
  private TextView contentView;
  private TextView titleView;
  private TextView typeTuviView;
  private TextView typeMaleView;
  private View rootView;
  private View toolbarView;
  private View adViewContainer;
  private View faceButton;
  private View messButton;
  private View loadingView;

  private TuviInfo detail;
  private static final String KEY_DETAIL = "KEY_DETAIL";


  /**
   * Only the expired-cache branch touches the network; it shows loadingView first, and both
   * callbacks hide it again. The request is keyed by the item's year, luna and gender, the same
   * fields the cache is checked against through detail.
   */
  private void loadContent() {
    if (ItemCacheHelper.isCacheExpired(detail)) {
      ApiCall<ReviewModel> call = new ApiCall<>();
      ApiService apiService = ApplicationApp.getInstance().getApiService();
      loadingView.setVisibility(View.VISIBLE);
      call.execute(apiService.getTuviInfo(detail.getYear(), detail.getLuna(), detail.getGender()), response -> {
        onContentLoaded(response);
      }, error -> {
        onLoadError(error);
      });
    } else {
      contentView.setText(Html.fromHtml(ItemCacheHelper.getCachedContent(detail)));
    }
  }

  /**
   * Gives the label for a male or female reading; it is used for the title and for the
   * opposite-gender label.
   */
  private String getGenderName(boolean male) {
    return male ? getResources().getString(R.string.nam_mang) : getResources().getString(R.string.nu_mang);
  }

  /**
   * A reply with a TuviInfo is rendered as HTML and cached, so later loads of the same item skip
   * the request while the cache is fresh. Any exception inside the error branch is swallowed, for
   * example if getError() returned null, so the error text may still be set without a toast.
   * loadingView is hidden on both paths.
   */
  private void onContentLoaded(ReviewModel response) {
    if (response.getTuviInfo() != null) {
      TuviInfo detailContent = response.getTuviInfo();
      contentView.setText(Html.fromHtml(detailContent.getContent()));
      ItemCacheHelper.cacheContent(detailContent);
    } else {
      try {
        contentView.setText(R.string.error_network2);
        ToastUtils.showToast(activity, response.getError().getMessage());
      }catch (Exception ex){}
    }
    loadingView.setVisibility(View.GONE);
  }

  /**
   * Network or parse failure: the spinner is hidden and the error message is toasted, while
   * contentView keeps its previous text.
   */
  private void onLoadError(ApiError error) {
    error.printStackTrace();
    loadingView.setVisibility(View.GONE);
    ToastUtils.showToast(activity, error.getErrorMessage());
  }


  private void onFaceAction() {
  }

  private void onMessAction() {
  }

  /**
   * Builds a copy with isFull inverted and opens it in a new CateActivity, so a full reading links
   * to the other kind and back.
   */
  private void onTypeClicked(View view) {
    TuviInfo typeFullInfo = new TuviInfo(detail);
    typeFullInfo.setFull(!detail.isFull());
    CateActivity.launchItem(activity, typeFullInfo);
  }

  /**
   * Opens a copy of the item with the opposite gender, as the typemale label offers.
   */
  private void onMaleClicked(View view) {
    TuviInfo otherGenderInfo = new TuviInfo(detail);
    otherGenderInfo.setGender(detail.isMale() ? "0" : "1");
    CateActivity.launchItem(activity, otherGenderInfo);
  }

  private void onFaceClicked(View view) {
    onFaceAction();
  }

  private void onMessClicked(View view) {
    onMessAction();
  }

  private void onBackClicked(View view) {
    activity.onBackPressed();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_detail;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // detail is kept in the arguments that newInstance sets, so a fragment the system recreates
    // shows the same reading; without one the activity is closed.
    detail = (TuviInfo) getArguments().getSerializable(KEY_DETAIL);
    if (detail == null) {
      activity.finish();
      return;
    }
    // Example: title "Ty" and year "1984" give "Ty (1984) " plus year_age with "#age" replaced by
    // AppUtils.getAge(1984), then " - " and the gender label. If the year is not numeric, parseInt
    // throws, the catch skips setText, and titleView keeps its layout text.
    if (detail.isFull()) {
      String name = detail.getTitle() + " (" + detail.getYear() + ")";
      String agetext = getResources().getString(R.string.year_age);
      try {
        name += " " + agetext.replace("#age", "" + AppUtils.getAge(Integer.parseInt(detail.getYear()))) + " - " + getGenderName(detail.isMale());
        titleView.setText(name);
      }catch (Exception ex){}

    } else {
      // When luna is "2021" the bare title is shown; any other luna, including null, adds the
      // tuvi_current suffix.
      if("2021".equals(detail.getLuna())){
        titleView.setText(detail.getTitle());
      } else
      titleView.setText(detail.getTitle() + " - "+ getString(R.string.tuvi_current));
    }
    // Full items get the tuvi_tuoi label and other items get tuvi_trondoi_byname, and in both
    // cases "#name" becomes the title.
    String typeTuviText = getString(detail.isFull() ? R.string.tuvi_tuoi : R.string.tuvi_trondoi_byname).replace("#name", detail.getTitle());
    typeTuviView.setText(typeTuviText);
    typeTuviView.setOnClickListener(view -> {
      onTypeClicked(view);
    });


    typeMaleView.setOnClickListener(view -> {
      onMaleClicked(view);
    });
    // The label names the opposite gender, matching what onMaleClicked opens.
    typeMaleView.setText("Xem " + getGenderName(!detail.isMale()) + " " + detail.getTitle());

    // Full items are read from assets synchronously, so there is no loading state to show. Other
    // items go through the cache or the network.
    if(!detail.isFull()){
      loadContent();
    }else {
      loadingView.setVisibility(View.GONE);
      contentView.setText(Html.fromHtml(AppUtils.readAsset(activity, detail.getPageUrl())));
    }
    faceButton.setOnClickListener(view -> {
      onFaceClicked(view);
    });
    messButton.setOnClickListener(view -> {
      onMessClicked(view);
    });

  }

  /**
   * TuviInfo must be Serializable for putSerializable. This factory is what puts the item under
   * KEY_DETAIL, where onActivityCreated reads it.
   */
  public static DetailFragment newInstance(TuviInfo tuviInfo) {
    DetailFragment fragment = new DetailFragment();
    Bundle arguments = new Bundle();
    arguments.putSerializable(KEY_DETAIL, tuviInfo);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Every id looked up below must exist in fragment_detail; findViewById returns null for a
    // missing one, and the setOnClickListener calls would then throw.
    View view = super.onCreateView(inflater, container, savedInstanceState);

    contentView = view.findViewById(R.id.content);
    faceButton = view.findViewById(R.id.action_face);
    messButton = view.findViewById(R.id.action_mess);
    backButton = view.findViewById(R.id.back);
    backButton.setOnClickListener(v -> {
      onBackClicked(v);
    });
    titleView = view.findViewById(R.id.title_text);
    typeTuviView = view.findViewById(R.id.typetuvi);
    typeMaleView = view.findViewById(R.id.typemale);
    rootView = view.findViewById(R.id.root);
    toolbarView = view.findViewById(R.id.tb);
    adViewContainer = view.findViewById(R.id.adView);
    loadingView = view.findViewById(R.id.loading);

    // The banner is placed in fr_ads with the banercate string, unlike the home screens, which use
    // baner.
    adsBanner = new BannerAdView(activity, view.findViewById(R.id.fr_ads), getString(R.string.banercate));
    return view;
  }

  private BannerAdView adsBanner;
}
