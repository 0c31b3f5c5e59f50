package app.reservation.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.auth.UrlResolver;
import app.di19.KoinLocator;
import app.hotelinfo.ui.BaseFragment;
import app.resid.LayoutIds;
import app.resid.Menus;
import app.resid.PluralIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.state3.Resource;

import org.greenrobot.eventbus.Subscribe;

import events.ProfileUpdateEvent;

import app.checkout2.GuestProfileUtil;
import app.checkout2.HotelUtil;
import app.checkout2.TextFormatter;

import chi.mobile.app.bridge.feature.property.PropertyScreenBridgeActivity;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.common.ui.view.LabeledTextView;
import com.drabenix.android.feature.reservation.common.ui.view.CancelledStayActionsView;
import com.drabenix.android.feature.reservation.common.ui.view.ReservationHotelInfoView;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.ReservationKt;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.UnboxingUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.ReservationSummary;
import com.google.android.material.snackbar.Snackbar;

import hotel.reservation.PastStayViewModel;

import invoice.OnInvoiceSelectedListener;

import util.VisibilityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a past or cancelled stay from the summary argument. Hotel details arrive later from a
 * PastStayViewModel shared with the activity and are bound in setHotelInfo.
 */
public class PastStayFragment extends BaseFragment {
    private ReservationSummary summary;
    private HotelInfo hotelInfo;
    private ViewGroup stayActionsContainer;
    private View headerView;
    private ReservationHotelInfoView hotelInfoView;
    private ImageView rulesIcon;
    private TextView stayDatesText;
    private TextView nightsText;
    private TextView pointsText;
    private Button bookAgainButton;
    private Button invoicesButton;
    private PastStayViewModel viewModel;
    private MenuItem favoritesMenuItem;
    private boolean isFavorite = false;
    private ViewGroup invoiceButtonContainer;

    /**
     * Adds one invoice button per confirmation id. It does nothing when the list is null or the
     * status string is "CANCELLED". With more than one id, the container is hidden and a single
     * invoices button takes its place, but the loop below still fills the hidden container.
     */
    private void addConfirmationButtons(LayoutInflater inflater, ViewGroup invoiceButtonContainer) {
        if (summary.getExternalConfirmationIdList() != null && !"CANCELLED".equals(summary.getReservationStatus())) {
            int count = summary.getExternalConfirmationIdList().size();

            if (count > 1) {
                this.invoiceButtonContainer.setVisibility(View.GONE);
                invoicesButton.setVisibility(View.VISIBLE);

                invoicesButton.setOnClickListener(view -> {
                    getParentFragmentManager().beginTransaction()
                            .replace(ViewIds.fragment_container, InvoiceListFragment.newInstance(summary), "InvoicesFragment")
                            .addToBackStack("InvoicesFragment").commit();
                });
            }
            for (int i = 0; i < count; i++) {
                // Captured per iteration, so each button opens its own confirmation id.
                String confirmationId = summary.getExternalConfirmationIdList().get(i);
                Button button = (Button) inflater.inflate(LayoutIds.button_view_invoice, invoiceButtonContainer, false);
                button.setOnClickListener(view -> openInvoice(confirmationId));
                // A single id gets the plain label. Several ids are numbered from 1, so i = 0
                // shows as 1.
                if (count != 1) {
                    button.setText(getString(StringResources.view_invoice_numbered, i + 1));
                } else {
                    button.setText(StringResources.view_invoice);
                }
                invoiceButtonContainer.addView(button);
            }
         }
    }

    private OnInvoiceSelectedListener getListener() {
        if (getActivity() instanceof OnInvoiceSelectedListener) {
            return (OnInvoiceSelectedListener) getActivity();
        } else {
            return null;
        }
    }

    private void showFavoriteError() {
        Map<String, String> params = new HashMap<>();
        // The ErrorCode parameter carries the localized error text, not a code.
        params.put("ErrorCode", getString(StringResources.add_favorite_error));
        AnalyticsTracker.trackButtonClickWithParams("Add to Favorites - Error",
                "AddToFavorites", "Past Stay Details", params);
        Snackbar.make(getView(), StringResources.add_favorite_error, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The same screen serves both book-again and book-stay; only the boolean extra tells them
     * apart.
     */
    private void openPropertyScreen(boolean isBookAgain) {
        startActivity(new Intent(getContext(), PropertyScreenBridgeActivity.class)
                .putExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_ID", summary.getHotelId())
                .putExtra("chi.mobile.app.intent.extra.EXTRA_BOOK_AGAIN", isBookAgain));
    }

    public static PastStayFragment newInstance(ReservationSummary summary) {
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate.
        bundle.putParcelable("summary", summary);
        PastStayFragment fragment = new PastStayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing until hotel info has loaded. The reservation is stored in ChoiceData before the
     * property screen starts. Unlike bookStay, this also records the BookAgain link.
     */
    private void bookAgain() {
        if (hotelInfo != null) {
            AnalyticsTracker.setButtonLink("BookAgain");
            Reservation reservation = ReservationKt.setToQuery(new Reservation(),
                    HotelUtil.formatCityLine(hotelInfo, true));
            reservation.setPropertyCode(hotelInfo.getCode());

            ChoiceData.getInstance().setReservation(reservation);
            openPropertyScreen(true);
        }
    }

    private void bookStay() {
        if (hotelInfo != null) {
            Reservation reservation = ReservationKt.setToQuery(new Reservation(),
                    HotelUtil.formatCityLine(hotelInfo, true));
            reservation.setPropertyCode(hotelInfo.getCode());

            ChoiceData.getInstance().setReservation(reservation);
            openPropertyScreen(false);
        }
    }

    /**
     * A host without the listener gets no navigation, but the ViewInvoice link is still recorded.
     */
    private void openInvoice(String confirmationId) {
        Bundle parameters = new Bundle();
        parameters.putString("confirmationId", confirmationId);
        OnInvoiceSelectedListener listener = getListener();
        if (listener != null) {
            listener.onInvoiceSelected(confirmationId);
        }
        AnalyticsTracker.setButtonLink("ViewInvoice");
    }

    /**
     * LOADING shows an alert that SUCCESS and FAILURE both dismiss. Any other status is only
     * logged.
     */
    private void handleFavoriteResult(Resource<Boolean> result) {
        switch (result.getStatus()) {
            case LOADING:
                showAlertMessage(getString(StringResources.add_favorite_loading));
                break;
            case SUCCESS:
                dismissLoading();
                AnalyticsTracker.trackButtonClick("Add to Favorites - Success", "AddToFavorites",
                        "Past Stay Details");
                Snackbar.make(getView(), StringResources.add_favorite_success, Snackbar.LENGTH_SHORT).show();
                break;
            case FAILURE:
                dismissLoading();
                showFavoriteError();
                break;
            default:
                Logger2.warn("Unhandled result status.");
        }
    }

    /**
     * Populates the hotelInfo of the reservation
     *
     * @param hotelInfo of reservation
     */
    private void setHotelInfo(HotelInfo hotelInfo) {
        // A null emission is ignored, leaving the previous binding in place.
        if (hotelInfo == null) {
            return;
        }

        this.hotelInfo = hotelInfo;
        bindStayDetails();
    }

    private void bindCancelledHeader() {
        TextView titleText = ViewUtils.findView(headerView, ViewIds.cancelled_title);
        TextView subTitleText = ViewUtils.findView(headerView, ViewIds.cancelled_subtitle);
        View firstActionRow = ViewUtils.findView(headerView, ViewIds.cancelled_first_row);
        View secondActionRow = ViewUtils.findView(headerView, ViewIds.cancelled_second_row);
        LabeledTextView cancellationIdDetailRow =
                ViewUtils.findView(headerView, ViewIds.cancellation_id_row);

        // The title is the guest's first name followed by a comma.
        ChoiceData choiceData = getChoiceData();
        CharSequence name = GuestProfileUtil.firstNameFromResponse(
                choiceData.getGuestProfileResponse(), choiceData.getGuestNameValue());

        StringBuilder nameBuilder = new StringBuilder();

        // These rows belong to the cancelled header and are always hidden here.
        firstActionRow.setVisibility(View.GONE);
        secondActionRow.setVisibility(View.GONE);

        nameBuilder.append(name).append(",");
        titleText.setText(nameBuilder);
        subTitleText.setText(getString(StringResources.cancelled_stay_message));

        // The cancellation id row is shown only when an id is present.
        if (!StringUtils.isEmpty2(summary.getCancellationId())) {
            cancellationIdDetailRow.setVisibility(View.VISIBLE);
            cancellationIdDetailRow.getValue().setText(summary.getCancellationId());
        } else {
            cancellationIdDetailRow.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on each non-null hotel info emission. The cancelled branch hides the normal stay rows
     * and adds a new CancelledStayActionsView.
     */
    private void bindStayDetails() {
        hotelInfoView.setHotelInfo(hotelInfo);

        if (summary.isCancelled()) {
            bindCancelledHeader();

            stayActionsContainer.findViewById(ViewIds.book_stay).setVisibility(View.GONE);
            stayActionsContainer.findViewById(ViewIds.first_action_row).setVisibility(View.GONE);
            stayActionsContainer.findViewById(ViewIds.second_action_row).setVisibility(View.GONE);
            stayActionsContainer.findViewById(ViewIds.stay_summary).setVisibility(View.GONE);

            CancelledStayActionsView cancelledStayActionsView =
                    new CancelledStayActionsView(getContext());

            // Zero height with weight 1000 makes this view take nearly all leftover space relative
            // to any weighted siblings.
            stayActionsContainer.addView(cancelledStayActionsView,
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 0, 1000f));

            cancelledStayActionsView.setupActions(hotelInfo);
        } else {
            // Renders both dates with the pattern "EEE, MMM d, yyyy", joined by " - ".
            stayDatesText.setText(
                    String.format("%1$s - %2$s",
                        summary.getCheckInDate().toString("EEE, MMM d, yyyy"),
                        summary.getCheckOutDate().toString("EEE, MMM d, yyyy")));
            // nights both selects the plural form and fills the placeholder.
            nightsText.setText(getResources().getQuantityString(
                    PluralIds.nights, summary.getNights(), summary.getNights()));

            // A null or non-positive point total shows the no-points text. Only then is the rules
            // icon made visible and clickable.
            if (summary.getPointsEarned() == null || summary.getPointsEarned().signum() <= 0) {
                pointsText.setText(getString(StringResources.no_points_earned));
                rulesIcon.setVisibility(View.VISIBLE);

                rulesIcon.setOnClickListener(view -> {
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(getContext());

                    builder.setTitle(getString(StringResources.points_rules_title));
                    builder.setMessage(getString(StringResources.points_rules_message));
                    builder.setPositiveButton(getString(StringResources.view_rules),
                            (dialog, which) -> {
                                // The rules URL is resolved when the button is tapped, not when
                                // the dialog is built.
                                UrlResolver urlResolver =
                                        KoinLocator.get(UrlResolver.class);

                                String rulesUrl =
                                        urlResolver.getAbsoluteUrl("cp_rules_regulations",
                                                StringResources.rules_regulations_url, true);

                                Intent intent =
                                        new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(rulesUrl));

                                startActivity(intent);
                            });

                    builder.setNegativeButton(getString(StringResources.dismiss),
                        (dialog, which) -> dialog.dismiss());

                    builder.show();
                });
            } else {
                pointsText.setText(getString(StringResources.points_earned,
                    TextFormatter.formatIntegerValue2(summary.getPointsEarned(), true, false)));
            }
        }

        // Book again stays hidden until hotel info exists, matching the null check in bookAgain.
        VisibilityUtils.setVisible(bookAgainButton, hotelInfo != null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so the fragment shares this ViewModel with the activity.
        viewModel = new ViewModelProvider(getActivity()).get(PastStayViewModel.class);

        viewModel.getHotelInfo().observe(getViewLifecycleOwner(), this::setHotelInfo);
        viewModel.isHotelSaved().observe(getViewLifecycleOwner(), favorite -> {
            // The flag is kept because the menu item may not exist yet. onPrepareOptionsMenu
            // applies it once the menu is built.
            isFavorite = UnboxingUtils.unboxBoolean(favorite);
            if (favoritesMenuItem != null) {
                favoritesMenuItem.setVisible(isFavorite);
            }
        });

        viewModel.trackPastStayDetails();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            summary = bundle.getParcelable("summary");
        }

        // Without this call, onCreateOptionsMenu and the favorites item would never be set up.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(Menus.past_stay, menu);
        favoritesMenuItem = menu.findItem(ViewIds.add_to_favorites);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.fragment_past_stay, container, false);
        stayActionsContainer = v.findViewById(ViewIds.stay_actions_container);
        headerView = ViewUtils.findView(v, ViewIds.cancelled_header);
        hotelInfoView = v.findViewById(ViewIds.hotel_info);
        rulesIcon = ViewUtils.findView(v, ViewIds.points_info_icon);
        pointsText = ViewUtils.findView(v, ViewIds.points_earned_text);
        stayDatesText = ViewUtils.findView(v, ViewIds.stay_dates);
        nightsText = ViewUtils.findView(v, ViewIds.nights_text);
        View secondActionRow = ViewUtils.findView(v, ViewIds.second_action_row);
        View firstActionRow = ViewUtils.findView(v, ViewIds.first_action_row);
        bookAgainButton = ViewUtils.findView(v, ViewIds.book_again);
        invoiceButtonContainer = ViewUtils.findView(v, ViewIds.invoice_container);
        invoicesButton = ViewUtils.findView(v, ViewIds.invoices_button);

        ViewUtils.findView(v, ViewIds.book_stay).setOnClickListener(view -> bookStay());

        // The cancelled header is shown only for cancelled stays.
        VisibilityUtils.setVisible(headerView, summary.isCancelled());
        if (summary.isCancelled()) {
            firstActionRow.setVisibility(View.GONE);
            secondActionRow.setVisibility(View.GONE);

            // Cancelled stays get no invoice buttons at all.
            invoiceButtonContainer.setVisibility(View.GONE);
        } else {
            addConfirmationButtons(inflater, invoiceButtonContainer);
        }

        bookAgainButton.setOnClickListener(view -> bookAgain());

        return v;
    }

    @Subscribe
    public void onEvent(ProfileUpdateEvent event) {
        // The screen is tracked again after every profile update.
        trackScreen("Past Stay Details");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == favoritesMenuItem) {
            AnalyticsTracker.setButtonLink("AddToFavorites");
            // A new callback is registered with the fragment as owner on each tap. Null results
            // are skipped.
            viewModel.getRoomStatus().observe(this, result -> {
                if (result != null) {
                    handleFavoriteResult(result);
                }
            });
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if (favoritesMenuItem != null) {
            favoritesMenuItem.setVisible(isFavorite);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            getActivity().setTitle(StringResources.past_stay_title);
            // viewModel is assigned in onActivityCreated, which runs before onResume.
            viewModel.refreshGuests();
        }
    }
}
