/*
 * Feeds a RecyclerView from a list of TuviInfo entries: each holder is made by
 * TuviViewHolder.create with the shared inflater and click listener, and binding hands the entry
 * at the row's position to the holder.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.model.TuviInfo;
import app.viewholder.TuviViewHolder;

import java.util.ArrayList;

public class TuviRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<TuviInfo> items;
    private Activity activity;
    private LayoutInflater inflater;
    private TuviViewHolder.TuviClickListener listener;

    public TuviRecyclerAdapter(Activity activity, ArrayList<TuviInfo> items, TuviViewHolder.TuviClickListener listener) {
        this.activity = activity;
        // Kept by reference, so caller-side changes to the list alter the row count and the bound
        // data.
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
        // Only TuviViewHolder instances are bound; others are left as they are.
        if (holder instanceof TuviViewHolder) {
            ((TuviViewHolder) holder).bindItem(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, and a stored activity that is not an AppCompatActivity makes this
        // cast throw.
        return TuviViewHolder.create((AppCompatActivity) activity, inflater, listener);
    }
}
