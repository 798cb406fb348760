/*
 * Supplies ContextMenuItem rows to a list-style widget through BaseAdapter, using
 * ContextMenuHolder to inflate and fill each row view. Items start as an empty list until setItems
 * swaps in a whole new one, and row ids come from each item's own id.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.viewholder.ContextMenuHolder;
import app.model.ContextMenuItem;

import java.util.ArrayList;

public class ItemListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ContextMenuItem> items = new ArrayList<>();

    public ItemListAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(ArrayList<ContextMenuItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((ContextMenuItem) this.getItem(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContextMenuItem item = (ContextMenuItem) getItem(position);
        ContextMenuHolder holder;
        // A new holder inflates its own row, while a recycled view must carry its
        // ContextMenuHolder as its tag or the cast below fails.
        if (convertView == null) {
            holder = new ContextMenuHolder(context);
            holder.inflateView(position, convertView, parent, inflater);
            holder.getView();
        } else {
            holder = (ContextMenuHolder) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so a reused view never keeps showing the
        // previous item.
        holder.bindItem(item);
        return holder.getView();
    }
}
