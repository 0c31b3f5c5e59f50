/*
 * Supplies rows for a filter list whose entries are option keys. getView maps each key to an icon
 * and a string resource, treats two keys as section titles, and gives every other row a checkbox.
 * Checkbox state lives in selectedRows, keyed by list position, so it survives rows being rebuilt.
 * Each checkbox's click listener calls setItemChecked, and callers read the ticks back through
 * isItemChecked.
 */
package com.drabenix.android.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenix.android.R;

import java.util.ArrayList;

public class FilterItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> options;
    /**
     * Maps a row position to its checked state; positions never set read as false, so every box
     * starts unticked.
     */
    private SparseBooleanArray selectedRows = new SparseBooleanArray();

    public FilterItemAdapter(ArrayList<String> options, Context context) {
        this.context = context;
        // An empty list is not stored, so options stays null and getCount returns zero.
        if (options.size() != 0) {
            this.options = options;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RelativeLayout itemLayout;
        // A new row is inflated on every call and filled from scratch, so nothing set for another
        // row carries over.
        itemLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.filter_item, parent, false);
        String sortOpt = options.get(position);

        TextView ai = (TextView) itemLayout.findViewById(R.id.filter_item_text);
        ImageView iv = (ImageView) itemLayout.findViewById(R.id.filter_item_img);

        final CheckBox cb = (CheckBox) itemLayout.findViewById(R.id.filter_item_checkbox);
        // Restores the tick from selectedRows, because a newly inflated checkbox has no memory of
        // earlier clicks.
        cb.setChecked(selectedRows.get(position));
        // The listener captures this row's position and stores the box's state after the click has
        // toggled it; ticking row 3, for example, stores true under key 3.
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setItemChecked(position, cb.isChecked());
            }
        });

        RelativeLayout li = (RelativeLayout) itemLayout.findViewById(R.id.filter_item);

        // Each brand or amenity key sets a matching drawable as the image background and a string
        // resource as the label. Keys are compared exactly, so a key with different case or extra
        // spaces falls through to the final else branch.
        if( sortOpt.equals("filter_brand_ac")) {
            iv.setBackgroundResource(R.drawable.chain_ac_ho);
            ai.setText(R.string.ascend_collection);

        } else if (sortOpt.equals("filter_brand_br")) {
            iv.setBackgroundResource(R.drawable.chain_br_su);
            ai.setText(R.string.cambria);
        } else if (sortOpt.equals("filter_brand_ci")) {
            iv.setBackgroundResource(R.drawable.chain_ci_in);
            ai.setText(R.string.comfort_inn);
        } else if (sortOpt.equals("filter_brand_cl")) {
            iv.setBackgroundResource(R.drawable.chain_cl_as);
            ai.setText(R.string.clarion);
        } else if (sortOpt.equals("filter_brand_cs")) {
            iv.setBackgroundResource(R.drawable.chain_cs_su);
            ai.setText(R.string.comfort_suites);
        } else if (sortOpt.equals("filter_brand_el")) {
            iv.setBackgroundResource(R.drawable.chain_el_lo);
            ai.setText(R.string.econolodge);

        } else if (sortOpt.equals("filter_brand_ms")) {
            iv.setBackgroundResource(R.drawable.chain_ms_su);
            ai.setText(R.string.mainstay_suites);

        } else if (sortOpt.equals("filter_brand_qi")) {
            iv.setBackgroundResource(R.drawable.chain_qi_in);
            ai.setText(R.string.quality);

        } else if (sortOpt.equals("filter_brand_rw")) {
            iv.setBackgroundResource(R.drawable.chain_rw_in);
            ai.setText(R.string.rodeway_inn);

        } else if (sortOpt.equals("filter_brand_sb")) {
            iv.setBackgroundResource(R.drawable.chain_sb_es);
            ai.setText(R.string.suburban);

        } else if (sortOpt.equals("filter_brand_sl")) {
            iv.setBackgroundResource(R.drawable.chain_sl_in);
            ai.setText(R.string.sleep_inn);

        } else if (sortOpt.equals("filter_amenity_arpt")) {
            iv.setBackgroundResource(R.drawable.amenity_arpt);
            ai.setText(R.string.airport_shuttle);

        } else if (sortOpt.equals("filter_amenity_beac")) {
            iv.setBackgroundResource(R.drawable.amenity_beac);
            ai.setText(R.string.beach);

        } else if (sortOpt.equals("filter_amenity_busc")) {
            iv.setBackgroundResource(R.drawable.amenity_busc);
            ai.setText(R.string.business_center);

        } else if (sortOpt.equals("filter_amenity_exrm")) {
            iv.setBackgroundResource(R.drawable.amenity_exrm);
            ai.setText(R.string.fitness_center);

        } else if (sortOpt.equals("filter_amenity_lndr")) {
            iv.setBackgroundResource(R.drawable.amenity_lndr);
            ai.setText(R.string.guest_laundry);

        } else if (sortOpt.equals("filter_amenity_piho")) {
            iv.setBackgroundResource(R.drawable.amenity_piho);
            ai.setText(R.string.indoor_pool);

        } else if (sortOpt.equals("filter_amenity_cofp")) {
            iv.setBackgroundResource(R.drawable.amenity_cofp);
            ai.setText(R.string.breakfast);

        } else if (sortOpt.equals("filter_amenity_ktch")) {
            iv.setBackgroundResource(R.drawable.amenity_ktch);
            ai.setText(R.string.kitchen);

        } else if (sortOpt.equals("filter_amenity_high")) {
            iv.setBackgroundResource(R.drawable.amenity_high);
            ai.setText(R.string.high_speed_internet);

        } else if (sortOpt.equals("filter_amenity_meet")) {
            iv.setBackgroundResource(R.drawable.amenity_meet);
            ai.setText(R.string.meeting_space);

        } else if (sortOpt.equals("filter_amenity_pout")) {
            iv.setBackgroundResource(R.drawable.amenity_pout);
            ai.setText(R.string.outdoor_pool);

        } else if (sortOpt.equals("filter_amenity_pets")) {
            iv.setBackgroundResource(R.drawable.amenity_pets);
            ai.setText(R.string.pet_friendly);

        } else if (sortOpt.equals("filter_amenity_bake")) {
            iv.setBackgroundResource(R.drawable.amenity_bake);
            ai.setText(R.string.restaurant);

        } else if (sortOpt.equals("filter_amenity_nskh")) {
            iv.setBackgroundResource(R.drawable.amenity_nskh);
            ai.setText(R.string.smoke_free);

        } else if (sortOpt.equals("filter_amenity_2pwp")) {
            iv.setBackgroundResource(R.drawable.amenity_2pwp);
            ai.setText(R.string.whirlpool);

        } else if(sortOpt.equals("filter_title_brands")) { //Section Title
            iv.setVisibility(View.GONE);
            ai.setText(R.string.hotel_brands);
            cb.setVisibility(View.GONE);
            li.setBackgroundColor(itemLayout.getResources().getColor(R.color.filter_list_title));
        } else if(sortOpt.equals("filter_title_amenities")) //Section Title

        {
            iv.setVisibility(View.GONE);
            ai.setText(R.string.hotel_amenities);
            cb.setVisibility(View.GONE);
            li.setBackgroundColor(itemLayout.getResources().getColor(R.color.filter_list_title));
        }else {
            Log.e("chandroid", "No appropriate drawable to use");
        }

        return itemLayout;
    }

    @Override
    public int getCount() {
        int ret = 0;
        if(options != null) {
            ret = options.size();
        }
        return ret;
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, the same key that selectedRows uses.
        return position;
    }

    public void setItemChecked(int position, boolean checked) {
        // Stores the state by position, not by option key. If the list is reordered or replaced
        // after rows are ticked, the ticks stay on whatever entries now sit at those positions.
        selectedRows.put(position, checked);
    }

    public boolean isItemChecked(int position) {
        // Returns false for any position never set, including title rows.
        return selectedRows.get(position);
    }

}
