/*
 * Spinner adapter that lists every ZenteLioCategory constant in declaration order. Each row shows
 * the category's displayNameResId text instead of the adapter's default toString rendering.
 */
package app.trips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.zentelio.ZenteLioViewModel;

public class DisplayNameSpinnerAdapter extends ArrayAdapter<ZenteLioViewModel.ZenteLioCategory> {

    public DisplayNameSpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        addAll(ZenteLioViewModel.ZenteLioCategory.values());
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; otherwise it inflates the platform drop-down
        // row layout, whose text view has the id text1.
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }

        ZenteLioViewModel.ZenteLioCategory zenteLioCategory = getItem(position);

        TextView textView = view.findViewById(android.R.id.text1);
        // The text comes from the category's displayNameResId, which replaces the default toString
        // text of the item.
        textView.setText(zenteLioCategory.displayNameResId);

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The closed spinner view uses the simple spinner item layout, the same one passed to the
        // constructor.
        View view = convertView;

        if(view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
        }

        ZenteLioViewModel.ZenteLioCategory zenteLioCategory = getItem(position);

        TextView textView = view.findViewById(android.R.id.text1);
        textView.setText(zenteLioCategory.displayNameResId);

        return view;
    }

}
