/*
 * RecyclerView holder for a TuviInfo row that shows its year plus a male label and a female label
 * built from the title. The root view has no click handler; only the two gender views do. Tapping
 * either one writes a gender code onto the bound TuviInfo, which isMale and getPageUrl read, and
 * then passes that object to CateActivity.launchItem.
 */
package app.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.newlife.tuvi.R;
import com.newlife.tuvi.activities.BaseActivity;
import com.newlife.tuvi.activities.CateActivity;

import app.model.TuviInfo;

public class TuviViewHolder extends RecyclerViewHolder {
    private TuviClickListener listener;
    private TextView male, female;
    private TextView year;
    private View rootView;

    private View maleView, femaleView;
    private TuviInfo tuvi;
    private BaseActivity activity;
    public TuviViewHolder(BaseActivity activity, View itemView, TuviClickListener listener) {
        super(activity, itemView);
        this.activity = activity;
        this.listener = listener;
        bindViews(getView());
    }

    private void bindViews(View view) {
        male = view.findViewById(R.id.male);
        female = view.findViewById(R.id.female);
        year = view.findViewById(R.id.year);
        maleView = view.findViewById(R.id.view_male);
        femaleView = view.findViewById(R.id.view_female);
        rootView = view;
        getView().setTag(this);
        femaleView.setOnClickListener(this::onFemaleClick);
        maleView.setOnClickListener(this::onMaleClick);
    }

    private static int getLayoutRes() {
        return R.layout.adapter_tuvi;
    }
    private String getGenderLabel(boolean isMale){
        return isMale ? resources.getString(R.string.nam_mang): resources.getString(R.string.nu_mang);
    }
    private void onFemaleClick(View view) {
        // Sets the gender on the same object the holder was bound with, not on a copy, so the
        // change stays on that instance after the launch. "0" makes isMale false.
        tuvi.setGender("0");
        CateActivity.launchItem(activity, tuvi);
    }

    private void onMaleClick(View view) {
        // "1" is the only value isMale accepts, and it gives an "m.html" page path.
        tuvi.setGender("1");
        CateActivity.launchItem(activity, tuvi);
    }

    public static TuviViewHolder create(AppCompatActivity activity, LayoutInflater inflater, TuviClickListener listener) {
        View view = inflater.inflate(getLayoutRes(), null);
        // Explicit full-width, content-height params replace the ones lost by inflating with a
        // null parent.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new TuviViewHolder((BaseActivity) activity, view, listener);
    }

    private void bindTuvi(TuviInfo item) {
        this.tuvi = item;
        year.setText(tuvi.getYear());
        // Example: a title of "X" gives "X - " followed by the male label resource on this line,
        // and the same prefix with the female label on the other.
        male.setText(tuvi.getTitle()+" - "+getGenderLabel(true));
        female.setText(tuvi.getTitle()+" - "+getGenderLabel(false));
    }

    public void bindItem(Object object) {
        TuviInfo tuviInfo = (TuviInfo) object;
        this.bindTuvi(tuviInfo);
    }

    public interface TuviClickListener {
    }

}
