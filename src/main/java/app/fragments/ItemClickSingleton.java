/*
 * Holds the one shared click listener for TuviViewHolder rows, which CateFragment passes to its
 * adapter.
 */
package app.fragments;

import app.viewholder.TuviViewHolder;

public final class ItemClickSingleton implements TuviViewHolder.TuviClickListener
{
    public static final ItemClickSingleton INSTANCE = new ItemClickSingleton();

    private ItemClickSingleton()
    {

    }
}
