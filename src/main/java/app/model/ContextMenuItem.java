/*
 * Plain holder for one context-menu entry: a title, an icon, a numeric id and a free tag.
 * ContextMenuHolder reads the title and icon, and it hides the icon view when the icon is null.
 */
package app.model;

import android.graphics.drawable.Drawable;

public class ContextMenuItem {
    private CharSequence title;
    private Drawable icon;
    private int id;
    private Object tag;

    public int getId() {
        return id;
    }

    public Drawable getIcon() {
        return icon;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }
}
