/*
 * Backs a list of plain strings. It inflates one row per entry from the ambig_search_item layout
 * and puts that string into the row's text view, and getItem returns the same string for that
 * position.
 */
package com.drabenix.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenix.android.R;

import java.util.ArrayList;

public class AmbigSearchAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> places;

    public AmbigSearchAdapter(ArrayList<String> places, Context context) {
        this.context = context;
        // An empty list is not stored, so places stays null and getCount then reports zero rows.
        if (places.size() != 0) {
            this.places = places;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout itemLayout;
        itemLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ambig_search_item, parent, false);
        String ambigItem = places.get(position);

        TextView ai = (TextView) itemLayout.findViewById(R.id.ambig_search_text);
        ai.setText(ambigItem);
        return itemLayout;
    }

    @Override
    public int getCount() {
        // Returns zero when the constructor got an empty list and places was left null.
        int ret = 0;
        if(places != null) {
            ret = places.size();
        }
        return ret;
    }

    @Override
    public Object getItem(int position) {
        return places.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

}
