/*
 * Acts as a search screen that sends a destination choice back to the activity that started it, or
 * opens hotel details directly when a hotel or a past reservation is picked. Typed text goes to
 * SearchDestinationViewModel on every change, and the keyboard action returns the raw text as the
 * result. The activity implements SearchResultCallback and gives itself, wrapped in
 * SearchCallbacks, to the view model. Hotel picks store a Reservation in the shared ChoiceData
 * instance before starting HotelDetailsActivity, and each selection path ends in finish().
 */
package com.drabenix.android.feature.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.drabenix.android.R;
import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.hoteldetails.ui.HotelDetailsActivity;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.ReservationKt;
import com.drabenix.android.model.autosuggest.Result;
import com.drabenix.android.ui.util.NavigationBarConfig;
import com.drabenix.androiddata.service.webapi.model.ReservationSummary;
import com.google.android.material.textfield.TextInputEditText;

import gh.SearchDestinationViewModel;

import oi.SearchCallbacks;

import qj.HotelReservationMapper;
import qj.ViewModelFactories;

import vi.SimpleTextWatcher;

import fh.DestinationsFragment;

import bk.SearchResultCallback;

import m4.Subscriptions;

import o4.ServiceLocator;

import wj.SearchHistory;

import ti.BaseActivity;

public class SearchDestinationSelectorActivity extends BaseActivity implements SearchResultCallback {
    private SearchDestinationViewModel viewModel;
    /**
     * The factory wraps createViewModel. ViewModelProvider keeps the built view model across
     * configuration changes, so createViewModel runs only when the activity has none stored yet.
     */
    private final ViewModelProvider.Factory viewModelFactory = ViewModelFactories.create(this::createViewModel);

    private SearchDestinationViewModel createViewModel() {
        return new SearchDestinationViewModel(
                new SearchCallbacks(this),
                ChoiceData.getInstance().getSearchRepository(),
                ChoiceData.getInstance().getSearchHistory());
    }

    @Override
    protected NavigationBarConfig getNavigationBarConfig() {
        NavigationBarConfig navigationBarConfig = new NavigationBarConfig();
        navigationBarConfig.setNavigationIcon(R.drawable.arrow_back_chbrown);
        navigationBarConfig.setNavigationContentDescription(R.string.content_description_back_button);
        return navigationBarConfig;
    }

    /**
     * The action id and key event are ignored, so any editor action returns the typed text with no
     * selected Result, the view model's user POI, and searchOnResult false. Returning true reports
     * the action as consumed.
     */
    private boolean onQueryEditorAction(TextInputEditText queryEditor, TextView v, int actionId, KeyEvent event) {
        returnSearchResult(queryEditor.getText().toString(), null, viewModel.getUserPoi(), false);
        return true;
    }

    // SearchResultCallback
    @Override
    public void returnSearchResult(String query, Result destination, String userPoi, boolean searchOnResult) {
        // The four extras carry the query, the chosen Result (null when the user only typed), the
        // user POI and the selection flag.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("com.drabenix.android.intent.extra.OUTPUT_SEARCH_QUERY", query);
        returnIntent.putExtra("com.drabenix.android.intent.extra.OUTPUT_SELECTED_RESULT", destination);
        returnIntent.putExtra("com.drabenix.android.intent.extra.OUTPUT_SEARCH_USER_POI", userPoi);
        returnIntent.putExtra("com.drabenix.android.intent.extra.OUTPUT_SEARCH_USER_SELECTED", searchOnResult);
        // RESULT_OK followed by finish() closes the screen and delivers this intent to the
        // activity that started it for a result.
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onReservationSummarySelected(ReservationSummary reservationSummary) {
        // The hotel id serves both as the reservation query and as its property code. The filled
        // Reservation is stored in ChoiceData before the details screen is started.
        Reservation reservation = ReservationKt.setToQuery(new Reservation(), reservationSummary.getHotelId());
        reservation.setPropertyCode(reservationSummary.getHotelId());
        ChoiceData.getInstance().setReservation(reservation);
        Intent intent = new Intent(this, HotelDetailsActivity.class);
        intent.putExtra("com.drabenix.android.intent.extra.SHOULD_DISPLAY_SEARCH_WIDGET", true);
        intent.putExtra("com.drabenix.android.intent.extra.HOTEL_NAME", reservationSummary.getHotelName());
        intent.putExtra("com.drabenix.android.intent.extra.HOTEL_ID", reservationSummary.getHotelId());
        // The hotel name is sent both as HOTEL_NAME and as POI. BOOK_AGAIN is set only on this
        // path, not in onHotelSelected.
        intent.putExtra("com.drabenix.android.intent.extra.POI", reservationSummary.getHotelName());
        intent.putExtra("com.drabenix.android.intent.extra.BOOK_AGAIN", true);
        startActivity(intent);
        // RESULT_CANCELED tells the caller that no search result is coming back, because
        // navigation went to hotel details instead.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onHotelSelected(HotelInfo hotelInfo) {
        // The query comes from HotelReservationMapper.toQuery with true, while the property code
        // is the hotel's own code. Unlike the reservation path, no HOTEL_NAME or BOOK_AGAIN extra
        // is sent.
        Reservation reservation = ReservationKt.setToQuery(new Reservation(), HotelReservationMapper.toQuery(hotelInfo, true));

        reservation.setPropertyCode(hotelInfo.getCode());
        ChoiceData.getInstance().setReservation(reservation);
        Intent intent = new Intent(this, HotelDetailsActivity.class);
        intent.putExtra("com.drabenix.android.intent.extra.SHOULD_DISPLAY_SEARCH_WIDGET", true);
        intent.putExtra("com.drabenix.android.intent.extra.HOTEL_ID", hotelInfo.getCode());
        intent.putExtra("com.drabenix.android.intent.extra.POI", hotelInfo.getName());
        startActivity(intent);
        setResult(RESULT_CANCELED);
        finish();
    }

    // Activity methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_destination_selector);
        setupToolbar();
        // This is assigned before the listeners below are attached, because both dereference
        // viewModel on their first event.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SearchDestinationViewModel.class);
        TextInputEditText queryEditText = findViewById(R.id.edit_query);
        queryEditText.setOnEditorActionListener((v, actionId, event) -> onQueryEditorAction(queryEditText, v, actionId, event));
        queryEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, sends the full current text to the
                // view model.
                viewModel.onQueryChanged(s.toString());
            }
        });
        // On a fresh start the DestinationsFragment is created here. After recreation
        // savedInstanceState is non-null and the platform restores the existing fragment, so none
        // is created.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .t(R.id.container, new DestinationsFragment(), "DestinationsFragment")
                    .i();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // SearchHistory::refresh is handed to Subscriptions.subscribe on every resume, including
        // after returning from another screen.
        SearchHistory searchHistory = ServiceLocator.get(SearchHistory.class);
        Subscriptions.subscribe(searchHistory, SearchHistory::refresh);
    }
}
