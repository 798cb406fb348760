/*
 * Holder for one context-menu row. inflateView must run first: it creates the row view and finds
 * its text and icon. bindItem then copies a ContextMenuItem's title and icon into those views.
 */
package app.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.newlife.tuvi.R;

import app.model.ContextMenuItem;

public class ContextMenuHolder extends BaseHolder {
    private TextView text;
    private ImageView icon;

    public ContextMenuHolder(Context context) {
        super(context);
    }

    private void bindMenuItem(ContextMenuItem item) {
        text.setText(item.getTitle());
        if (item.getIcon() != null) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageDrawable(item.getIcon());
        } else {
            // GONE rather than INVISIBLE, so a row without an icon leaves no empty icon space.
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * Position and convertView are not used; every call inflates a fresh row and sets it as this
     * holder's view.
     */
    public void inflateView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.holder_context_menu, parent, false);
        text = view.findViewById(R.id.item_context_menu_text);
        icon = view.findViewById(R.id.item_context_menu_icon);
        view.setTag(this);
        setView(view);
    }


    public void bindItem(Object object) {
        ContextMenuItem item = (ContextMenuItem) object;
        this.bindMenuItem(item);
    }

}
