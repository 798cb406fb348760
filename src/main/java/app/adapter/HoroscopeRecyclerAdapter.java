/*
 * Supplies HoroscopeItem rows to a RecyclerView: each holder is built by
 * HoroscopeViewHolder.create with the inflater fetched once in the constructor and the shared
 * click listener, and binding passes the item at the row's position to that holder.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.model.HoroscopeItem;
import app.viewholder.HoroscopeViewHolder;

import java.util.ArrayList;

public class HoroscopeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<HoroscopeItem> items;
    private Activity activity;
    private LayoutInflater inflater;
    private HoroscopeViewHolder.HoroscopeClickListener listener;

    public HoroscopeRecyclerAdapter(Activity activity, ArrayList<HoroscopeItem> items, HoroscopeViewHolder.HoroscopeClickListener listener) {
        this.activity = activity;
        // The list is held by reference, so whatever the caller adds or removes is reflected in
        // the row count.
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
        // Any holder that is not a HoroscopeViewHolder is skipped without binding.
        if (holder instanceof HoroscopeViewHolder) {
            ((HoroscopeViewHolder) holder).bindItem(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is ignored, so every row uses the same holder kind; a
        // non-AppCompatActivity here makes the cast throw.
        return HoroscopeViewHolder.create((AppCompatActivity) activity, inflater, listener);
    }
}
