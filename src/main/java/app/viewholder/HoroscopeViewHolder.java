/*
 * RecyclerView holder for a HoroscopeItem row. create inflates the layout and gives it full-width,
 * content-height params, and the constructor finds the icon and text views and attaches the click
 * handler. bindItem shows the title and an icon chosen from the item type. A tap passes the last
 * bound item to the HoroscopeClickListener.
 */
package app.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.newlife.tuvi.R;
import com.newlife.tuvi.activities.BaseActivity;

import app.model.HoroscopeItem;

public class HoroscopeViewHolder extends RecyclerViewHolder {
    private HoroscopeClickListener listener;
    private TextView text;
    private ImageView image;
    private HoroscopeItem item;
    private BaseActivity activity;
    private View rootView;

    public HoroscopeViewHolder(BaseActivity activity, View itemView,  HoroscopeClickListener listener) {
        super(activity, itemView);
        this.activity = activity;
        this.listener = listener;
        bindViews(getView());
    }

    private void bindViews(View view) {
        image = view.findViewById(R.id.img_cung);
        text = view.findViewById(R.id.txt_cung);
        rootView = view;
        getView().setTag(this);
        getView().setOnClickListener(this::onItemClick);
    }

    private static int getLayoutRes() {
        return R.layout.custom_item_hoang_dao_va_chi_tay_va_not_ruoi;
    }

    /**
     * Before any bind the item is still null, so the listener receives null.
     */
    private void onItemClick(View view) {
        listener.onItemSelected(item);
    }

    public static HoroscopeViewHolder create(AppCompatActivity activity, LayoutInflater inflater,HoroscopeClickListener listener) {
        View view = inflater.inflate(getLayoutRes(), null);
        // Inflating with a null parent loses the XML layout params, so width and height are set
        // here explicitly as match-parent and wrap-content.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        // The cast requires the passed activity to be a BaseActivity; any other AppCompatActivity
        // throws ClassCastException.
        return new HoroscopeViewHolder((BaseActivity) activity, view, listener);
    }

    private void setItem(HoroscopeItem item) {
        this.item = item;
        text.setText(item.title);
        // The starting value equals the type-0 icon, so a type outside 0 to 7, such as 9, falls
        // through the switch and still shows that icon.
        int resId = R.drawable.ic_boichitay_dacdiemchung;
        switch (this.item.type) {
            case 0:
                resId = R.drawable.ic_boichitay_dacdiemchung;
                break;
            case 1:
                resId = R.drawable.ic_boichitay_cachxemtay;
                break;
            case 2:
                resId = R.drawable.ic_boichitay_duongsinhdao;
                break;
            case 3:
                resId = R.drawable.ic_boichitay_duongtamdao;
                break;
            case 4:
                resId = R.drawable.ic_boichitay_duongdinhmenh;
                break;
            case 5:
                resId = R.drawable.ic_boichitay_duongthaiduong;
                break;
            case 6:
                resId = R.drawable.ic_boichitay_vantaytinhcach;
                break;
            case 7:
                resId = R.drawable.ic_boichitay_gobantay;
                break;
        }
        image.setImageResource(resId);
    }

    public void bindItem(Object object) {
        HoroscopeItem item = (HoroscopeItem) object;
        this.setItem(item);
    }

    public interface HoroscopeClickListener {
        void onItemSelected(HoroscopeItem item);
    }

}
