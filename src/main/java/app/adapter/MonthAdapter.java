package app.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter of the expiration months. The list starts with its hint, so a month's position
 * is its number (1 for January).
 */
public class MonthAdapter extends ArrayAdapter<String> {

    public MonthAdapter(Context context, List<String> months) {
        super(context, android.R.layout.simple_spinner_item, months);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
