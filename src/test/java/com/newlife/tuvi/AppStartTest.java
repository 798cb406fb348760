/*
 * Launches the main screen through the shared base class and prints the home menu: each TextView
 * among the scroll view's entries must have a non-empty label, and the tile list must hold six
 * items, each printed with its title and ad text.
 */
package com.newlife.tuvi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

/**
 * The start: launches the launcher and prints what the home screen shows.
 */
public class AppStartTest extends AppTest {

    @Test
    public void homeScreenShowsItsMenuAndMoreApps() {
        Activity home = launch();
        StringBuilder menu = new StringBuilder("Home screen:\n");
        ViewGroup entries = (ViewGroup) ((ViewGroup) home.findViewById(R.id.scroll_view)).getChildAt(0);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (entries.getChildAt(i) instanceof TextView) {
                String label = ((TextView) entries.getChildAt(i)).getText().toString();
                assertFalse(label.isEmpty());
                menu.append("  [").append(label).append("]\n");
            }
        }
        RecyclerView tiles = home.findViewById(R.id.reclyeview);
        // The setup clears the remote config source property, and with that cleared the tile grid
        // is expected to hold exactly six entries.
        assertEquals(6, tiles.getAdapter().getItemCount());
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            // row() measures and lays out the list at 1080 px wide first, so each position has a
            // bound view holder before its title and ad text are read.
            View tile = row(home, R.id.reclyeview, i);
            menu.append("  tile: ").append(text(tile, R.id.title)).append(" (").append(text(tile, R.id.ads)).append(")\n");
        }
        System.out.print(menu);
    }
}
