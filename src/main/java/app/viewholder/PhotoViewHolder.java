/*
 * RecyclerView holder for a Photo tile. create inflates the photo item layout, and the constructor
 * wires the cover, title and label views and the click handler. bindItem loads the image, shows
 * the name and sets the label. Taps hand the last bound photo to the PhotoClickListener.
 */
package app.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.newlife.tuvi.R;

import app.model.Photo;
import app.utils.AppUtils;

public class PhotoViewHolder extends RecyclerViewHolder {
    private PhotoClickListener listener;
    private SimpleDraweeView cover;
    private TextView title;
    private Photo photo;
    private AppCompatActivity activity;
    private TextView adsLabel;

    public PhotoViewHolder(AppCompatActivity activity, View itemView, PhotoClickListener listener) {
        super(activity, itemView);
        this.activity = activity;
        this.listener = listener;
        bindViews(getView());
    }

    private void bindViews(View view) {
        cover = view.findViewById(R.id.cover);
        title = view.findViewById(R.id.title);
        adsLabel = view.findViewById(R.id.ads);
        getView().setTag(this);
        getView().setOnClickListener(this::onItemClick);
    }

    private static int getLayoutRes() {
        return R.layout.photo_item;
    }

    private void onItemClick(View view) {
        listener.onPhotoClick(photo);
    }

    public static PhotoViewHolder create(AppCompatActivity activity, LayoutInflater inflater, PhotoClickListener listener) {
        View view = inflater.inflate(getLayoutRes(), null);
        return new PhotoViewHolder(activity, view, listener);
    }

    private void setPhoto(Photo item) {
        this.photo = item;
        imageLoader.setImage(photo.getImage(), cover);
        title.setText(photo.getName());
        // INVISIBLE keeps the title's space in the layout when the name is null or empty, so every
        // tile keeps the same layout.
        title.setVisibility(TextUtils.isEmpty(photo.getName()) ? View.INVISIBLE : View.VISIBLE);
        // The photo id is passed as the identifier for AppUtils.isAppInstalled. When that returns
        // true the label shows the open string resource; otherwise it shows the literal "ADS".
        if (AppUtils.isAppInstalled(activity, photo.getPhotoId())) {
            adsLabel.setText(R.string.open);
        } else {
            adsLabel.setText("ADS");
        }
    }

    public void bindItem(Object object) {
        this.setPhoto((Photo) object);
    }

    public interface PhotoClickListener {
        void onPhotoClick(Photo photo);
    }

}
