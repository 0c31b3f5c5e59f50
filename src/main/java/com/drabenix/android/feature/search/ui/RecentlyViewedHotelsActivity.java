/*
 * Lists recently viewed hotels from view-model state, showing progress while loading and an error
 * dialog when the state carries an error. Tapping a hotel or its book button rewrites the global
 * ChoiceData reservation for that hotel, with occupancy, rate, rooms and dates copied from the
 * stored recently viewed entry. It then opens the property screen, with search shown only for the
 * book button. The reservation captured on entry comes from saved state, an intent extra or the
 * global one. On back, when the global reservation differs from it, restoreLocation is applied
 * between the two and the global reservation is set again.
 */
package com.drabenix.android.feature.search.ui;

import analytics.Analytics;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import chi.mobile.app.bridge.feature.property.PropertyScreenBridgeActivity;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.search.viewmodel.RecentlyViewedHotelsViewModel;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.RecentlyViewedHotel;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.ReservationKt;
import com.drabenix.android.prefs.SearchPreferences;
import com.drabenix.androidcommon.util.CollectionUtil;

import di.ViewModelDependency;

import helpers.ErrorMessages;
import helpers.HotelDataSource;
import helpers.SearchQueries;
import helpers.ViewModelFactories;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

import resources.Ids;
import resources.Layouts;

import searchadapters.RecentlyViewedHotelsAdapter;

import searchmodel.RecentlyViewedState;

public class RecentlyViewedHotelsActivity extends BaseActivity {
    private RecyclerView hotelList;
    private RecentlyViewedHotelsViewModel viewModel;

    /**
     * Replaced by showHotels; click positions index into this list, which is the same list given
     * to the adapter.
     */
    private List<HotelInfo> hotels = new ArrayList<>();

    private Reservation reservation;

    /**
     * Builds the view model from a HotelDataSource, a ViewModelDependency and search preferences
     * created on the application context.
     */
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.create(() -> new RecentlyViewedHotelsViewModel(
            (HotelDataSource) dp0.b_2.b(HotelDataSource.class),
            (ViewModelDependency) dp0.b_2.b(ViewModelDependency.class),
            new SearchPreferences(this.getApplicationContext())));

    private void showHotels(List<HotelInfo> hotels) {
        this.hotels = hotels;
        // When the list is empty, no adapter is set, and the list keeps whatever it showed before.
        if (CollectionUtil.isNotEmpty(hotels)) {
            final RecentlyViewedHotelsAdapter adapter = new RecentlyViewedHotelsAdapter(hotels, viewModel.getListConfig(), new HotelClickListener());
            hotelList.setLayoutManager(new LinearLayoutManager(this));
            hotelList.setAdapter(adapter);
        }
    }

    /**
     * Loading wins over everything; once loading ends, an error is shown in place of the hotels.
     */
    private void handleState(RecentlyViewedState state) {
        if (state.isLoading()) {
            showProgress();
        } else {
            hideProgress();
            if(state.getError() != null) {
                showMessageDialog(ErrorMessages.getTitle(this, state.getError()), ErrorMessages.getMessage(this, state.getError()));
            } else {
                showHotels(state.getHotels());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back navigation runs first; the restore below only touches the global reservation.
        super.onBackPressed();
        final Reservation currentReservation = ChoiceData.getInstance().getReservation();
        if (reservation != null && currentReservation != null && !reservation
                .equals(currentReservation)) {
            // The current global reservation is passed first and the one captured on entry second;
            // the current one is then stored back as the global reservation.
            ReservationKt.restoreLocation(currentReservation, reservation);
            ChoiceData.getInstance().setReservation(currentReservation);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sources are tried in order: saved state, then the intent extra, then the global
        // reservation. Extras without this key leave the reservation null, so no restore happens
        // on back.
        if (savedInstanceState != null) {
            reservation = savedInstanceState.getParcelable("SAVED_DATA_RESERVATION");
        } else if (getIntent().getExtras() != null) {
            reservation = getIntent().getParcelableExtra("EXTRA_CURRENT_RESERVATION_CRITERIA");
        } else {
            reservation = ChoiceData.getInstance().getReservation();
        }

        setContentView(Layouts.activity_recently_viewed_hotels);
        setupToolbar();
        hotelList = findViewById(Ids.hotel_list);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RecentlyViewedHotelsViewModel.class);
        viewModel.getState().i(this, this::handleState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen("Recently Viewed");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The entry reservation is saved so that onCreate can restore it after recreation instead
        // of reading the intent again.
        outState.putParcelable("SAVED_DATA_RESERVATION", this.reservation);
        super.onSaveInstanceState(outState);
    }

    private class HotelClickListener implements RecentlyViewedHotelsAdapter.Listener {

        /**
         * Only the hotel id and the show-search flag are passed to the property screen.
         */
        private void openPropertyScreen(String hotelId, String hotelName, boolean showSearch) {
            startActivity(new Intent(getApplicationContext(), PropertyScreenBridgeActivity.class)
                    .putExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_ID", hotelId)
                    .putExtra("chi.mobile.app.intent.extra.EXTRA_SHOW_SEARCH", showSearch)
            );
        }

        // Takes occupancy, rate and dates from the stored recently viewed entry, moving past dates forward.
        private void applyHotelCriteria(Reservation rs) {
            SearchPreferences searchPreferences = new SearchPreferences(
                    getApplicationContext());
            // Takes the first stored entry whose hotel id equals the property code; with no match
            // the reservation keeps the values set from the query.
            RecentlyViewedHotel recentlyViewedHotel = CollectionUtil.findFirst(
                    searchPreferences.getRecentlyViewedHotels(), hotel -> hotel.getHotelId().equals(rs.getPropertyCode()));
            if (recentlyViewedHotel != null) {
                rs.setChildocc(recentlyViewedHotel.getChildOcc());
                rs.setAdultocc(recentlyViewedHotel.getAdultOcc());
                rs.setRateCode(recentlyViewedHotel.getRateCode());
                rs.setRooms(recentlyViewedHotel.getNumberOfRooms());
                rs.setCheckin(recentlyViewedHotel.getCheckInDate());
                rs.setCheckout(recentlyViewedHotel.getCheckOutDate());
                LocalDate checkInDate = LocalDate.fromDateFields(
                        new Date(recentlyViewedHotel.getCheckInDate()));
                LocalDate checkOutDate = LocalDate.fromDateFields(
                        new Date(recentlyViewedHotel.getCheckOutDate()));
                // Each date is moved forward on its own. Example: check-in yesterday and check-out
                // today become check-in today at the current time and check-out tomorrow. A
                // check-in three days ago with a check-out ten days ahead moves only the check-in.
                if (checkInDate.isBefore(LocalDate.now())) {
                    rs.setCheckin(LocalDate.now().toDateTimeAtCurrentTime().getMillis());
                }
                if (checkOutDate.isBefore(LocalDate.now().plusDays(1))) {
                    rs.setCheckout(LocalDate.now().plusDays(1).toDateTimeAtCurrentTime().getMillis());
                }
            }
        }

        @Override
        public void onHotelClick(int position) {
            // The property code must be set before applyHotelCriteria, which looks up the stored
            // entry by it; the stored criteria then overwrite the query values before the
            // reservation is saved.
            HotelInfo hotelInfo = hotels.get(position);
            Reservation rs = ChoiceData.getInstance().getReservation();
            ReservationKt.setToQuery(rs, SearchQueries.fromHotel(hotelInfo, true));
            rs.setPropertyCode(hotelInfo.getCode());
            applyHotelCriteria(rs);
            ChoiceData.getInstance().setReservation(rs);
            openPropertyScreen(hotelInfo.getCode(), hotelInfo.getName(), false);
        }

        @Override
        public void onBookClick(int position) {
            // Same flow as onHotelClick, with an analytics event and the property screen opened
            // with search shown.
            Analytics.trackEvent("BookBTN");
            HotelInfo hotelInfo = hotels.get(position);
            Reservation rs = ChoiceData.getInstance().getReservation();
            ReservationKt.setToQuery(rs, SearchQueries.fromHotel(hotelInfo, true));
            rs.setPropertyCode(hotelInfo.getCode());
            applyHotelCriteria(rs);
            ChoiceData.getInstance().setReservation(rs);
            openPropertyScreen(hotelInfo.getCode(), hotelInfo.getName(), true);
        }

    }
}
