/*
 * Lets the user choose hotel brands, amenities and a search radius, all stored on the ChoiceData
 * application object. setupViews builds one list of option keys that mixes in heading entries, and
 * checks each brand or amenity row from the stored filter sets; onStart then loads the stored
 * radius into the seek bar. applyFilter rebuilds both sets from the checked rows by stripping the
 * key prefix and upper-casing the rest, writes the radius back, and finishes with a result code
 * that tells the caller whether the radius grew. The filter_brand_ and filter_amenity_ prefixes
 * are the contract that every loop relies on.
 */
package com.drabenix.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabenix.android.R;
import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.ui.adapter.FilterItemAdapter;

import java.util.ArrayList;
import java.util.HashSet;

public class FilterActivity extends Activity
{

    /**
     * Despite its name, this list holds headings, brands and amenities alike.
     */
    private ListView lv_brand;
    private SeekBar seekDistance;
    private FilterItemAdapter filterItemAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter);
        setupViews();
        setupActionBar();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Runs on every start, so the seek bar is reset to the stored radius each time the
        // activity becomes visible again, even if it was moved and not applied.
        initializeFields();
    }

    private void setupActionBar()
    {
        Button ab_cancel = (Button) findViewById(R.id.ab_cancel);
        ab_cancel.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Cancel writes nothing to ChoiceData, so the stored filters and radius stay
                // unchanged.
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        Button ab_reset = (Button) findViewById(R.id.ab_reset);
        ab_reset.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                selectNone();
            }
        });

        Button updateButton = (Button) findViewById(R.id.update_button);
        updateButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                applyFilter();
            }
        });
    }

    private void setupViews()
    {
        ScrollView sv = (ScrollView) findViewById(R.id.filterscroll);
        // All three calls move the scroll view to its top, so the screen opens at the start of its
        // content.
        sv.fullScroll(ScrollView.FOCUS_UP);
        sv.pageScroll(ScrollView.FOCUS_UP);
        sv.smoothScrollTo(0, 0);

        // Setup the list.
        lv_brand = (ListView) findViewById(R.id.filter_brand_list);
        // Check state for rows is kept in FilterItemAdapter and toggled by the click listener
        // below.
        lv_brand.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        seekDistance = (SeekBar) findViewById(R.id.seek_distance);
        TextView textDistance = (TextView) findViewById(R.id.distance_value);
        seekDistance.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener()
                {

                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                    {
                        // Shows the raw progress followed by " miles"; for example, progress 25
                        // gives "25 miles".
                        textDistance.setText(progress + " miles");
                    }

                    public void onStartTrackingTouch(SeekBar seekBar)
                    {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar)
                    {
                    }
                });

        // Some items represent sub-headings.
        ArrayList<String> options = new ArrayList<String>();
        // Title entries match neither prefix, so every loop below leaves them unchecked and
        // ignores them.
        options.add("filter_title_brands");

        options.add("filter_brand_ci");
        options.add("filter_brand_cs");
        options.add("filter_brand_qi");
        options.add("filter_brand_sl");
        options.add("filter_brand_cl");
        options.add("filter_brand_br");
        options.add("filter_brand_ms");
        options.add("filter_brand_sb");
        options.add("filter_brand_el");
        options.add("filter_brand_rw");
        options.add("filter_brand_ac");

        options.add("filter_title_amenities");

        options.add("filter_amenity_arpt");
        options.add("filter_amenity_beac");
        options.add("filter_amenity_busc");
        options.add("filter_amenity_cofp");
        options.add("filter_amenity_exrm");
        options.add("filter_amenity_lndr");
        options.add("filter_amenity_high");
        options.add("filter_amenity_piho");
        options.add("filter_amenity_ktch");
        options.add("filter_amenity_meet");
        options.add("filter_amenity_pout");
        options.add("filter_amenity_pets");
        options.add("filter_amenity_bake");
        options.add("filter_amenity_nskh");
        options.add("filter_amenity_2pwp");

        filterItemAdapter = new FilterItemAdapter(options, this);

        ChoiceData app = (ChoiceData) getApplicationContext();

        // A non-empty stored set checks only the brands it contains, while an empty or null set
        // checks every brand, so having no brand filter and having all brands look the same on
        // screen.
        if ((app.getBrandFilters() != null) && app.getBrandFilters().size() != 0)
        {
            for (int i = 0; i < options.size(); i++)
            {
                String option = options.get(i);
                if (option.startsWith("filter_brand_"))
                {
                    // For example, "filter_brand_ci" becomes "CI", the form that is stored in the
                    // brand filter set.
                    String optionCode = option.substring("filter_brand_".length()).toUpperCase();

                    boolean isFound = app.getBrandFilters().contains(optionCode);
                    filterItemAdapter.setItemChecked(i, isFound);

                }
            }
        }
        else
        {
            // No brand selections exist. Just select all of them.
            for (int i = 0; i < options.size(); i++)
            {
                String option = options.get(i);
                if (option.startsWith("filter_brand_"))
                {
                    filterItemAdapter.setItemChecked(i, true);
                }
            }
        }

        // Amenities use the opposite default: an empty or null set leaves every amenity unchecked.
        if ((app.getAmenityFilters() != null) && app.getAmenityFilters().size() != 0)
        {
            for (int i = 0; i < options.size(); i++)
            {
                String option = options.get(i);
                if (option.startsWith("filter_amenity_"))
                {
                    // For example, "filter_amenity_2pwp" becomes "2PWP".
                    String optionCode = option.substring("filter_amenity_".length()).toUpperCase();

                    boolean isFound = app.getAmenityFilters().contains(optionCode);
                    filterItemAdapter.setItemChecked(i, isFound);

                }
            }
        }
        else
        {
            // no amenity selections exist, nothing should be selected.
            for (int i = 0; i < options.size(); i++)
            {
                String option = options.get(i);
                if (option.startsWith("filter_amenity_"))
                {
                    filterItemAdapter.setItemChecked(i, false);
                }
            }
        }

        // Check states are set on the adapter before it is attached, so the first draw already
        // shows them.
        lv_brand.setAdapter(filterItemAdapter);
        // Make it respond to click events
        lv_brand.setOnItemClickListener(
                new AdapterView.OnItemClickListener()
                {

                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        Log.v("chandroid", "Click registered; position: " + position + " id " + id);
                        Log.v("chandroid", "view: " + view.toString());

                        // The click toggles the adapter's state for that position and then rebinds
                        // only that row instead of the whole list.
                        boolean alreadyChecked = filterItemAdapter.isItemChecked(position);

                        filterItemAdapter.setItemChecked(position, !alreadyChecked);
                        FilterActivity.this.updateRow(position);
                    }
                });
    }

    /**
     * Reset checks every brand, unchecks every amenity and sets the radius to 25, then calls
     * applyFilter, so it also stores these values and closes the screen.
     */
    private void selectNone()
    {
        // Actually, select none for most, but select all for hotel brands.
        for (int i = 0; i < lv_brand.getCount(); i++)
        {
            String option = (String) lv_brand.getItemAtPosition(i);
            if (option.startsWith("filter_brand_"))
            {
                filterItemAdapter.setItemChecked(i, true);
            }
            else if (option.startsWith("filter_amenity_"))
            {
                filterItemAdapter.setItemChecked(i, false);
            }
        }

        filterItemAdapter.notifyDataSetChanged();

        // If the stored radius was below 25, applyFilter reports this reset with
        // RESULT_FIRST_USER.
        seekDistance.setProgress(25);

        applyFilter();
    }

    private void initializeFields()
    {
        ChoiceData app = (ChoiceData) getApplicationContext();

        seekDistance.setProgress(app.getCurrentSearchRadius());

    }

    public void applyFilter()
    {
        ChoiceData app = (ChoiceData) getApplicationContext();

        int progress = seekDistance.getProgress();
        // The comparison runs before setCurrentSearchRadius overwrites the stored value, and only
        // a strictly larger radius counts: stored 10 with progress 25 gives true, while stored 25
        // with progress 10 gives false and RESULT_OK.
        boolean searchRadiusChanged = progress > app.getCurrentSearchRadius();
        app.setCurrentSearchRadius(progress);

        // Update the current res search radius (if it exists) so that
        // further searches will use the updated value.
        if (app.getRes() != null)
        {
            app.getRes().setSearchRadius(progress);
        }

        // Fresh empty sets replace the old ones, so unchecked items drop out; the loop below adds
        // checked codes through the getters.
        app.setBrandFilters(new HashSet<String>());
        app.setAmenityFilters(new HashSet<String>());

        // Read screen filters directly from list. If filters change, update app state.
        for (int i = 0; i < lv_brand.getCount(); i++)
        {
            String prefName = (String) lv_brand.getItemAtPosition(i);
            boolean value = filterItemAdapter.isItemChecked(i);

            if (prefName.startsWith("filter_brand_"))
            {
                String optionCode = prefName.substring("filter_brand_".length()).toUpperCase();
                if (value)
                {
                    app.getBrandFilters().add(optionCode);
                }
            }

            if (prefName.startsWith("filter_amenity_"))
            {
                String optionCode = prefName.substring("filter_amenity_".length()).toUpperCase();
                if (value)
                {
                    app.getAmenityFilters().add(optionCode);
                }
            }
        }

        // An increased search radius is reported with a distinct result code
        int code = searchRadiusChanged ? Activity.RESULT_FIRST_USER : Activity.RESULT_OK;

        // RESULT_FIRST_USER tells the caller that the radius grew; RESULT_OK covers every other
        // applied change.
        setResult(code);
        finish();
    }

    /**
     * Rebinds one row by passing its existing child view to the adapter's getView as the view to
     * reuse. getChildAt counts only visible children, hence i - first; for example, first 3 and
     * position 5 gives child 2. A position outside the visible range matches no i, so nothing is
     * redrawn.
     */
    private void updateRow(int position)
    {
        /* Get the position of first and last visible items */
        int first = lv_brand.getFirstVisiblePosition();
        int last = lv_brand.getLastVisiblePosition();

        for (int i = first; i <= last; i++)
        {
            if (position == i)
            {
                /* First we will get the row at index 'i' */
                View v = lv_brand.getChildAt(i - first);

                /* Issue a call to adapter's getView() method. */
                lv_brand.getAdapter().getView(i, v, lv_brand);
            }
        }
    }
}
