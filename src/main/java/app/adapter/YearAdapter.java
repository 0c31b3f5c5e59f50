package app.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter of the expiration years (DateUtils.getYearOptions: the hint, then this year and
 * the next nine, written in four digits).
 */
public class YearAdapter extends ArrayAdapter<String> {

    public YearAdapter(Context context, List<String> years) {
        super(context, android.R.layout.simple_spinner_item, years);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * The position of the year. Cards keep the year in two digits (27 for 2027), so the entries
     * are compared by their last two digits; -1 when the year is null or not listed.
     */
    public int getPositionForYear(Integer year) {
        if (year == null) {
            return -1;
        }
        for (int i = 0; i < getCount(); i++) {
            String entry = getItem(i);
            if (entry != null && entry.matches("\\d+") && Integer.parseInt(entry) % 100 == year % 100) {
                return i;
            }
        }
        return -1;
    }
}
