/*
 * Shows a receipt for a points-plus-cash purchase. newInstance stores a Checkout in the fragment
 * arguments, onCreate reads it back and logs a view event, and onCreateView copies its fields into
 * labeled rows. A row whose value text ends up empty is hidden, so a missing checkout, points
 * section or date just drops rows. Two texts get clickable links: the footer opens a contact form
 * in a Custom Tab, and the rules text opens its page through an ACTION_VIEW intent. The close
 * button tells a host activity that implements CloseListener, then dismisses.
 */
package com.drabenix.android.feature.reservation.confirmation;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import app.analytics2.AnalyticsTracker;
import app.di19.KoinLocator;
import app.hotelinfo.ui.BaseDialogFragment;
import app.checkout2.TextFormatter;
import app.checkout2.ThemeResources;
import app.checkout2.ViewUtils;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import theme.AppAnimations;
import theme.AppColors;
import theme.AppStyles;
import theme.ColorIds;
import app.auth.UrlResolver;

import com.drabenix.android.feature.common.ui.view.LabeledTextView;
import com.drabenix.android.ui.util.FragmentUtils;
import com.drabenix.androidcommon.util.DateUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.PointsPlusCash;

import java.util.Date;

public class PpcReceiptDialogFragment extends BaseDialogFragment {
    /**
     * Set once in onCreate from the arguments. It stays null when the arguments hold no "checkout"
     * entry, and onCreateView then leaves every value view as inflated.
     */
    private Checkout checkout;

    /**
     * Returns the host activity only when it implements CloseListener, otherwise null. When the
     * fragment is detached, getActivity() is null and instanceof is false, so the result is also
     * null.
     */
    private CloseListener getCloseListener() {
        if (getActivity() instanceof CloseListener) {
            return (CloseListener) getActivity();
        }

        return null;
    }

    /**
     * The Checkout travels in the arguments Bundle under "checkout" because Android rebuilds
     * fragments from their arguments after recreation; onCreate must read the same key.
     */
    public static PpcReceiptDialogFragment newInstance(final Checkout checkout) {
        Bundle args = new Bundle();
        PpcReceiptDialogFragment fragment = new PpcReceiptDialogFragment();
        args.putParcelable("checkout", checkout);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int nTheme = AppStyles.dialogTheme;
        Dialog dialog = new Dialog(getActivity(), nTheme);
        dialog.getWindow().setWindowAnimations(AppStyles.dialogAnimations);
        return dialog;
    }

    /**
     * Runs again whenever the fragment is recreated, so the view event is logged again as well.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.checkout = FragmentUtils.getArgumentsOrEmpty(this).getParcelable("checkout");

        trackEvent("View PPC Receipt");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.ppcReceipt, container, false);

        TextView transactionLabel = com.drabenix.androidcommon.util.ViewUtils.findView(view, ViewIds.transactionIdValue);
        TextView transactionAmount = com.drabenix.androidcommon.util.ViewUtils.findView(view, ViewIds.purchaseAmountValue);
        TextView transactionPoints = com.drabenix.androidcommon.util.ViewUtils.findView(view, ViewIds.pointsPurchasedValue);
        TextView transactionDateValue = com.drabenix.androidcommon.util.ViewUtils.findView(view, ViewIds.transactionDateValue);
        TextView transactionGuestName = com.drabenix.androidcommon.util.ViewUtils.findView(view, ViewIds.guestNameValue);
        TextView transactionCardName  = com.drabenix.androidcommon.util.ViewUtils.findView(view, ViewIds.cardTypeValue);
        TextView transactionCardNumber = com.drabenix.androidcommon.util.ViewUtils.findView(view, ViewIds.cardNumberValue);
        TextView transactionHotelCode = com.drabenix.androidcommon.util.ViewUtils.findView(view, ViewIds.hotelIdValue);
        TextView ppcFooter = com.drabenix.androidcommon.util.ViewUtils.findView(view, ViewIds.footerText);
        LabeledTextView ppcRuleRegs = com.drabenix.androidcommon.util.ViewUtils.findView(view, ViewIds.rulesRegulations);

        // The whole fill step is skipped for a null checkout. The visibility checks below then
        // judge whatever text the layout gave each value view.
        if (checkout != null) {
            if (checkout.getPointsPlusCash() != null) {
                PointsPlusCash ppc = checkout.getPointsPlusCash();

                transactionLabel.setText(ppc.getTransactionId());
                // The amount is formatted in the checkout's own currency, not the device locale's.
                transactionAmount.setText(TextFormatter.formatCurrency(checkout.getCurrency(), ppc.getPurchaseAmount(),true, true, true));
                transactionPoints.setText(String.valueOf(ppc.getPointsPurchased()));
            }

            if (checkout.getTransactionDate() != null) {
                // Full weekday and month names, a two-digit day and a four-digit year.
                String dateFormat = "EEEE, MMMM dd, yyyy";
                Date date = checkout.getTransactionDate().toDate();
                transactionDateValue.setText(DateUtils.formatDate(date, dateFormat));
            }

            transactionGuestName.setText(checkout.getGuest().getFullName());
            transactionCardName.setText(checkout.getCreditCardTypeName());
            // The masked form is built from both the card number and the card type.
            transactionCardNumber.setText(TextFormatter.formatMaskedCardNumber(checkout.getCreditCardNumber(), checkout.getCreditCardType()));
            transactionHotelCode.setText(checkout.getHotelId());
        }

        // Resolved once and captured by both link callbacks below.
        UrlResolver urlResolver = KoinLocator.get(UrlResolver.class);
        // The click handler runs only when the link in the contact text is tapped, so the contact
        // URL is resolved at tap time rather than when the view is built.
        ppcFooter.setText(TextFormatter.applyClickableLinks(getContext(), getText(StringResources.contactUsText), (v, s) -> {
            String url = urlResolver.getAbsoluteUrl("contact_form", StringResources.contactFormUrl, false);

            // The Custom Tab toolbar takes its colour from the current theme and uses the slide
            // animation for both start animation slots, so the tab matches the app.
            CustomTabsIntent.Builder intent = new CustomTabsIntent.Builder();
            intent.setDefaultColorSchemeParams(
                    new CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(ThemeResources.resolveThemeColor(getContext(), ColorIds.toolbarColor))
                            .build()
            );
            intent.setStartAnimations(getContext(), AppAnimations.slide, AppAnimations.slide);
            intent.build().launchUrl(getContext(), Uri.parse(url));
        }, AppColors.linkColor));
        // A TextView forwards taps to its clickable spans only with LinkMovementMethod; without
        // it, neither link callback would fire.
        ppcFooter.setMovementMethod(LinkMovementMethod.getInstance());
        ppcFooter.setLinksClickable(true);

        ppcRuleRegs.getValue().setText(TextFormatter.applyClickableLinks(getContext(), getText(StringResources.rulesRegulationsText), (v, s) -> {
            String url = urlResolver.getAbsoluteUrl("cp_rules_regulations", StringResources.rulesRegulationsUrl, true);
            // Unlike the footer link, this goes to whichever app handles ACTION_VIEW for the URL,
            // not a Custom Tab.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }, AppColors.linkColor));
        ppcRuleRegs.getValue().setMovementMethod(LinkMovementMethod.getInstance());
        ppcRuleRegs.getValue().setLinksClickable(true);

        //Hide the rows, when there's no data..
        ViewUtils.setVisible(com.drabenix.androidcommon.util.ViewUtils.findView(view, ViewIds.transactionIdRow), !StringUtils.isEmpty2(transactionLabel.getText()));

        // Each check reads back the text the fill step set, so these lines must stay after it. For
        // example, with no points-plus-cash section, the amount row disappears unless the layout
        // itself supplies text.
        ViewUtils.setVisible(com.drabenix.androidcommon.util.ViewUtils.findView(view, ViewIds.purchaseAmountRow), !StringUtils.isEmpty2(transactionAmount.getText()));

        ViewUtils.setVisible(com.drabenix.androidcommon.util.ViewUtils.findView(view, ViewIds.pointsPurchasedRow), !StringUtils.isEmpty2(transactionPoints.getText()));

        ViewUtils.setVisible(com.drabenix.androidcommon.util.ViewUtils.findView(view, ViewIds.transactionDateRow), !StringUtils.isEmpty2(transactionDateValue.getText()));

        ViewUtils.setVisible(com.drabenix.androidcommon.util.ViewUtils.findView(view, ViewIds.guestNameRow), !StringUtils.isEmpty2(transactionGuestName.getText()));

        ViewUtils.setVisible(com.drabenix.androidcommon.util.ViewUtils.findView(view, ViewIds.cardTypeRow), !StringUtils.isEmpty2(transactionCardName.getText()));

        ViewUtils.setVisible(com.drabenix.androidcommon.util.ViewUtils.findView(view, ViewIds.cardNumberRow), !StringUtils.isEmpty2(transactionCardNumber.getText()));
        ViewUtils.setVisible(com.drabenix.androidcommon.util.ViewUtils.findView(view, ViewIds.hotelIdRow), !StringUtils.isEmpty2(transactionHotelCode.getText()));


        View close = com.drabenix.androidcommon.util.ViewUtils.findView(view, ViewIds.closeButton);
        // Records the button link and notifies the listener before dismiss(), so the host hears
        // about the close while the fragment is still attached.
        close.setOnClickListener(v -> {
            AnalyticsTracker.setButtonLink("CloseBtn");

            CloseListener closeListener = getCloseListener();
            if (closeListener != null) {
                closeListener.onClose();
            }
            dismiss();
        });

        return view;
    }

    /**
     * The host activity implements this to learn about the close button; onClose is called from
     * that button's click handler just before dismiss().
     */
    public interface CloseListener {
        void onClose();
    }
}
