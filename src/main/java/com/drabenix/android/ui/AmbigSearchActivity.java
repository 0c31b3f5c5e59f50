/*
 * Lists the places an ambiguous search term could mean and runs the search again with the one the
 * user taps. onCreate reads the search text, a Reservation and a list of Place objects from the
 * intent extras. It builds a display label for each place that is valid for search and binds those
 * labels to a list. The list sits under a title built from the search text or, failing that, the
 * reservation's point of interest. On a tap, the chosen place's location fields are copied into
 * the reservation, which is stored in ChoiceData and passed to SearchLauncher.
 */
package com.drabenix.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.model.Place;
import com.drabenix.android.model.Reservation;
import com.drabenix.androidcommon.util.StringUtil;

import activities.BaseActivity;

import adapters.SuggestionAdapter;

import analytics.Analytics;

import helpers.SearchLauncher;

import res.Ids;
import res.Layouts;
import res.Strings;

import java.util.ArrayList;

public class AmbigSearchActivity extends BaseActivity {

    /** The list of meaning of search term*/
    private ArrayList<Place> places = new ArrayList<Place>();
    /** The string representing the above. */
    private ArrayList<String> suggestionLabels = new ArrayList<String>();
    /** The places that can be searched, in the same order as the labels. */
    private ArrayList<Place> searchablePlaces = new ArrayList<Place>();
    private String searchText;
    private Reservation reservation;

    private void readIntentExtras(final Bundle intentExtras) {
        // A missing search_text leaves this null, and setupResultsList then falls back to the
        // reservation's POI for the title.
        searchText = (String) intentExtras.get("search_text");
        reservation = intentExtras.getParcelable("reservationDTO");
        // The loop below iterates this list with no null check, so the ambiquous extra must be
        // present whenever any extras are.
        places = intentExtras.getParcelableArrayList("ambiquous");

        for (Place deg : places) {

            StringBuilder poiBuilder = new StringBuilder();
            String placeName = deg.getName();
            if (placeName != null && (placeName.length() != 0)) {
                poiBuilder.append(placeName);
            }

            // Postal areas get the bare name. Other places get ", " and then their state and
            // country. For name "Springfield", state "IL" and country "US", the label is
            // "Springfield, IL, US". With an empty state, it becomes "Springfield, US".
            if (!"PostalArea".equals(deg.getPlaceType())) {
                poiBuilder.append(", ");
                String state = deg.getState();
                // The contains check skips a state that the name already carries. Name
                // "Springfield, IL" builds "Springfield, IL, ", which contains ", IL", so the
                // label ends as "Springfield, IL, US" with no repeated state.
                if ((state != null) && (state.length() != 0)
                        && !poiBuilder.toString().contains(", " + state)) {
                    poiBuilder.append(state);
                    poiBuilder.append(", ");
                }

                String country = deg.getCountry();
                if (country != null) {
                    poiBuilder.append(country);
                }
            }

            // Only add poi to list if the poi is valid and can be searched
            if (deg.isValidForSearch()) {
                // Labels and places are appended together, so one list position indexes both.
                // Places that fail isValidForSearch get no row at all.
                suggestionLabels.add(poiBuilder.toString());
                searchablePlaces.add(deg);
            }
        }

    }

    private void setupResultsList ()
    {
        final SuggestionAdapter listAdapter = new SuggestionAdapter(suggestionLabels, this);

        final TextView resultTitleHeaderId = (TextView) findViewById(Ids.results_title);
        // The title is the prefix, a space, the term, and then the suffix with no space before it.
        // When neither search text nor a reservation is present, the header keeps its layout text.
        if ( !StringUtil.isEmpty(searchText) )
        {
            resultTitleHeaderId.setText(getString(Strings.ambig_search_title_prefix) + " " + searchText + getString(Strings.ambig_search_title_suffix));
        }
        else if (reservation != null)
        {
            resultTitleHeaderId.setText(getString(Strings.ambig_search_title_prefix) + " " + reservation.getPoi() + getString(Strings.ambig_search_title_suffix));
        }

        final ListView mListView = (ListView) findViewById(Ids.results_list);
        mListView.setAdapter(listAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(final AdapterView<?> list,
                    final View view, final int position, final long id) {

                // The position is valid for searchablePlaces because the adapter was built from
                // suggestionLabels, its parallel list.
                Place selectedPlace = searchablePlaces.get(position);
                // Overwrites the reservation's location fields with the chosen place's values and
                // marks the search as a picked suggestion rather than a current-location one. With
                // no reservation, nothing is copied and null is passed on.
                if ( reservation != null )
                {
                    reservation.setPoi(selectedPlace.getName());
                    reservation.setPoiLat(selectedPlace.getPoiLat());
                    reservation.setPoiLong(selectedPlace.getPoiLong());
                    reservation.setPlaceId(selectedPlace.getPlaceId());
                    reservation.setPoiPlaceName(selectedPlace.getName());
                    reservation.setPoiCity(selectedPlace.getCity());
                    reservation.setPoiSubdivision(selectedPlace.getState());
                    reservation.setPoiCountry(selectedPlace.getCountry());
                    reservation.setPoiPlaceType(selectedPlace.getPlaceType());

                    // TODO: Should we be setting this?
                    reservation.setUserSelectedSuggestion(true);
                    reservation.setCurrentLocationSearch(false);
                }

                applyReservation(reservation);
            }
        });
    }

    /**
     * The reservation is put into the shared ChoiceData instance before SearchLauncher starts the
     * search with the same object.
     */
    private void applyReservation(final Reservation reservation) {
        ChoiceData.getInstance().setReservation(reservation);
        SearchLauncher.launchSearch(this, reservation, false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_ambig_search);
        setupToolbar();

        // Without extras, the lists stay empty and the search text stays null, so the screen shows
        // no rows.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            readIntentExtras(extras);
        }

        // This must follow readIntentExtras, because the adapter and title are built from the
        // lists and fields that method fills.
        setupResultsList();

        Analytics.trackScreen(getString(Strings.ambig_search_screen));
    }

}
