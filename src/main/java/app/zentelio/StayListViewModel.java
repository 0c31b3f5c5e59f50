/*
 * Turns reservation data and a guest profile into one page state for a stay list, plus a separate
 * message state. Both repository sources feed resultLive; their callbacks cache each value, and
 * once reservations and profile are both present, reload() splits the reservations into item lists
 * and posts a filter to resultLive and the checked-in items to upcomingItems. uiStateLive observes
 * those two, and updateUiState() merges them into what getUiState() returns. A MediatorLiveData
 * observes its sources only while it is itself observed, so no data flows unless getUiState() has
 * an active observer.
 */
package app.zentelio;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.checkout2.PointsCalculator;

import app.hotel.BrandLogos;

import app.reservation5.Hotel2;
import app.reservation5.PageState;
import app.reservation5.ReservationData;
import app.reservation5.ReservationFilter;
import app.reservation5.ReservationFilter.Period2;

import reservations.ReservationRepository;

import app.resid.StringResources;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.model.SavedUpcomingStays;
import com.drabenix.android.prefs.MemberPreferences;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.DateUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.ReservationSummary;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

public class StayListViewModel extends AndroidViewModel {

    /**
     * Only reload() posts to this; the two source callbacks just cache their value and call
     * loadIfReady().
     */
    private final MediatorLiveData<ReservationFilter> resultLive = new MediatorLiveData<>();
    /**
     * Checked-in stays as items, or null when reload() found none, in which case updateUiState()
     * forwards resultLive unchanged.
     */
    private final MutableLiveData<List<Hotel2>> upcomingItems = new MutableLiveData<>();
    private final MediatorLiveData<ReservationFilter> uiStateLive = new MediatorLiveData<>();
    private final MutableLiveData<PageState> messageLive = new MutableLiveData<>();
    /**
     * While true, updateUiState() does not forward resultLive on its own when upcomingItems is
     * null; reload() sets it just before buildUpcomingItems(), which clears it.
     */
    private boolean emptyStay = false;

    private ReservationRepository navigator;
    private MemberPreferences memberPrefs;
    private boolean hideCancelled;

    public StayListViewModel(
            Application application,
            ReservationRepository navigator,
            GuestProfileManager guestProfileManager,
            ChoiceData choiceData,
            MemberPreferences memberPreferences,
            boolean hideCancelled
    ) {
        super(application);

        this.navigator = navigator;
        this.memberPrefs = memberPreferences;
        this.hideCancelled = hideCancelled;

        // Until data arrives, a logged-in user sees a loading state and anyone else a non-loading
        // state with past stays included.
        if (choiceData.isLoggedIn()) {
            ReservationFilter.Builder builder = new ReservationFilter.Builder();
            builder.setLoading(true);
            uiStateLive.setValue(builder.build());
        } else {
            ReservationFilter.Builder builder = new ReservationFilter.Builder();
            builder.setLoading(false);
            builder.setPastIncluded(true);
            uiStateLive.setValue(builder.build());
        }

        // Either source may emit first, since loadIfReady() waits for both.
        this.resultLive.addSource(navigator.observeStaySummaries(), this::onReservations);
        this.resultLive.addSource(guestProfileManager.getGuestProfileLiveData(), this::onGuestProfile);
        this.uiStateLive.addSource(resultLive, data -> onUiChange());
        this.uiStateLive.addSource(upcomingItems, data -> refreshUiState());
    }

    public LiveData<PageState> getMessage() {
        return messageLive;
    }

    public LiveData<ReservationFilter> getUiState() {
        return uiStateLive;
    }

    public void onBackPressed() {
        navigator.refreshStays();
    }

    /**
     * The list is reloaded only once both reservations and guestProfile have arrived.
     */
    public void setHideCancelled(boolean hideCancelled) {
        this.hideCancelled = hideCancelled;
        loadIfReady();
    }

    public void setTab(Period2 tab) {
        // The tab is only stored for the period of the next reload(). Nothing reloads here, so
        // resultLive keeps its old period, while the message is recomputed now if reservations
        // have arrived.
        this.tab = tab;

        updateMessage(tab);
    }

    /**
     * These stay null until their source emits or until setTab() is first called.
     */
    private GuestProfile guestProfile;
    private ReservationData reservations;
    private Period2 tab;

    private void saveUpcomingStays(List<ReservationSummary> summaries) {

        SavedUpcomingStays stays = PointsCalculator.toSavedUpcomingStays(summaries);
        memberPrefs.setSavedUpcomingStays(stays);
    }

    /**
     * map everything into a single big page result
     */
    private void updateUiState() {

        // Both values present: take the lists, flags and period from resultLive and add the
        // checked-in items as hotels; pastIncluded is not carried over.
        if (resultLive.getValue() != null && upcomingItems.getValue() != null) {

            ReservationFilter.Builder builder = new ReservationFilter.Builder();
            builder.setHotels(upcomingItems.getValue());
            builder.setUpcomingHotels(resultLive.getValue().getUpcomingHotels());
            builder.setPastHotels(resultLive.getValue().getPastHotels());
            builder.setUpcomingIncluded(resultLive.getValue().isUpcomingIncluded());
            builder.setLoading(resultLive.getValue().isLoading());
            builder.setPeriod(resultLive.getValue().getPeriod());
            uiStateLive.postValue(builder.build());
        } else if (resultLive.getValue() != null && upcomingItems.getValue() == null && !emptyStay) {
            uiStateLive.postValue(resultLive.getValue());
        }

    }

    private void buildUpcomingItems(List<ReservationSummary> checkedIn) {
        List<Hotel2> upcomingItems = new ArrayList<>();

        for (ReservationSummary r : checkedIn) {

            upcomingItems.add(toItem(r, true));
        }

        this.upcomingItems.postValue(upcomingItems);
        this.emptyStay = false;
    }

    private Hotel2 toItem(ReservationSummary r, boolean checkedIn) {

        Hotel2 item = new Hotel2();
        String country = r.getHotelAddress() != null ? r.getHotelAddress().getCountry() : null;
        item.setPhone(r.getHotelName());
        item.setName(r.getHotelId());
        item.setHotelId(r.getProductCode());
        item.setPrice(r.getPointsEarned());
        item.setAvailable(r.isCancelled());
        item.setBrand(r.getPhone());
        item.setLatitude(r.getLatitude());
        item.setLongitude(r.getLongitude());
        item.setConfirmationCode(BrandLogos.logoResourceName(getApplication().getApplicationContext(), r.getBrandCode(), r.getProductCode(), country));
        item.setDescription(r.getBrandCode());
        item.setReservation(r);
        item.setRateDescription(r.getConfirmationId());
        item.setCurrencyCode(r.getCancellationId());
        item.setAddress(r.getHotelAddress());
        item.setImages(r.getImages());
        item.setWebsite(DateUtils.formatRange(r.getCheckInDate(), r.getCheckOutDate()));
        // At most one time text is set. A checked-in item with a check-out time gets the check-out
        // string. Otherwise, a null check-in time where BrandLogos.isMainBrand(brandCode) is true
        // gets the StringResources.Yc text. Otherwise, a present check-in time is formatted.
        // Joda's hh:mm aa pattern is a 12-hour clock with a half-day marker, so 14:05 shows as
        // 02:05 PM.
        if (checkedIn && r.getCheckOutTime() != null) {
            item.setCheckOutTime(getApplication().getString(StringResources.s1, r.getCheckOutTime().toString(DateTimeFormat.forPattern("hh:mm aa"))));
        } else if (isNoCheckInTime(r.getCheckInTime(), r.getBrandCode())) {
            item.setCheckInTime(getApplication().getString(StringResources.r1, getApplication().getString(StringResources.Yc)));
        } else if (r.getCheckInTime() != null) {
            item.setCheckInTime(getApplication().getString(StringResources.r1, r.getCheckInTime().toString(DateTimeFormat.forPattern("hh:mm aa"))));
        }
        return item;
    }

    private List<Hotel2> toItems(List<ReservationSummary> reservations) {

        List<Hotel2> upcomingItems = new ArrayList<>();

        for (ReservationSummary r : reservations) {

            upcomingItems.add(toItem(r, false));
        }

        return upcomingItems;
    }

    private boolean isNoCheckInTime(LocalTime checkInTime, String brandCode) {
        return checkInTime == null && BrandLogos.isMainBrand(brandCode);
    }

    /**
     * Reached only through loadIfReady(), so reservations and guestProfile are non-null here.
     */
    private void reload() {

        ReservationFilter.Builder filter = new ReservationFilter.Builder();

        // Checked-in past reservations become the checked-in items; the next filter drops them, so
        // no summary lands in both lists.
        List<ReservationSummary> checkedIn = CollectionUtils.filterInto(reservations.getPastReservations(), ReservationSummary::isCheckedIn, new ArrayList<>());
        // Keeps an entry unless it is checked in, checked out, or hideCancelled is set and
        // isEmpty2 is false for its cancellation id. Example: an entry with a cancellation id that
        // is neither checked in nor out is dropped when hideCancelled is true and kept when it is
        // false.
        List<ReservationSummary> pastReservations = CollectionUtils.filterInto(reservations.getPastReservations(), reservationSummary -> !(hideCancelled && !StringUtils.isEmpty2(reservationSummary.getCancellationId()) || reservationSummary.isCheckedIn() || reservationSummary.isCheckedOut()), new ArrayList<>());
        List<ReservationSummary> currentReservations = CollectionUtils.filterInto(reservations.getCurrentReservations(), reservationSummary -> !(hideCancelled && reservationSummary.isCancelled()), new ArrayList<>());


        if (CollectionUtils.isNotEmpty(checkedIn)) {
            emptyStay = true;
            buildUpcomingItems(checkedIn);

        } else {
            // Null makes updateUiState() fall back to resultLive alone; only this branch refreshes
            // the message, for the UPCOMING tab.
            upcomingItems.postValue(null);
            updateMessage(Period2.UPCOMING);
        }

        // Persists the whole unfiltered past-reservations list on each reload.
        saveUpcomingStays(reservations.getPastReservations());
        // upcomingHotels is built from the filtered past reservations, and pastHotels from the
        // filtered current ones.
        List<Hotel2> upcomingHotels = toItems(pastReservations);
        List<Hotel2> pastHotels = toItems(currentReservations);

        // trailing marker entry after the past stays
        if (CollectionUtils.isNotEmpty(pastHotels)) {
            Hotel2 booked = new Hotel2();
            booked.setBooked(true);
            pastHotels.add(pastHotels.size(), booked);
        }

        // upcomingIncluded is true only when the profile lists at least one favorite hotel; period
        // is the last setTab() value, or null before any call.
        filter.setUpcomingIncluded(CollectionUtils.isNotEmpty(guestProfile.getFavoriteHotels()))
                .setUpcomingHotels(upcomingHotels)
                .setPastHotels(pastHotels)
                .setPeriod(tab);
        filter.setLoading(false);

        resultLive.postValue(filter.build());
    }

    /**
     * Does nothing until reservations arrive. The message id depends only on hideCancelled; the
     * flag tells whether the tab's list (past for UPCOMING, current for PAST) has an entry that
     * hasVisibleReservations() accepts.
     */
    private void updateMessage(Period2 period) {
        boolean hasCardsUpcoming;
        boolean hasCardsPast;
        if (reservations != null) {
            switch (period) {

                case UPCOMING:
                    hasCardsUpcoming = hasVisibleReservations(reservations.getPastReservations());
                    messageLive.postValue(new PageState(hideCancelled ? StringResources.Ob : StringResources.i5, hasCardsUpcoming));
                    break;
                case PAST:
                    hasCardsPast = hasVisibleReservations(reservations.getCurrentReservations());
                    messageLive.postValue(new PageState(hideCancelled ? StringResources.Ob : StringResources.i5, hasCardsPast));
                    break;
                default:
                    messageLive.postValue(new PageState(0, false));
            }
        }
    }

    /**
     * True as soon as one summary has isEmpty2 false for its cancellation id or isCancelled()
     * true.
     */
    private boolean hasVisibleReservations(List<ReservationSummary> reservationList) {
        return CollectionUtils.anyMatch(reservationList,
                reservationSummary ->
                        !StringUtils.isEmpty2(reservationSummary.getCancellationId())
                                || reservationSummary.isCancelled()
        );
    }

    private void refreshUiState() {
        updateUiState();
    }

    private void onGuestProfile(GuestProfile guestProfile) {
        this.guestProfile = guestProfile;
        loadIfReady();
    }

    private void onReservations(ReservationData reservations) {
        this.reservations = reservations;
        loadIfReady();
    }

    private void onUiChange() {
        updateUiState();
    }

    /**
     * Shared by both source callbacks and setHideCancelled(), so a hideCancelled value set early
     * is the one the first load uses.
     */
    private void loadIfReady() {
        if (guestProfile != null && reservations != null) {
            reload();
        }
    }
}
