/*
 * Runs a short frame animation when the button is pressed, then opens a randomly chosen hexagram
 * page from the app's assets. A click starts a CountDownTimer. While the timer runs, the button is
 * disabled and the image changes one frame per tick. When it finishes, the button comes back, the
 * last frame stays on screen and showRandomHexagram picks the page. That page opens either after
 * an interstitial is dismissed or at once, depending on whether one was shown. The timer is kept
 * in a field so a second run, or leaving the view, can cancel it.
 */
package app.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.newlife.tuvi.R;

import app.feature.BannerAdView;
import app.utils.AppLog;
import app.utils.AppUtils;

import java.util.Random;

public class HexagramFragment extends BaseFragment {
    private View button;
    private ImageView imageView;

    BannerAdView adBanner;

    /**
     * #value is replaced by the chosen hexagram number to build the asset page address, so 12
     * gives iphone_12.html.
     */
    public String pageUrlTemplate = "file:///android_asset/que/iphone_#value.html";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gieo_que;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        button = view.findViewById(R.id.btn_gieo_que);
        imageView = view.findViewById(R.id.image_content);
        button.setOnClickListener(this::onButtonClick);
        adBanner = new BannerAdView(activity, view.findViewById(R.id.fr_ads),getString(R.string.banercate));
        return view;
    }

    private void onButtonClick(View view) {
        startCountdown();
    }

    public static Fragment newInstance() {
        return new HexagramFragment();
    }

    private CountDownTimer countDownTimer;

    /**
     * Number of the next frame_N drawable to show. It starts at 1, grows by one each tick, and is
     * set back to 1 only when an earlier timer is cancelled.
     */
    int frameIndex = 1;

    // Plays the frame animation for 3 seconds, then shows a random hexagram
    private void startCountdown() {
        // A timer left from an earlier run is cancelled and the counter and image are reset, so a
        // restart begins again at frame_1 rather than carrying on from where the old run stopped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            frameIndex = 1;
            imageView.setImageResource(R.drawable.frame_1);
        }
        // The dimmed, disabled button blocks new presses until onFinish restores it.
        button.setEnabled(false);
        button.setAlpha(0.5f);
        // Runs for 3000 ms with a tick about every 300 ms, and each tick moves the animation
        // forward by one frame.
        countDownTimer = new CountDownTimer(3000, 300) {
            public void onTick(long millisUntilFinished) {
                String filename = "frame_" + frameIndex;
                // Looks the drawable up by name at run time, so frameIndex 4 resolves frame_4 in
                // this app's package.
                int drawableId = getResources().getIdentifier(filename, "drawable", activity.getPackageName());

                imageView.setImageResource(drawableId);
                frameIndex++;
                AppLog.debug(tag, "run " + frameIndex + "/" + filename + "/" + drawableId);
            }

            public void onFinish() {
                button.setEnabled(true);
                button.setAlpha(1f);
                imageView.setImageResource(R.drawable.frame_10);

                showRandomHexagram();


                AppLog.debug(tag, "Finish ");
            }

        }.start();
    }

    // A screen left during the animation stops it, so no tick or page runs without the fragment.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void showRandomHexagram() {
        Random generator = new Random();
        // nextInt(64) yields 0 to 63 inclusive, one value per hexagram page.
        int num = generator.nextInt(64);
        String url = pageUrlTemplate.replace("#value", "" + num);
        // showInterstitial reports whether an ad was shown. If it was, the page opens from the
        // dismissal callback; if not, the branch below opens it right away, so only one of the two
        // paths opens it.
        boolean showInterstitial = activity.showInterstitial(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                AppUtils.openPage(activity, url);
            }
        });
        AppLog.debug(tag, "paht " + showInterstitial);
        if (!showInterstitial) {
            AppUtils.openPage(activity, url);
        }

    }

}
