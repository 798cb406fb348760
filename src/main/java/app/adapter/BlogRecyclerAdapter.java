/*
 * Feeds a RecyclerView from a list of Article objects: every row holder comes from
 * BlogViewHolder.create with one shared inflater and click listener, and binding hands the article
 * at the row's position to that holder.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Article;
import app.viewholder.BlogViewHolder;

import java.util.ArrayList;

public class BlogRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Article> items;
    private Activity activity;
    private LayoutInflater inflater;
    private BlogViewHolder.BlogClickListener listener;

    public BlogRecyclerAdapter(Activity activity, ArrayList<Article> items, BlogViewHolder.BlogClickListener listener) {
        this.activity = activity;
        // The caller's list is kept by reference, so later changes to it change the row count and
        // what gets bound.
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
        // Holders of any other type are left unbound.
        if (holder instanceof BlogViewHolder) {
            ((BlogViewHolder) holder).bindItem(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // parent and viewType are unused, and the stored activity must be an AppCompatActivity or
        // this cast throws.
        return BlogViewHolder.create((AppCompatActivity) activity, inflater, listener);
    }
}
