/*
 * Lists entries from ten string-array resources, each section led by a header, and opens a tapped
 * entry in PrayActivity. onCreateView wires the header and list view, builds the flat item list
 * with addPrayItems, attaches PrayAdapter and registers the click listener. PrayAdapter and
 * PrayViewHolder draw header rows and name rows from one shared layout. A tap goes through
 * onPrayItemClick, which passes the entry's id and name to PrayActivity, either after an
 * interstitial is dismissed or right away when none was shown.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.newlife.tuvi.R;
import com.newlife.tuvi.activities.PrayActivity;

import app.feature.BannerAdView;
import app.model.PrayItem;

import java.util.ArrayList;

public class PrayListFragment extends BaseFragment {
   ListView listView;
    ArrayAdapter<PrayItem> adapter;
    /**
     * One flat list of header rows and name rows in display order; list positions index straight
     * into it.
     */
    ArrayList<PrayItem> prayItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vankhan, container, false);
        // setupHeader assigns listView, so it must run before loadSections attaches the adapter
        // and before setupItemClick adds the listener.
        setupHeader(view);

        loadSections();

        setupItemClick();

        // The banner object is created but not kept in a field.
        new BannerAdView(activity, view.findViewById(R.id.fr_ads),getString(R.string.banercate));
        return view;
    }

    // The first entry of each array is the section header, the rest are numbered from offset + 1
    private void addPrayItems(int offset, String[] strings) {
        // For example, offset 200 with the array {H, A, B} gives a header row H with no id, then A
        // with id "201" and B with id "202".
        int id = offset;
        for (int i = 0; i < strings.length; i++) {
            PrayItem prayItem = new PrayItem();
            if (i == 0) {
                prayItem.setHeader(strings[i]);
            } else {
                prayItem.setName(strings[i]);
                // Ids stay distinct between sections only while each array holds at most 100
                // entries, since the offsets are 100 apart.
                id++;
                prayItem.setId("" + id);
            }
            prayItems.add(prayItem);
        }
    }

    private void setupItemClick() {
        listView.setOnItemClickListener(new ItemClickListener());
    }

    private void loadSections() {
        prayItems = new ArrayList<>();
        // Offsets rise by 100 per section, from 100 to 1000, and the sections are shown in this
        // order.
        addPrayItems(100, getResources().getStringArray(R.array.array_tet_nguyen_dan));
        addPrayItems(200, getResources().getStringArray(R.array.array_tiet_trong_nam));
        addPrayItems(300, getResources().getStringArray(R.array.array_ram_mung_mot));
        addPrayItems(400, getResources().getStringArray(R.array.array_vong_doi));
        addPrayItems(500, getResources().getStringArray(R.array.array_giai_han));
        addPrayItems(600, getResources().getStringArray(R.array.array_tang_le));
        addPrayItems(700, getResources().getStringArray(R.array.array_cung_gio));
        addPrayItems(800, getResources().getStringArray(R.array.array_than_linh));
        addPrayItems(900, getResources().getStringArray(R.array.array_tai_chua));
        addPrayItems(1000, getResources().getStringArray(R.array.array_tai_dinh));

        adapter = new PrayAdapter(getContext(), prayItems);
        listView.setAdapter(adapter);
    }

    private void setupHeader(View view) {
        // Back finishes the whole activity rather than popping this fragment.
        view.findViewById(R.id.btnLeft).setOnClickListener(this::onBackClick);

        ((TextView) (view.findViewById(R.id.titleHeader))).setText(R.string.van_khan);
        ((TextView) (view.findViewById(R.id.titleHeader))).setTextColor(getResources().getColor(R.color.text_color_header));
        listView = view.findViewById(R.id.listVanKhan);
    }


    private void onBackClick(View view) {
        activity.finish();
    }

    public static PrayListFragment newInstance() {
        return new PrayListFragment();
    }

    /**
     * position comes straight from the list view and indexes prayItems, which also holds the
     * header rows.
     */
    public void onPrayItemClick(int position) {
        boolean showInterstitial = activity.showInterstitial(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                String id = prayItems.get(position).getId();
                // Only rows with a non-empty id open PrayActivity. addPrayItems sets ids on name
                // rows only, so a tap on a header row opens nothing.
                if (id.length() > 0) {
                    Intent intent = new Intent(getActivity(), PrayActivity.class);
                    intent.putExtra("ID_CONTENT_PRAY", id);
                    intent.putExtra("TITLE_CONTENT_PRAY", prayItems.get(position).getName());
                    startActivity(intent);
                }
            }
        });
        // With no ad shown, the same launch runs at once, so each tap opens the entry along one
        // path only.
        if (!showInterstitial) {
            String id = prayItems.get(position).getId();
            if (id.length() > 0) {
                Intent intent = new Intent(getActivity(), PrayActivity.class);
                intent.putExtra("ID_CONTENT_PRAY", id);
                intent.putExtra("TITLE_CONTENT_PRAY", prayItems.get(position).getName());
                startActivity(intent);
            }
        }
    }


    /**
     * Caches the two text views of a row. One layout serves both row kinds, and bind shows one of
     * the views and hides the other.
     */
    public class PrayViewHolder {
        TextView titleView;
        TextView nameView;

        PrayViewHolder(View view) {
            titleView = view.findViewById(R.id.titleMain);
            nameView = view.findViewById(R.id.itemName);
        }

        void bind(Context context, PrayItem item) {
            // A non-empty header marks a section row, which shows the title and hides the name;
            // other rows do the reverse. Both views are set every time because a recycled row may
            // still carry the other kind's visibility.
            if (item.getHeader().length() > 0) {
                titleView.setText(item.getHeader());
                titleView.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.GONE);
                nameView.setVisibility(View.VISIBLE);
            }
            nameView.setText(item.getName());
            titleView.setTag(item);
        }
    }

    public class PrayAdapter extends ArrayAdapter<PrayItem> {
        ArrayList<PrayItem> items;
        Context context;

        public PrayAdapter(Context context, ArrayList<PrayItem> objects) {
            // simple_list_item_1, given to the superclass, is never inflated, because getView
            // always inflates item_vankhan.
            super(context, android.R.layout.simple_list_item_1, objects);
            this.items = objects;
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            PrayViewHolder holder = null;

            // A new row gets a holder stored in its tag and a recycled row reuses that holder, so
            // the view lookups run once per row view.
            if (row == null) {
                row = LayoutInflater.from(this.context).inflate(R.layout.item_vankhan, parent, false);
                holder = new PrayViewHolder(row);
                row.setTag(holder);
            } else {
                holder = (PrayViewHolder) row.getTag();
            }

            if (items.size() > 0) {
                holder.bind(this.context, items.get(position));
            }

            return row;
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
           // Forwards the tapped position to onPrayItemClick, which decides whether and how to
           // open the entry.
           onPrayItemClick(position);
        }
    }
}
