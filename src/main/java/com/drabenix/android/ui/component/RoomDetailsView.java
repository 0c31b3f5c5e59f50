/*
 * Renders one room of a reservation: thumbnail, title and description, guest count, nightly and
 * total prices in cash and/or points, a "Room N" toolbar and a fees link. setRoom stores the stay,
 * fees, index, count and toolbar flag, then bindAll runs each binder in a fixed order; every
 * constructor calls initViews first, so the child views exist by then. User actions leave the view
 * as EventBus events for room details, nightly rates and room removal, or as FeeListener callbacks
 * from the fees link. roomIndex is zero-based: it is shown plus one and sent unchanged in events,
 * while onChangeRoom receives it plus one.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.analytics2.Analytics;
import app.analytics2.AnalyticsTracker;

import app.R;

import events.ModifyRoomEvent;
import events.RateDetailsEvent;
import events.ReservationChangedEvent;

import app.checkout2.CheckoutHelper;
import app.checkout2.HotelUtil;
import app.checkout2.ImageLoader;
import app.checkout2.TextFormatter;

import app.di6.ServiceLocator;

import app.ui.touch.TouchDelegateGroup;

import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.AbstractCharge;
import com.drabenix.androiddata.service.webapi.model.RoomMerchandising;
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomDetailsView extends FrameLayout {

    private ImageView imageView;
    private TextView titleView;
    private TextView descriptionView;
    private TextView guestsView;
    private TextView rateView;
    private TextView pointsView;
    private TextView actionButton;
    private TextView rateTypeView;
    private Toolbar toolbar;
    private RoomStayDetails stay;
    private int roomIndex;
    private int roomCount;
    private boolean showToolbar;
    /**
     * Starts as an empty list until setRoom replaces it with the caller's list.
     */
    private List<AbstractCharge> fees = Collections.emptyList();
    private FeeListener feeListener;

    /**
     * Receives fee-link taps: onViewRates for plan codes that RatePlanCodes.isSrdOrPpc accepts,
     * and onChangeRoom with the one-based room number for all others.
     */
    public interface FeeListener {
        void onChangeRoom(int rateIndex);
        void onViewRates();
    }

    public RoomDetailsView(Context context) {
        super(context);
        initViews(context);
    }

    public RoomDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Builds and binds in one step; the final argument is stored as showToolbar, which decides
     * whether the toolbar menu and remove action are set up.
     */
    public RoomDetailsView(Context context, RoomStayDetails stay, final List<AbstractCharge> fees,
        final List<AbstractCharge> taxes, int roomIndex, int roomCount, final boolean isEditable) {
        super(context);
        initViews(context);
        setRoom(stay, fees, roomIndex, roomCount, isEditable);
    }

    /**
     * The index is zero-based, so roomIndex 0 gives "Room 1"; the toolbar title is also set here,
     * so toolbar must already have been looked up.
     */
    private CharSequence buildTitle() {
        StringBuilder titleBuilder = new StringBuilder();
        titleBuilder.append("Room ").append(roomIndex + 1);
        toolbar.setTitle(titleBuilder);
        return titleBuilder;
    }

    private void applyDetailsIcon(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        Drawable chevronDrawable = ContextCompat.getDrawable(context, R.drawable.chevron_down);
        // The chevron is sized to 12 dp, so at a density of 2.0 its bounds are 24 by 24 pixels;
        // setCompoundDrawables needs these explicit bounds, unlike the WithIntrinsicBounds
        // variant.
        chevronDrawable.setBounds(0, 0, Math.round(12 * density), Math.round(12 * density));
        actionButton.setCompoundDrawables(null, null, chevronDrawable, null);
    }

    private void initViews(Context context) {
        // Passing true attaches the inflated views under this FrameLayout, so the lookups below
        // can find them.
        LayoutInflater.from(context).inflate(R.layout.room_details_view, this, true);
        imageView = (ImageView) ViewUtils.findView(this, R.id.image);
        titleView = (TextView) ViewUtils.findView(this, R.id.title);
        descriptionView = (TextView) ViewUtils.findView(this, R.id.description);
        guestsView = (TextView) ViewUtils.findView(this, R.id.guests);
        rateView = (TextView) ViewUtils.findView(this, R.id.rate);
        pointsView = (TextView) ViewUtils.findView(this, R.id.points);
        actionButton = (TextView) ViewUtils.findView(this, R.id.details);
        rateTypeView = (TextView) ViewUtils.findView(this, R.id.rate_type);

        applyDetailsIcon(context);
    }

    private void openRoomDetails() {
        // Carries the zero-based index and the stay object to whichever subscriber handles room
        // editing.
        EventBus.getDefault().post(new ModifyRoomEvent(roomIndex, stay));
    }

    /**
     * ReservationChangedEvent with the room index is posted only from the positive button;
     * cancelling only records analytics, and opening the dialog itself is tracked as a message
     * pop.
     */
    private void showRemoveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog removePopup = builder.setTitle(R.string.remove_room_title)
                .setMessage(R.string.remove_room_message)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel, ((dialog, which) -> {
                    AnalyticsTracker.setButtonLink("CancelBTN");
                    Analytics.trackPage("Modify Reservation");
                }))
                .setPositiveButton(R.string.remove, ((dialog, which) -> {
                    EventBus.getDefault().post(new ReservationChangedEvent(roomIndex));
                    AnalyticsTracker.setButtonLink("RemoveBTN");
                    Analytics.trackPage("Modify Reservation");
                }))
                .create();
        removePopup.show();
        AnalyticsTracker.setButtonLink("RemoveRoomBTN");
        Analytics.trackPage("Message Pop");

    }


    private void setupTouchDelegate() {
        actionButton.setOnClickListener((view) -> openRoomDetails());
        // Enlarge the details button's touch area once it has been laid out
        postDelayed(() -> {
            // The button's hit rectangle, in its parent's coordinates, is grown by the vertical
            // and horizontal touch padding in pixels and registered on the parent through a
            // TouchDelegateGroup, which then routes touches in that larger area to the button.
            int verticalTouchAdjustment = getResources().getDimensionPixelSize(design.R.dimen.touch_padding_vertical);
            int horizontalTouchAdjustment = getResources().getDimensionPixelSize(design.R.dimen.touch_padding_horizontal);
            TouchDelegateGroup touchDelegateGroup = new TouchDelegateGroup(this);
            final Rect detailsButtonRect = new Rect();
            actionButton.getHitRect(detailsButtonRect);
            TouchDelegateGroup.expandBounds(detailsButtonRect, verticalTouchAdjustment, horizontalTouchAdjustment);
            TouchDelegate cancellationTouchDelegate = new TouchDelegate(detailsButtonRect, actionButton);
            touchDelegateGroup.addDelegate(cancellationTouchDelegate);
            ((ViewGroup) actionButton.getParent()).setTouchDelegate(touchDelegateGroup);
        }, 100);
    }

    private void bindGuests() {
        Resources r = getResources();
        StringBuilder guestsLabel = new StringBuilder();
        // With 2 adults and 1 minor the label is the adults plural, then ", ", then the children
        // plural; minors without a positive adult count give an empty label.
        if (stay.getAdults() != null && stay.getAdults() > 0 && stay.getMinors() != null && stay.getMinors() > 0) {
            guestsLabel.append(getResources()
                    .getQuantityString(R.plurals.adults, stay.getAdults(), stay.getAdults()))
                    .append(", ")
                    .append(getResources().getQuantityString(R.plurals.children, stay.getMinors(), stay.getMinors()));
        } else if (stay.getAdults() != null && stay.getAdults() > 0) {
            guestsLabel.append(
                    getResources().getQuantityString(R.plurals.adults, stay.getAdults(), stay.getAdults()));
        }
        guestsView.setText(guestsLabel.toString());

        // The extra-bed text is appended to a copy of the guest label and replaces the text set
        // above only when the extra-bed option is true; a missing bed type uses the default
        // string, otherwise the enum constant name is used.
        StringBuilder extraBedLabel = new StringBuilder(guestsLabel.toString());
        if (stay.getExtraBedOption() != null && stay.getExtraBedOption()) {
            extraBedLabel.append(", ");
            if (stay.getExtraBed() == null) {
                extraBedLabel.append(r.getString(R.string.extra_bed_format, r.getString(R.string.extra_bed_default)));
            } else {
                extraBedLabel.append(r.getString(R.string.extra_bed_format, stay.getExtraBed().name()));
            }
            guestsView.setText(extraBedLabel.toString());
        }
    }

    private void bindNightlyRate() {
        // Each value stays null when the stay has no matching amount.
        CharSequence nightlyRate = null;
        CharSequence nightlyPoints = null;

        if (stay.getAvgNightlyBeforeTax() != null) {
            rateView.setText(CheckoutHelper.formatCurrencyAmount(stay.getCurrency(), stay.getAvgNightlyBeforeTax(), true, false));
            nightlyRate = CheckoutHelper.formatCurrencyAmount(stay.getCurrency(), stay.getAvgNightlyBeforeTax(), true, false);
        }

        if (stay.getAvgNightlyPoints() != null) {
            nightlyPoints = CheckoutHelper.formatPriceWithUnit(getContext(), stay.getAvgNightlyPoints(), false, true);
        }

        // Shows points alone, cash alone, or points, then the plus separator, then cash when both
        // are present.
        if (StringUtils.isEmpty2(nightlyRate)) {
            rateView.setText(nightlyPoints);
        } else if (StringUtils.isEmpty2(nightlyPoints)) {
            rateView.setText(nightlyRate);
        } else {
            rateView.setText(TextUtils.concat(nightlyPoints, TextFormatter.plusSeparator(), nightlyRate));
        }

        // The accessibility description is derived from the final visible text, whichever of the
        // three forms it took.
        rateView.setContentDescription(HotelUtil.replaceLocalizedText(rateView.getContext(),rateView.getText()));

        TextView nightlyBreakdownView = (TextView) ViewUtils.findView(this, R.id.breakdown);
        // Tapping the breakdown opens the nightly rates only when there is more than one room
        // charge; otherwise its compound drawables are cleared and no click handler is attached.
        if(stay.getRoomCharges()!= null && stay.getRoomCharges().size() > 1) {
            nightlyBreakdownView.setOnClickListener((view) -> openNightlyRates());
        } else {
            nightlyBreakdownView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * A non-empty merchandising title replaces the stay description as the title, and the
     * description joins the merchandising text and the features with ", ", for example "Ocean
     * view, King bed".
     */
    private void bindDescription() {
        RoomMerchandising merchandizing = stay.getRoomMerchandising();
        StringBuilder description = new StringBuilder();
        String title = stay.getDescription();

        if (merchandizing != null) {
            String merchandisingTitle = merchandizing.getTitle();
            String merchandisingDescription = merchandizing.getDescription();

            if(!StringUtils.isEmpty2(merchandisingTitle)) {
                title = merchandizing.getTitle();
            }

            if(!StringUtils.isEmpty2(merchandisingDescription)) {
                description.append(merchandisingDescription);
            }
        }

        if (!StringUtils.isEmpty2(stay.getFeaturesDescription())) {
            if (description.length() != 0) {
                description.append(", ");
            }
            description.append(stay.getFeaturesDescription());
        }
        titleView.setText(title);
        descriptionView.setText(description);
    }

    private void bindThumbnail() {
        if (imageView != null) {

            // An empty thumbnail URL shows the placeholder directly; otherwise the loader is given
            // the URL and the placeholder resource for both of its drawable arguments.
            if (StringUtils.isEmpty2(stay.getThumbUrl())) {
                imageView.setImageResource(brand.R.drawable.room_placeholder);
            } else {
                ImageLoader imageLoader = ServiceLocator.get(ImageLoader.class);
                imageLoader.loadUrlImage(getContext(), stay.getThumbUrl(), brand.R.drawable.room_placeholder, brand.R.drawable.room_placeholder, imageView);
            }

            if (!StringUtils.isEmpty2(stay.getThumbCaption())) {
                imageView.setContentDescription(stay.getThumbCaption());
            }
        }
    }

    /**
     * Uses the same points and cash combination as the nightly rate but with the stay totals; when
     * neither total exists the whole summary container is hidden.
     */
    private void bindTotalPrice() {
        CharSequence totalRate = null;
        CharSequence totalPoints = null;
        if (stay.getBeforeTax() != null) {
            totalRate = CheckoutHelper.formatCurrencyAmount(stay.getCurrency(), stay.getBeforeTax(), true, true);
        }
        if (stay.getPoints() != null) {
            totalPoints = CheckoutHelper.formatPriceWithUnit(getContext(), stay.getPoints(), false, true);
        }
        if (totalPoints != null || totalRate != null) {
            if (totalPoints == null) {
                pointsView.setText(totalRate);
            } else if (totalRate == null) {
                pointsView.setText(totalPoints);
            } else {
                pointsView.setText(TextUtils.concat(totalPoints, TextFormatter.plusSeparator(), totalRate));
            }
        } else {
            ViewUtils.findView(this, R.id.summary_container).setVisibility(GONE);
        }
        pointsView.setContentDescription(HotelUtil.replaceLocalizedText(pointsView.getContext(),pointsView.getText()));
    }

    /**
     * The remove action is offered only when showToolbar is set and there is more than one room,
     * so the only room cannot be removed; choosing it opens the confirmation dialog.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) ViewUtils.findView(this, R.id.toolbar);
        toolbar.setClipToOutline(true);
        if (toolbar != null) {
            toolbar.setTitle(buildTitle());
            if (showToolbar) {
                toolbar.inflateMenu(R.menu.room_details);
                MenuItem removeItem = toolbar.getMenu().findItem(R.id.action_remove);
                if (removeItem != null && roomCount > 1) {
                    removeItem.setVisible(true)
                            .setOnMenuItemClickListener((item) -> {
                                showRemoveDialog();
                                return true;
                            });
                } else if (removeItem != null) {
                    removeItem.setVisible(false);
                }
                // The details button is forced visible only in toolbar mode; otherwise it keeps
                // its visibility from the layout.
                app.checkout2.ViewUtils.setVisible(actionButton, true);
            }
        }
    }

    private void openNightlyRates() {
        AnalyticsTracker.setButtonLink("NightlyRateBTN");
        // Tags analytics, then posts the stay and zero-based index for the nightly rate screen.
        EventBus.getDefault().post(new RateDetailsEvent(stay, roomIndex));
    }

    /**
     * The nightly and total binders run only when a nightly cash or points value exists; otherwise
     * the separator and the summary container are hidden. setupToolbar runs before the toolbar
     * field is read below.
     */
    private void bindAll() {
        bindThumbnail();
        bindDescription();
        bindGuests();
        if (stay.getAvgNightlyBeforeTax() != null || stay.getAvgNightlyPoints() != null) {
            bindNightlyRate();
            bindTotalPrice();
        } else {
            ViewUtils.findView(this, R.id.summary_separator).setVisibility(GONE);
            ViewUtils.findView(this, R.id.summary_container).setVisibility(GONE);

        }
        setupToolbar();
        if (toolbar != null) {
            toolbar.setTitle(buildTitle());
        }
        // Each bind sets a new click listener and schedules a new touch delegate, which replaces
        // the one the parent held before.
        setupTouchDelegate();

        // The fees link appears only when fees exist; its label and its callback both depend on
        // the plan code, and the underline spans the whole label.
        if(CollectionUtils.isNotEmpty(fees)) {
            final boolean isSRDOrPPC = RatePlanCodes.isSrdOrPpc(stay.getRatePlanCode());
            String listener;
            if(isSRDOrPPC) {
                listener = getResources().getString(R.string.view_rate_fees);
            } else {
                listener = getResources().getString(R.string.view_room_fees);
            }
            SpannableString mSpannableString = new SpannableString(listener);
            mSpannableString.setSpan(new UnderlineSpan(), 0,  listener.length(), 0);
            rateTypeView.setVisibility(View.VISIBLE);
            rateTypeView.setText(mSpannableString);
            rateTypeView.setOnClickListener(v -> {
                if(isSRDOrPPC) {
                    feeListener.onViewRates();
                } else {
                    // Passes the one-based room number, so roomIndex 1 sends 2.
                    feeListener.onChangeRoom(roomIndex+1);
                }
            });
        }
    }

    public void setFeeListener(FeeListener feeListener) {
        this.feeListener = feeListener;
    }

    /**
     * Can be called again on the same view to rebind it; all stored state is replaced before
     * bindAll runs.
     */
    public void setRoom(RoomStayDetails stay, List<AbstractCharge> fees, int roomIndex, int roomCount,
                        boolean showToolbar) {
        this.stay = stay;
        this.fees = fees;
        this.roomIndex = roomIndex;
        this.roomCount = roomCount;
        this.showToolbar = showToolbar;
        bindAll();
    }
}
