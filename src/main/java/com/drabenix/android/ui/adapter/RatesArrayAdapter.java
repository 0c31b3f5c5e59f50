/*
 * Feeds a rate spinner from a list of styled strings whose last entry is an action row, and can
 * add a special rate program's rows to it. Once setSpecialRateDTO has a program, getCount and
 * getItem lay out the rows in this order: the ordinary entries, then a header with the program
 * name where the action row was, then one row per rate code, then the action row relabelled for
 * clearing. The isSpecialRate row tests, getPosition and getSpecialRate use this same layout to
 * map positions to items and codes.
 */
package com.drabenix.android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drabenix.android.R;
import com.drabenix.android.dto.SpecialRateDTO;
import com.drabenix.android.util.TextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RatesArrayAdapter extends ArrayAdapter<SpannableString> {

    /**
     * The same list that is passed to the superclass. Its last element is treated as the action
     * label that setSpecialRateDTO replaces.
     */
    private List<SpannableString> array;

    private SpecialRateDTO specialRateDTO;
    
    private HashMap<String, String> extraRateNamesByCode;
    
    private String label;
    
    public RatesArrayAdapter(Context context, int resource, List<SpannableString> objects) {
        super(context, resource, objects);

        this.array = objects;

        label = getContext().getString(R.string.select_rate);
        
        // Display names for rate codes; any code not in this map is shown as the raw code.
        extraRateNamesByCode = new HashMap<String, String>();
        extraRateNamesByCode.put("SCR", "Choice Business Rate");
        extraRateNamesByCode.put("STD", "Internet Users Rate");
        extraRateNamesByCode.put("SPC", "Choice VIP Rate");
        extraRateNamesByCode.put("NCZH", "Choice negotiated Rate");
        extraRateNamesByCode.put("SN15", "Preferred Customer Savings Rate");
        extraRateNamesByCode.put("LV10", "Preferred Customer Savings Rate");
        extraRateNamesByCode.put("SVCP", "Summer Special");
        extraRateNamesByCode.put("SSO", "Significant Organization Savings");
        extraRateNamesByCode.put("SNP", "Net VIP/Preferred Rate");
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        // Requires an Activity as context; any other Context type fails this cast.
        LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
        View row;

        // The header row gets its own layout and is made clickable so it handles taps itself. Code
        // rows and ordinary rows share the standard dropdown layout.
        if (isSpecialRateHeaderRow(position)) {
            row = inflater.inflate(R.layout.rates_spinner_dropdown_item_special_rate_header, parent, false);
            row.setClickable(true);
        }  else if(isSpecialRateSrpRow(position)) {
            row = inflater.inflate(R.layout.rates_spinner_dropdown_item, parent, false);
        } else {
            row = inflater.inflate(R.layout.rates_spinner_dropdown_item, parent, false);
        }

        TextView tv = (TextView) row.findViewById(android.R.id.text1);
        tv.setText(getItem(position));

        return row;
    }

    public SpecialRateDTO getSpecialRateDTO() {
        return specialRateDTO;
    }

    public void setSpecialRateDTO(SpecialRateDTO specialRateDTO) {
        this.specialRateDTO = specialRateDTO;
        // The list must hold at least one element, because its last entry is removed and replaced
        // by the enter label or the clear label.
        if(specialRateDTO == null) {
            array.remove(array.size() - 1);
            array.add(new SpannableString(getContext().getString(R.string.special_rate_spinner_item)));
        }
        else {
            array.remove(array.size() - 1);
            array.add(new SpannableString(getContext().getString(R.string.clear_special_rate_spinner_item)));
        }
    }

    @Override
    public int getCount() {
        // Example: 4 list entries and 2 rate codes give 4 + 1 + 2 = 7 rows: rows 0 to 2 are
        // ordinary, row 3 is the header, rows 4 and 5 are the codes, and row 6 is the clear row.
        return specialRateDTO == null ? super.getCount() : super.getCount() + 1 + specialRateDTO.getRateCodes().size();
    }

    @Override
    public SpannableString getItem(int position) {

        if(specialRateDTO != null && position + 1 >= array.size()) {

            if(specialRateDTO == null) {
                throw new IllegalStateException("shouldn't get here");
            }

            // With a list size of 4, position 3 gives index 0 (the header), position 4 gives index
            // 1, and so on.
            int index = (position + 1) - array.size();

            SpannableString item;

            if(index == 0) {
                String title = specialRateDTO.getName();

                title = TextUtil.toCamelCase(title);

                item = new SpannableString(title);
            }
            else {
                // An index past the last code marks the final row, which shows the clear label
                // still stored in the list's last slot.
                if (index > specialRateDTO.getRateCodes().size()) {
                    return super.getItem(array.size() - 1);
                }

                // Steps past the header so that index 1 reads the first rate code.
                index--;

                String srp = specialRateDTO.getRateCodes().get(index);

                if (extraRateNamesByCode.containsKey(srp))
                    item = TextUtil.boldValue(label, extraRateNamesByCode.get(srp));
                else
                    item = TextUtil.boldValue(label, srp);
            }

            return item;
        }
        else {
            return super.getItem(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPosition(SpannableString item) {

        int pos = 0;

        // Matches by substring, so the first entry whose text is contained in item wins. If that
        // entry is the action label while a program is set, its position is the final row, after
        // the header and the codes.
        for (SpannableString s : array) {
            if (item.toString().contains(s)) {
                if (specialRateDTO != null && pos == array.size() - 1) {
                    return pos + 1 + specialRateDTO.getRateCodes().size();
                }
                return pos;
            }
            pos++;
        }

        // With no ordinary match, tries the program name at the header position and then each code
        // from the next position on. Returns -1 if nothing matches.
        if(specialRateDTO != null) {

            pos = array.size() - 1;

            if (item.toString().contains(specialRateDTO.getName())) {
                return pos;
            }
            pos++;

            for (String s : specialRateDTO.getRateCodes()) {

                if (item.toString().contains(s)) {
                    return pos;
                }

                pos++;
            }
        }

        return -1;
    }

    //true for the "Special Rate" action row
    public boolean isSpecialRateActionRow(int position) {
        return specialRateDTO != null && position + 1 == array.size();
    }

    //true for the header row with the special rate program name
    public boolean isSpecialRateHeaderRow(int position) {
        return specialRateDTO != null && position == array.size() - 1;
    }                                                                                                                                        
    
    //true for a special rate code row
    public boolean isSpecialRateSrpRow(int position) {
        // Example with a list size of 4 and 2 codes: returns true for positions 4 and 5 and false
        // for 6, the clear row.
        return specialRateDTO != null && position > array.size() - 1 && position != array.size() + specialRateDTO.getRateCodes().size();
    }

    public String decodeItem(String item) {
        for (Map.Entry<String, String> entry : extraRateNamesByCode.entrySet()) {
            if (entry.getValue().equals(item)) {
                return entry.getKey();
            }
        }

        return item;
    }

    public String getSpecialRate(int index) {
        String rateCode = "";
        
        if(specialRateDTO != null && specialRateDTO.getRateCodes() != null) {
            
            // Subtracts the list size from the position to get the code index, so with a list size
            // of 4, position 4 is the first code. An out-of-range position only logs and leaves
            // the empty string.
            int realIndex = index - array.size();
            
            if(realIndex >= 0 && realIndex < specialRateDTO.getRateCodes().size())
                rateCode = specialRateDTO.getRateCodes().get(realIndex);
            else
                Log.e("chandroid", "index " + realIndex + " is not valid for list " + specialRateDTO.getRateCodes().size());
        }
        
        return rateCode;
    }

    public boolean isSpecialRateClearRow(int position) {
        return specialRateDTO != null && position == array.size() + specialRateDTO.getRateCodes().size();
    }

    public boolean isSpecialRateEnterRow(int position) {
        // With no program set, the last list slot holds the enter label.
        return specialRateDTO == null && position == array.size() - 1;
    }
}
