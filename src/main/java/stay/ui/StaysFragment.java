/*
 * Lists the member's stays under Current, Upcoming and Past tabs, driven by a StayListViewModel
 * that a factory builds from service-locator dependencies. Each UI state goes to handleState,
 * which shows loading or an error, or stores the three lists and rebuilds the tabs. Selecting a
 * tab then shows either child CurrentStayFragments or the shared RecyclerView adapter. A second
 * LiveData drives the show/hide-cancelled toggle, and that choice is saved in member preferences.
 * Refreshes come from a swipe, from cancellation events and from login results on the EventBus,
 * and the ClusterItemCollection callbacks open past-stay, reservation, map or rebooking screens.
 */
package stay.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.AnalyticsTracker;

import app.hotelinfo.ui.BaseFragment;

import app.cluster.ClusterItemCollection;

import reservations.ReservationRepository;

import app.di19.KoinLocator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.CancellationEvent;
import events.ShowLoginEvent;

import app.base.ui.SignInActivity;

import app.zentelio.StayListViewModel;

import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import app.reservation5.Hotel2;
import app.reservation5.PageState;
import app.reservation5.ReservationFilter;

import app.trips.TripAdapter;

import app.checkout2.Navigator;
import app.checkout2.ViewModelFactories;
import util.VisibilityUtils;

import chi.mobile.app.bridge.feature.favorites.FavoritesBridgeActivity;
import chi.mobile.app.bridge.feature.property.PropertyScreenBridgeActivity;
import chi.mobile.app.bridge.feature.search.SearchBridgeActivity;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.feature.reservation.find.ui.FindReservationActivity;
import com.drabenix.android.feature.reservation.paststay.PastStayActivity;
import com.drabenix.android.feature.stays.ui.ReportZenteLioActivity;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.ReservationKt;
import com.drabenix.android.model.enums.MyStaysView;
import com.drabenix.android.prefs.MemberPreferences;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * The fragment passes itself to TripAdapter in renderStaysList, and it also handles
 * swipe-to-refresh for refreshLayout.
 */
public class StaysFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ClusterItemCollection {
    private TabLayout tabLayout;
    private View currentStaysContainer;
    private View errorView;
    private SwipeRefreshLayout refreshLayout;
    private NestedScrollView scrollView;
    private RecyclerView recyclerView;
    private TextView toggleCancelledButton;
    private View emptyStateView;

    /**
     * Loaded from preferences in onCreate and flipped by toggleCancelled. It is also the value the
     * view model is built with.
     */
    private boolean hideCancelled = false;

    private TextView emptyTitleText;
    private TextView emptySubtitleText;
    private View emptyActionView;
    private Button favoritesButton;

    /**
     * These three lists are set together in applyState before any tab is added, so each tab
     * handler reads lists from the same state.
     */
    private List<Hotel2> currentStays;
    private List<Hotel2> upcomingStays;
    private List<Hotel2> pastStays;

    /**
     * Copied from the filter's isUpcomingIncluded flag. In the empty state it decides whether the
     * favorites button shows.
     */
    private boolean hasCancelledStays;

    private TripAdapter staysAdapter;
    private MemberPreferences memberPreferences;
    private StayListViewModel viewModel;

    /**
     * The lambda reads memberPreferences and hideCancelled from this instance when it runs, not
     * when the field is initialised. onCreate must therefore have set both before onViewCreated
     * asks for the view model.
     */
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createSimpleFactory(
            () -> new StayListViewModel(KoinLocator.get(Application.class),
                    KoinLocator.get(ReservationRepository.class),
                    KoinLocator.get(GuestProfileManager.class),
                    KoinLocator.get(ChoiceData.class),
                    memberPreferences,
                    hideCancelled));

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableEventBus();
        memberPreferences = new MemberPreferences(getContext());
        // The factory's lambda reads this field, so it must be set here, before onViewCreated
        // runs.
        hideCancelled = memberPreferences.getMyStaysView() == MyStaysView.HIDE_CANCELLED;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.fragment_stays, container, false);

        // The view fields are replaced each time a view is inflated, so handlers always act on the
        // current view.
        tabLayout = ViewUtils.findView(view, ViewIds.tab_layout);
        errorView = ViewUtils.findView(view, ViewIds.error_view);
        refreshLayout = ViewUtils.findView(view, ViewIds.refresh_layout);
        scrollView = ViewUtils.findView(view, ViewIds.scroll_view);
        toggleCancelledButton = ViewUtils.findView(view, ViewIds.toggle_cancelled_button);
        recyclerView = ViewUtils.findView(view, ViewIds.stays_list);
        currentStaysContainer = ViewUtils.findView(view, ViewIds.current_stays_container);

        emptyActionView = ViewUtils.findView(view, ViewIds.report_missing_stay_view);

        final Button retryButton = ViewUtils.findView(errorView, ViewIds.retry_button);
        emptyStateView = ViewUtils.findView(view, ViewIds.empty_state_view);
        emptyTitleText = ViewUtils.findView(emptyStateView, ViewIds.empty_title);
        emptySubtitleText = ViewUtils.findView(emptyStateView, ViewIds.empty_subtitle);
        favoritesButton = ViewUtils.findView(emptyStateView, ViewIds.favorites_button);
        final Button findButton = ViewUtils.findView(emptyStateView, ViewIds.find_hotel_button);

        // Retry does not reload directly. It posts a sticky ShowLoginEvent with code 8, and the
        // LoginResultEvent handler at the end of this class refreshes when a result with that type
        // arrives.
        retryButton.setOnClickListener(v -> EventBus.getDefault().postSticky(new ShowLoginEvent(false, 8)));
        ViewUtils.findView(view, ViewIds.find_stay_link)
                .setOnClickListener(v -> {
                    AnalyticsTracker.setButtonLink("FindStayLnk");
                    startActivity(new Intent(getContext(), FindReservationActivity.class));
                });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // A new view has a new RecyclerView with no adapter, so the cached adapter is dropped.
        // renderStaysList then creates and attaches one again.
        staysAdapter = null;

        tabLayout.addOnTabSelectedListener(new StaysTabListener());

        favoritesButton.setOnClickListener(v -> startActivity(new Intent(getContext(), FavoritesBridgeActivity.class)));
        findButton.setOnClickListener(v -> {
            ChoiceData.getInstance().restoreReservation();
            startActivity(new Intent(requireActivity(), SearchBridgeActivity.class));
        });

        Button emptyActionButton = ViewUtils.findView(emptyActionView, ViewIds.report_missing_stay_button);
        // The empty-state report button goes through clear(), which opens the report screen.
        emptyActionButton.setOnClickListener(v -> clear());

        toggleCancelledButton.setOnClickListener(v -> toggleCancelled());

        refreshLayout.setOnRefreshListener(this);

        return view;
    }

    /**
     * Removes every child fragment tagged "CurrentStaysFragment" and adds one CurrentStayFragment
     * per current stay, all in one transaction. Showing the tab again replaces the cards instead
     * of duplicating them. With two stays, the old cards go and exactly two new ones are added in
     * the same commit.
     */
    private void showCurrentStaysFragments(List<Hotel2> currentStays) {
        currentStaysContainer.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        for (Fragment f : getChildFragmentManager().getFragments()) {
            if ((null != f.getTag()) && f.getTag().equals("CurrentStaysFragment")) {
                fragmentTransaction.remove(f);
            }
        }

        for (Hotel2 stay : currentStays) {
            fragmentTransaction.add(ViewIds.current_stays_container, CurrentStayFragment.newInstance(stay), "CurrentStaysFragment");
        }

        fragmentTransaction.commit();
    }

    private void applyState(ReservationFilter reservationFilter) {
        // Tabs are cleared first because setupTabs always adds new ones; without this, each state
        // would add another set.
        tabLayout.removeAllTabs();
        currentStays = reservationFilter.getHotels();
        upcomingStays = reservationFilter.getUpcomingHotels();
        pastStays = reservationFilter.getPastHotels();
        hasCancelledStays = reservationFilter.isUpcomingIncluded();
        setupTabs(reservationFilter);
    }

    /**
     * Hides the list and shows the refresh indicator at once. The view model then emits a new
     * state, which handleState renders. The preference is saved so the next onCreate starts with
     * the same choice.
     */
    private void toggleCancelled() {
        recyclerView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(true);
        hideCancelled = !hideCancelled;
        viewModel.setHideCancelled(hideCancelled);
        if (hideCancelled) {
            memberPreferences.setMyStaysView(MyStaysView.HIDE_CANCELLED);
        } else {
            memberPreferences.setMyStaysView(MyStaysView.SHOW_CANCELLED);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Stays");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the existing model is reused across view recreation and the
        // factory is used only when none exists yet.
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(StayListViewModel.class);

        viewModel.getUiState().observe(getViewLifecycleOwner(), this::handleState);
        viewModel.getMessage().observe(getViewLifecycleOwner(), this::updateToggleButton);
    }


    private void updateToggleButton(PageState pageState) {
        // The button shows only when the state is enabled. getIndex is a string resource id that
        // is used as the label and compared by id. For example, when it equals show_cancelled, the
        // tap is tracked as "ShowCancelledBTN".
        VisibilityUtils.setVisible(toggleCancelledButton, pageState.isEnabled());
        if (pageState.isEnabled()) {
            toggleCancelledButton.setText(pageState.getIndex());
            AnalyticsTracker.setButtonLink(pageState.getIndex() == StringResources.show_cancelled ? "ShowCancelledBTN" : "HideCancelledBTN");
        }
    }

    private void handleState(ReservationFilter reservationFilter) {
        // While loading, only the refresh indicator is shown. After loading, an isPastIncluded
        // state goes to the error view and leaves the tabs untouched; any other state is applied.
        if (reservationFilter.isLoading()) {
            refreshLayout.setRefreshing(true);
            errorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            refreshLayout.setRefreshing(false);
            if (reservationFilter.isPastIncluded()) {
                showError();
            } else {
                applyState(reservationFilter);
            }
        }
    }

    /**
     * Shows either the empty state or the list for the given period. For an empty PAST list, the
     * past titles and the report action show; for an empty UPCOMING list, the upcoming titles show
     * and the report action is hidden. The favorites button follows hasCancelledStays in both
     * cases.
     */
    private void renderStaysList(List<Hotel2> list, ReservationFilter.Period2 period) {
        // Both are reset first so that, after this call, only the list or the empty state is
        // visible.
        emptyStateView.setVisibility(View.GONE);
        currentStaysContainer.setVisibility(View.GONE);

        if (CollectionUtils.isEmpty(list)) {
            if (period == ReservationFilter.Period2.UPCOMING) {
                emptyTitleText.setText(StringResources.no_upcoming_stays_title);
                emptySubtitleText.setText(StringResources.no_upcoming_stays_message);
            } else {
                emptyTitleText.setText(StringResources.no_past_stays_title);
                emptySubtitleText.setText(StringResources.no_past_stays_message);
            }
            emptyStateView.setVisibility(View.VISIBLE);
            VisibilityUtils.setVisible(favoritesButton, hasCancelledStays);
            recyclerView.setVisibility(View.GONE);
            VisibilityUtils.setVisible(emptyActionView, period == ReservationFilter.Period2.PAST);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            TripAdapter adapter = staysAdapter;
            // The adapter is created and attached once per view. Later calls only swap its items,
            // so the RecyclerView keeps the same adapter.
            if (adapter == null) {
                adapter = staysAdapter = new TripAdapter(list, period, this);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.updateItems(list, period);
            }
        }
    }

    private void showError() {
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    private class StaysTabListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(@NonNull TabLayout.Tab tab) {
            // Any refresh indicator left by a toggle or refresh stops when a tab is chosen.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            // setupTabs gives every tab it adds a Period2 tag, which the cast relies on. A tab
            // without a tag is ignored.
            if (tab.getTag() == null) {
                return;
            }
            switch ((ReservationFilter.Period2) tab.getTag()) {
                case CURRENT:
                    AnalyticsTracker.setButtonLink("CurrentStayTab");
                    showCurrentTab();
                    break;
                case UPCOMING:
                    AnalyticsTracker.setButtonLink("UpcomingStayTab");
                    showUpcomingTab();
                    break;
                case PAST:
                    AnalyticsTracker.setButtonLink("PastStayTab");
                    showPastTab();
                    break;
            }
        }

        @Override
        public void onTabUnselected(@NonNull TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(@NonNull TabLayout.Tab tab) {
        }

        /**
         * The current tab shows the scroll view with child fragments and hides the list, toggle,
         * report action, error and empty state. It then reports the tab to the view model.
         */
        private void showCurrentTab() {
            trackScreen("Current Stays");
            scrollView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            toggleCancelledButton.setVisibility(View.GONE);
            emptyActionView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            emptyStateView.setVisibility(View.GONE);
            showCurrentStaysFragments(currentStays);
            viewModel.setTab(ReservationFilter.Period2.CURRENT);
        }

        private void showPastTab() {
            trackScreen("Past Stays");
            // renderStaysList decides whether the report action shows for PAST, so it is not
            // hidden here.
            renderStaysList(pastStays, ReservationFilter.Period2.PAST);
            errorView.setVisibility(View.GONE);
            viewModel.setTab(ReservationFilter.Period2.PAST);
        }

        private void showUpcomingTab() {
            trackScreen("Stays");
            // Hidden up front as well; renderStaysList keeps it hidden for UPCOMING.
            emptyActionView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            renderStaysList(upcomingStays, ReservationFilter.Period2.UPCOMING);
            viewModel.setTab(ReservationFilter.Period2.UPCOMING);
        }
    }

    private void setupTabs(ReservationFilter reservationFilter) {
        boolean currentStaysPresent = CollectionUtils.isNotEmpty(currentStays);
        // All three tabs are created up front, but the current tab is added only when there are
        // current stays.
        TabLayout.Tab currentStaysTab = tabLayout.newTab();
        TabLayout.Tab upcomingTab = tabLayout.newTab();
        TabLayout.Tab pastStaysTab = tabLayout.newTab();

        if (currentStaysPresent) {
            currentStaysTab.setText(StringResources.current_stays);
            currentStaysTab.setTag(ReservationFilter.Period2.CURRENT);
            // Added with selected set to false. TabLayout selects the first tab added by the
            // one-argument addTab, so without this the current tab would be auto-selected and
            // rendered before the choice below.
            tabLayout.addTab(currentStaysTab, false);
        }

        upcomingTab.setText(StringResources.upcoming_stays);
        upcomingTab.setTag(ReservationFilter.Period2.UPCOMING);
        // When no current tab exists, this is the first tab added and TabLayout selects it, which
        // renders Upcoming. A later select() on it then counts as a reselect, and that callback
        // here does nothing.
        tabLayout.addTab(upcomingTab);

        pastStaysTab.setText(StringResources.past_stays);
        pastStaysTab.setTag(ReservationFilter.Period2.PAST);
        tabLayout.addTab(pastStaysTab);

        tabLayout.setVisibility(View.VISIBLE);

        // The state's period picks the tab. CURRENT falls back to Upcoming when the current tab
        // was not added, and a null period uses the same rule.
        if (reservationFilter.getPeriod() != null) {
            switch (reservationFilter.getPeriod()) {
                case CURRENT:
                    if (currentStaysPresent) {
                        currentStaysTab.select();
                    } else {
                        upcomingTab.select();
                    }
                    break;
                case UPCOMING:
                    upcomingTab.select();
                    break;
                case PAST:
                    pastStaysTab.select();
                    break;
            }
        } else {
            if (currentStaysPresent) {
                currentStaysTab.select();
            } else {
                upcomingTab.select();
            }
        }
    }

    /**
     * This ClusterItemCollection callback logs the tap and opens the report screen; it clears
     * nothing in this fragment.
     */
    @Override
    public void clear() {
        AnalyticsTracker.setButtonLink("ReportZenteLio");
        startActivity(new Intent(getContext(), ReportZenteLioActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 23 from the reservation screen carries the confirmation and cancellation ids
        if (requestCode == 1 && resultCode == 23) {
            // The posted CancellationEvent reaches onEvent below, which refreshes the list.
            EventBus.getDefault().post(new CancellationEvent(data.getStringExtra("com.drabenix.android.intent.extra.OUTPUT_CONFIRMATION_ID"), data.getStringExtra("com.drabenix.android.intent.extra.OUTPUT_CANCELLATION_ID")));
        }
    }

    @Subscribe
    public void onEvent(CancellationEvent event) {
        // Every CancellationEvent received here reloads the stays, including the one this fragment
        // posts itself.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // All content is hidden and the indicator shown before asking the view model to reload.
        // The result arrives later through handleState.
        refreshLayout.setRefreshing(true);
        errorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.GONE);
        emptyActionView.setVisibility(View.GONE);
        viewModel.onBackPressed();
    }

    @Override
    public void addItem(Hotel2 hotel, ReservationFilter.Period2 period) {
        // PAST opens the past-stay screen with the reservation. UPCOMING opens
        // FindReservationActivity with request code 1, which onActivityResult checks. Any other
        // period does nothing.
        switch (period) {
            case PAST: {
                Intent intent = new Intent(getContext(), PastStayActivity.class).putExtra("reservation_summary", hotel.getReservation());
                startActivity(intent);
                return;
            }
            case UPCOMING: {
                Intent intent = new Intent(getContext(), FindReservationActivity.class);
                intent.putExtra("com.drabenix.android.intent.extra.RESERVATION_SUMMARY", hotel.getReservation());
                startActivityForResult(intent, 1);
                return;
            }
        }
    }

    @Override
    public void removeItem(Hotel2 hotel) {
        // Opens a map for the hotel using its coordinates, phone and address text.
        Navigator.openMap(getContext(), hotel.getLatitude(), hotel.getLongitude(), hotel.getPhone(), hotel.getAddress().toString());
    }

    @Override
    public void updateItem(Hotel2 hotel) {
        AnalyticsTracker.setButtonLink("BookAgain");
        // Book-again starts from a new Reservation filled from the hotel's location and code. It
        // is stored in the ChoiceData singleton for the property screen, which gets the hotel name
        // as its hotel-id extra.
        Reservation reservation = ReservationKt.setToQuery(new Reservation(), hotel.formatLocation());
        reservation.setPropertyCode(hotel.getHotelId());
        ChoiceData.getInstance().setReservation(reservation);
        startActivity(new Intent(getContext(), PropertyScreenBridgeActivity.class)
                .putExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_ID", hotel.getName())
                .putExtra("chi.mobile.app.intent.extra.EXTRA_BOOK_AGAIN", true));
    }

    @Subscribe
    public void onEvent(SignInActivity.LoginResultEvent event) {
        // 8 is the code the retry button passes to launchSignIn
        if (event.getType() == 8) {
            // Dismisses the loading shown during sign-in, then reloads the stays through
            // onRefresh.
            dismissLoading();
            errorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }
}
