/*
 * Supplies rows for a sort menu whose entries are sort keys. Each key gets an icon and a label,
 * and the key equal to the current sort held by the application object is highlighted. The current
 * sort is read again on every getView, so the highlight follows changes whenever the list redraws.
 */
package com.drabenix.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenix.android.R;
import com.drabenix.android.application.ChoiceData;

import java.util.ArrayList;

public class SortItemAdapter extends BaseAdapter {
    private Context context;
    private ChoiceData choiceData;
    private ArrayList<String> options;

    public SortItemAdapter(ArrayList<String> options, Context context) {
        this.context = context;
        // This cast fails unless the app's Application class is ChoiceData.
        this.choiceData = (ChoiceData) context.getApplicationContext();
        // An empty list is not stored, so options stays null and getCount returns zero.
        if (options.size() != 0) {
            this.options = options;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout itemLayout;
        itemLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.sort_item, parent, false);
        String sortOpt = (String) options.get(position);

        TextView ai = (TextView) itemLayout.findViewById(R.id.sort_item_text);
        ImageView iv = (ImageView) itemLayout.findViewById(R.id.sort_item_img);

        int highlightColor = context.getResources().getColor(R.color.sort_highlight_blue);

        // Every row starts with black text; only the active sort switches to the highlight colour.
        ai.setTextColor(Color.BLACK);

        // For each known key, the active one gets the "on" icon and the highlight colour and the
        // others get the "off" icon. For example, when the current sort is sort_rate_distance,
        // only that row is highlighted.
        if (sortOpt.equals("sort_rate_highlow")) {
            if (choiceData.getCurrentSort().equals(sortOpt)) {
                iv.setBackgroundResource(R.drawable.sort_icon_price_high_on);
                ai.setTextColor(highlightColor);
            } else {
                iv.setBackgroundResource(R.drawable.sort_icon_price_high_off);
            }
            ai.setText(R.string.by_price_high_to_low);

        } else if (sortOpt.equals("sort_rate_lowhigh")) {
            if (choiceData.getCurrentSort().equals(sortOpt)) {
                iv.setBackgroundResource(R.drawable.sort_icon_price_low_on);
                ai.setTextColor(highlightColor);
            } else {
                iv.setBackgroundResource(R.drawable.sort_icon_price_low_off);
            }
            ai.setText(R.string.by_price_low_to_high);

        } else if (sortOpt.equals("sort_rate_distance")) {
            if (choiceData.getCurrentSort().equals(sortOpt)) {
                iv.setBackgroundResource(R.drawable.sort_icon_distance_on);
                ai.setTextColor(highlightColor);
            } else {
                iv.setBackgroundResource(R.drawable.sort_icon_distance_off);
            }
            ai.setText(R.string.by_distance_near_to_far);

        } else if (sortOpt.equals("sort_rate_brand")) {
            if (choiceData.getCurrentSort().equals(sortOpt)) {
                iv.setBackgroundResource(R.drawable.sort_icon_brand_on);
                ai.setTextColor(highlightColor);
            } else {
                iv.setBackgroundResource(R.drawable.sort_icon_brand_off);
            }
            ai.setText(R.string.by_brand_abc_order);

        } else {
            // An unknown key only logs, and the row keeps the layout's default image and text.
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
        return position;
    }
}
