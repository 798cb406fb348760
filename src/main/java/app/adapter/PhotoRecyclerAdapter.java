/*
 * Feeds a RecyclerView from a list of Photo objects: each row holder comes from
 * PhotoViewHolder.create with the shared inflater and click listener, and binding passes the photo
 * at that position to the holder.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Photo;
import app.viewholder.PhotoViewHolder;

import java.util.ArrayList;

public class PhotoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Photo> items;
    private Activity activity;
    private LayoutInflater inflater;
    private PhotoViewHolder.PhotoClickListener listener;

    public PhotoRecyclerAdapter(Activity activity, ArrayList<Photo> items, PhotoViewHolder.PhotoClickListener listener) {
        this.activity = activity;
        // The list is stored by reference, so changes the caller makes to it show up in
        // getItemCount and in binding.
        this.items = items;
        this.listener = listener;
        this.inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other types receive no data.
        if (holder instanceof PhotoViewHolder) {
            ((PhotoViewHolder) holder).bindItem(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // parent and viewType are unused, and the activity must be an AppCompatActivity for this
        // cast to succeed.
        return PhotoViewHolder.create((AppCompatActivity) activity, inflater, listener);
    }
}
