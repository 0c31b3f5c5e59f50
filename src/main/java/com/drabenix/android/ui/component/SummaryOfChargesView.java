/*
 * Builds a checkout's summary of charges: one price row per room, optional per-room headers and
 * fee sections, a taxes line, the grand total, a promotion note and a partial payment panel.
 * bindCheckout clears the rows added by an earlier bind and rebuilds the room rows;
 * bindPaymentCheckout switches to a payment mode that fills only the summary text and the totals.
 * Room rows are inserted at the top of a table through a shared position counter, above the rows
 * that come from the layout. Feature flags read from a FirebaseUtil obtained from the service
 * locator gate the promotion note and the partial payment panel.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.checkout2.CheckoutHelper;
import app.checkout2.DeviceUtils;
import app.checkout2.HotelUtil;
import app.checkout2.TextFormatter;
import util.VisibilityUtils;

import app.charge.fee.FeeSectionHelperKt;

import app.di6.ServiceLocator;

import app.hotel.BrandLogos;

import app.resid.LayoutIds;
import app.resid.PluralIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import com.drabenix.android.ui.PartialPaymentView;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.AbstractCharge;
import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.Currency;
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails;
import com.drabenix.androiddata.service.webapi.model.enums.PaymentPolicyType;

import chi.common.utility.ObjectUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import theme.AppColors;
import theme.Fonts;

public class SummaryOfChargesView extends FrameLayout {

    /**
     * Receives the checkout's tax and fee lists when the taxes label is tapped in cash mode.
     */
    public interface TaxesAndFeesListener {
        void onTaxesAndFeesClicked(final List<AbstractCharge> taxes, final List<AbstractCharge> fees);
    }

    /**
     * Stays null when the service locator supplies none; every use checks for that first.
     */
    private FirebaseUtil firebaseUtil;
    private TableLayout chargesTable;
    private TableRow totalRow;
    private TextView totalView;
    private TextView totalValueView;

    /**
     * Container of the taxes label and value, a cell of the charges table whose column span can
     * change.
     */
    private LinearLayout pointsRow;
    private TextView taxesLabel;
    private TextView taxesValue;

    private TextView promoView;
    private PartialPaymentView partialPaymentView;

    private Checkout checkout;
    /**
     * Set by the binders and may be switched to true by setupTotalAmounts; when true, the taxes
     * line shows an included note and gets no new tap handler.
     */
    private boolean pointsUsed;
    private int promoCount;
    private String reservationNumber;
    /**
     * Next insertion position in chargesTable while room rows are built; it is reset to zero at
     * the start of each rebuild.
     */
    private final AtomicInteger childIndex = new AtomicInteger();
    /**
     * Set by bindPaymentCheckout and never cleared, so later bindCheckout calls also take the
     * payment path.
     */
    private boolean paymentMode;

    private TaxesAndFeesListener taxesAndFeesListener;

    public SummaryOfChargesView(final Context context) {
        super(context);

        initViews();
    }

    public SummaryOfChargesView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    /**
     * Does nothing without a checkout. Payment mode fills the summary text and the totals;
     * otherwise the room rows are built, which fills the totals as well.
     */
    private void refreshCharges() {
        if (checkout != null) {
            if (paymentMode) {
                setupTotalAmounts();
                setupCheckoutTotal();
            } else {
                loadRooms();
            }
            // The partial payment panel needs the flag, a flexible payment policy and reservation
            // charges; it is only shown here and never hidden.
            if (firebaseUtil != null && firebaseUtil.isAmrPartialPaymentActive() &&
                    checkout.getPaymentPolicyType() == PaymentPolicyType.FLEXIBLE_PAYMENT && checkout.getReservationCharges() != null) {
                showPartialPayment();
            }
        }
    }

    private View createRoomHeaderRow(final int roomNum) {
        // Inflated without attaching it, so the caller chooses the table position.
        View row = LayoutInflater.from(getContext()).inflate(LayoutIds.chargeRow, chargesTable, false);
        final TextView label = ViewUtils.findView(row, ViewIds.chargeLabel);
        label.setTypeface(ResourcesCompat.getFont(getContext(), Fonts.header));
        label.setText(String.format(getContext().getString(StringResources.roomHeader), roomNum));

        // The label gets width 0 in table row params, and a 10 dp top margin separates each room's
        // block from the one above.
        final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DeviceUtils.dpToPx(getResources(), 10);
        label.setLayoutParams(layoutParams);
        return row;
    }

    private void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(LayoutIds.summaryOfCharges, this, true);

        totalRow = ViewUtils.findView(this, ViewIds.totalRow);
        totalView = ViewUtils.findView(this, ViewIds.totalText);

        pointsRow = ViewUtils.findView(this, ViewIds.taxesContainer);
        taxesLabel = ViewUtils.findView(this, ViewIds.taxesLabel);
        taxesValue = ViewUtils.findView(this, ViewIds.taxesValue);
        totalValueView = ViewUtils.findView(this, ViewIds.grandTotal);
        chargesTable = ViewUtils.findView(this, ViewIds.chargesTable);
        promoView = ViewUtils.findView(this, ViewIds.promoText);
        partialPaymentView = ViewUtils.findView(this, ViewIds.partialPayment);
        // firebaseUtil is assigned only when ifPresent passes a value along.
        ObjectUtils.ifPresent(ServiceLocator.get(FirebaseUtil.class), firebaseUtil -> this.firebaseUtil = firebaseUtil);
    }

    private boolean isPointsStay(final RoomStayDetails room) {
        return room.getPoints() != null;
    }

    /**
     * The fee section gets this room's guest count, which its per-person charges are listed for.
     */
    private void addFeesRow(final AtomicInteger childIndex, final RoomStayDetails room) {
        final int guestsInRoom = room.getTotalGuestPerRoom();
        final View feesRow = LayoutInflater.from(getContext()).inflate(LayoutIds.feeRow, chargesTable, false);
        final ComposeView feeView = ViewUtils.findView(feesRow, ViewIds.feeCompose);
        feeView.setVisibility(View.VISIBLE);
        FeeSectionHelperKt.bindFeeSection(feeView, guestsInRoom, false, checkout.getFees(), room);
        // getAndIncrement inserts at the current position and moves it on, so the next room's rows
        // land below this one.
        chargesTable.addView(feesRow, childIndex.getAndIncrement());
    }

    /**
     * Resets the insertion index so a rebind starts at the top. Each room adds an
     * optional header, then its charge row, then an optional fees row, in that order.
     */
    private void populateRooms() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());

        final List<RoomStayDetails> rooms = checkout.getRooms();

        childIndex.set(0);

        for (int i = 0; i < rooms.size(); i++) {

            final RoomStayDetails room = checkout.getRooms().get(i);

            // Headers appear only in multi-room stays with fees, and only for cash rooms. For
            // example, two cash rooms with fees fill indices 0 to 5 as header, room and fees
            // twice, which pushes the layout's own rows below them.
            if (checkout.isMultiRoom() && checkoutHasFees() && !isPointsStay(room)) {
                chargesTable.addView(createRoomHeaderRow(i + 1), childIndex.getAndIncrement());
            }
            View row = inflater.inflate(LayoutIds.chargeRow, chargesTable, false);

            final TextView chargeName = ViewUtils.findView(row, ViewIds.chargeLabel);
            final TextView price = ViewUtils.findView(row, ViewIds.chargeValue);

            final Currency currency = checkout.getCurrency();

            // Falls back to an empty prefix when there is no currency or its symbol is blank.
            final String currencySymbol = currency != null && !StringUtils.isNullOrBlank(currency.getSymbol()) ? currency.getSymbol() : "";

            if (isPointsStay(room)) {
                bindRoomRow(i, chargeName, price, room, currency);
            } else {
                // The fee condition is passed to both getters; inside this branch the room is
                // never a points stay, so the condition reduces to whether the checkout has fees.
                final BigDecimal avgNightlyBeforeTax = room.getAvgNightlyBeforeTaxIf(checkoutHasFees() && !isPointsStay(room));
                final boolean showAfterTaxInfo = checkoutHasFees() && !isPointsStay(room);
                final BigDecimal beforeTax = room.getBeforeTaxIf(showAfterTaxInfo);
                // The symbol is joined to the BigDecimal's string form, so a $ symbol and 120.50
                // read as $120.50, followed by a localized plural of the night count.
                chargeName.setText(
                        String.format(getContext().getString(StringResources.roomNightlyRate), i + 1, currencySymbol + avgNightlyBeforeTax, getResources().getQuantityString(PluralIds.nights, room.getNights(), room.getNights())));
                price.setText(getContext().getString(StringResources.chargeAmount, CheckoutHelper.formatPriceWithCode(getContext(), currency, beforeTax, false, true)));
            }

            // The spoken description is derived from the displayed price text.
            price.setContentDescription(HotelUtil.replaceLocalizedText(price.getContext(), price.getText()));

            chargesTable.addView(row, childIndex.getAndIncrement());

            if (checkoutHasFees() && !isPointsStay(room)) {
                addFeesRow(childIndex, room);
            }
        }

        // The totals follow the room rows, so in non-payment mode they are filled here.
        setupCheckoutTotal();
    }

    private void setupCheckoutTotal() {
        // A null points total means a cash-only stay.
        if (checkout.getTotalPoints() == null) {
            setupCheckoutTotalNoPoints(checkout);
        } else {
            setupCheckoutTotalWithPoints(checkout);
        }
    }

    private void showPartialPayment() {
        if (partialPaymentView != null) {
            partialPaymentView.bindCharges(checkout.getReservationCharges(), checkout.getCurrency());
            partialPaymentView.setVisibility(View.VISIBLE);
        }
    }

    private void loadRooms() {
        // Stops when there is no checkout or its room list is empty, leaving the rows, totals and
        // promo note untouched.
        if (checkout == null || !CollectionUtils.isNotEmpty(checkout.getRooms())) {
            return;
        }
        populateRooms();
        ObjectUtils.ifPresent(firebaseUtil, util -> {
            // The promo note needs a FirebaseUtil, a positive promo count and the flash sale flag;
            // it is never hidden here.
            if (promoCount > 0 && util.isFlashSaleTonightActive()) {
                promoView.setVisibility(View.VISIBLE);
                promoView.setText(getContext().getString(StringResources.promoMessage, String.valueOf(promoCount)));
            }
        });
    }

    /**
     * Used only in payment mode: fills totalText and the totals row, and may set pointsUsed, which
     * the later taxes setup reads.
     */
    private void setupTotalAmounts() {
        CharSequence cashStr = null;
        CharSequence pointsStr = null;
        boolean showTotalRow = false;

        if (checkout.getTotalAfterTax() != null) {
            cashStr = CheckoutHelper.formatPriceWithCode(getContext(), checkout.getCurrency(), checkout.getTotalAfterTax(), true, true);

            // A missing before-tax total, or a main-brand hotel, marks points as used; otherwise
            // the separate total row is shown.
            if (checkout.getTotalBeforeTax() == null || BrandLogos.isMainBrand(checkout.getHotelId())) {
                pointsUsed = true;
            } else {
                showTotalRow = true;
            }
        }

        if (checkout.getTotalPoints() != null) {
            pointsStr = CheckoutHelper.formatPriceWithUnit(getContext(), BigDecimal.valueOf(checkout.getTotalPoints()), true, true);
            pointsUsed = true;
        }

        // The summary text uses the before-tax amount; the after-tax string only signals that cash
        // is part of the stay.
        final CharSequence beforeTaxStr = CheckoutHelper.formatCurrencyAmount(checkout.getCurrency(), checkout.getTotalBeforeTax(), true, false);

        if (pointsStr != null) {
            final CharSequence pointsOnlyStr = CheckoutHelper.formatPriceWithUnit(getContext(), BigDecimal.valueOf(checkout.getTotalPoints()), false, false);

            if (cashStr != null) {
                // Points plus cash reads as the points, a plus separator, then the before-tax
                // cash; a PPC rate plan also changes its color.
                TextFormatter.setTextOrHide(this, ViewIds.totalText, TextUtils.concat(pointsOnlyStr, TextFormatter.plusSeparator(), beforeTaxStr));

                if (RatePlanCodes.isPpc(checkout.getRatePlan().getRatePlanCode())) {
                    totalView.setTextColor(ContextCompat.getColor(getContext(), AppColors.ppcTotal));
                }

            } else {
                TextFormatter.setTextOrHide(this, ViewIds.totalText, pointsOnlyStr);
            }
        } else {
            TextFormatter.setTextOrHide(this, ViewIds.totalText, beforeTaxStr);
        }

        totalView.setContentDescription(HotelUtil.replaceLocalizedText(totalView.getContext(), totalView.getText()));
        VisibilityUtils.setVisible(totalRow, showTotalRow);
    }

    private void collapseTaxesRow() {
        // Used for points totals: the taxes row becomes a plain label with no icon and no amount.
        final TableRow.LayoutParams params = (TableRow.LayoutParams) pointsRow.getLayoutParams();
        // Spanning three columns lets the label fill the row once the value cell is hidden.
        params.span = 3;
        pointsRow.setLayoutParams(params);

        taxesLabel.setText(StringResources.taxes);
        taxesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        taxesValue.setVisibility(GONE);
    }

    private boolean checkoutHasFees() {
        return checkout.hasFees();
    }

    private void bindRoomRow(final int i, final TextView chargeName, final TextView price, final RoomStayDetails room, final Currency currency) {
        // With a cash part, the row pairs points with before-tax cash; without one, it shows the
        // average nightly points.
        if (room.getBeforeTax() != null) {
            CharSequence pointsStr = CheckoutHelper.formatPointsLabel(getContext(), room.getPoints(), false);
            CharSequence cashStr = CheckoutHelper.formatPriceWithCode(getContext(), currency, room.getBeforeTax(), false, true);

            chargeName.setText(
                    String.format(getContext().getString(StringResources.roomPointsRate), i + 1, getResources().getQuantityString(PluralIds.nights, room.getNights(), room.getNights())));
            price.setText(TextUtils.concat(pointsStr, TextFormatter.plusSeparator(), cashStr));
        } else {
            final CharSequence pointsLabel = CheckoutHelper.formatPointsLabel(getContext(), room.getPoints(), false);
            // DecimalFormat groups thousands using the default locale; for example, 25000 becomes
            // 25,000 pts.
            final String avgNightlyPointsFormatted = new DecimalFormat("#,###").format(room.getAvgNightlyPoints()) + " pts";
            chargeName.setText(String
                    .format(getContext().getString(StringResources.roomNightlyRate), i + 1, avgNightlyPointsFormatted,
                            getResources().getQuantityString(PluralIds.nights, room.getNights(), room.getNights())));
            price.setText(getContext().getString(StringResources.chargeAmount, pointsLabel));
        }
    }

    private void setupCheckoutTotalNoPoints(final Checkout checkout) {
        final Currency currency = checkout.getCurrency();

        if (checkout.getTotalBeforeTax() != null) {
            // Taxes show an included note when points are used, or else the after-tax total minus
            // the before-tax total, for example 230.00 - 200.00 = 30.00; that branch needs a
            // non-null after-tax total.
            final CharSequence taxesValueFormatted = pointsUsed ? getContext().getString(StringResources.taxesIncluded) : TextFormatter.formatCurrency(currency, checkout.getTotalAfterTax().subtract(checkout.getTotalBeforeTax()), false);
            setupTaxesAndFeesView(taxesValueFormatted);
        }

        // In this method the grand total is always the after-tax amount shown with its currency
        // code.
        totalValueView.setText(CheckoutHelper.formatPriceWithCode(getContext(), currency, checkout.getTotalAfterTax(), true, true));
    }

    private void setupCheckoutTotalWithPoints(final Checkout checkout) {
        final CharSequence points = CheckoutHelper.formatPointsLabel(getContext(), BigDecimal.valueOf(checkout.getTotalPoints()), true);

        // Shows the points alone when there is no before-tax cash, or otherwise the points plus
        // the after-tax cash.
        if (checkout.getTotalBeforeTax() == null) {
            totalValueView.setText(points);
        } else {
            final Currency currency = checkout.getCurrency();
            final CharSequence cash = CheckoutHelper.formatPriceWithCode(getContext(), currency, checkout.getTotalAfterTax(), true, true);

            totalValueView.setText(TextUtils.concat(points, TextFormatter.plusSeparator(), cash));
        }

        totalValueView.setContentDescription(HotelUtil.replaceLocalizedText(totalValueView.getContext(), totalValueView.getText()));

        // Points totals always collapse the taxes row, whatever the cash part.
        collapseTaxesRow();

    }

    private void setupTaxesAndFeesView(final CharSequence taxesAndFeesValue) {
        taxesValue.setText(taxesAndFeesValue);
        // With points, no icon and no new tap handler are set. In cash mode a tap passes the
        // current checkout's taxes and fees to the listener read at tap time, so the listener can
        // be set after binding.
        if (pointsUsed) {
            taxesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            taxesLabel.setOnClickListener(view -> {
                if (taxesAndFeesListener != null) {
                    taxesAndFeesListener.onTaxesAndFeesClicked(checkout.getTaxes(), checkout.getFees());
                }
            });
        }

        // Without fees, the label keeps the text it already has.
        if (checkoutHasFees()) {
            taxesLabel.setText(StringResources.taxesAndFees);
        }
    }

    public void bindCheckout(final Checkout checkout, final boolean pointsUsed, final int promoCount, final String reservationNumber) {
        this.reservationNumber = reservationNumber;
        this.checkout = checkout;
        this.pointsUsed = pointsUsed;
        this.promoCount = promoCount;
        // Room rows sit above the table's last three children, so removing index 0 until three
        // remain clears the rows from the previous bind.
        while (chargesTable.getChildCount() > 3) {
            chargesTable.removeViewAt(0);
        }
        refreshCharges();
    }

    public void bindPaymentCheckout(final Checkout checkout, final boolean pointsUsed, final String reservationNumber) {
        this.reservationNumber = reservationNumber;
        this.checkout = checkout;
        this.pointsUsed = pointsUsed;
        // No rows are removed here, and promoCount keeps its earlier value.
        this.paymentMode = true;
        refreshCharges();
    }

    /**
     * May be set before or after binding, because the click handler reads the field only when
     * tapped.
     */
    public void setOnTaxesAndFeesClickedListener(final TaxesAndFeesListener listener) {
        taxesAndFeesListener = listener;
    }
}
