package app.account.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;

import androidx.appcompat.app.AlertDialog;

import app.checkout2.CheckoutHelper;
import app.checkout2.TextFormatter;
import app.hotelinfo.ui.BaseDialogFragment;
import app.resid.StringResources;

import com.drabenix.android.ui.util.FragmentUtils;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androiddata.service.webapi.model.AbstractCharge;
import com.drabenix.androiddata.service.webapi.model.Currency;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists a reservation's taxes, then its fees, one line each: the charge's name and its amount in
 * the reservation's currency (or its percentage), followed by how often it is charged. Opened from
 * the taxes row of the summary of charges and of the modify screen's totals.
 */
public class TaxesAndFeesDialogFragment extends BaseDialogFragment {

    private Currency currency;
    private List<AbstractCharge> taxes;
    private List<AbstractCharge> fees;

    /**
     * The charges travel in the arguments, so the list is rebuilt when the dialog is recreated.
     * Null lists are kept as empty ones.
     */
    public static TaxesAndFeesDialogFragment newInstance(Currency currency, List<AbstractCharge> taxes, List<AbstractCharge> fees) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_CURRENCY", currency);
        args.putParcelableArrayList("ARG_TAXES", CollectionUtils.toArrayList(taxes));
        args.putParcelableArrayList("ARG_FEES", CollectionUtils.toArrayList(fees));
        TaxesAndFeesDialogFragment fragment = new TaxesAndFeesDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = FragmentUtils.getArgumentsOrEmpty(this);
        currency = args.getParcelable("ARG_CURRENCY");
        taxes = args.getParcelableArrayList("ARG_TAXES");
        fees = args.getParcelableArrayList("ARG_FEES");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(StringResources.taxesAndFeesTitle)
                .setMessage(buildChargesText())
                .setPositiveButton(StringResources.close, (dialog, which) -> dismiss())
                .create();
    }

    private CharSequence buildChargesText() {
        List<AbstractCharge> charges = new ArrayList<>();
        if (taxes != null) {
            charges.addAll(taxes);
        }
        if (fees != null) {
            charges.addAll(fees);
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (AbstractCharge charge : charges) {
            if (text.length() > 0) {
                text.append("\n");
            }
            text.append(describeCharge(charge));
            CharSequence amount = formatAmount(charge);
            if (amount.length() > 0) {
                text.append(": ").append(amount);
            }
            int frequency = CheckoutHelper.getFrequencyMultiplier(charge);
            if (frequency != 0 && charge.getFrequency() != AbstractCharge.Frequency.NONE) {
                text.append(" ").append(getString(frequency));
            }
        }
        return text;
    }

    /**
     * The charge's own description when it has one; otherwise the name of its type.
     */
    private CharSequence describeCharge(AbstractCharge charge) {
        if (charge.getDescription() != null && !charge.getDescription().trim().isEmpty()) {
            return charge.getDescription();
        }
        if (charge.getChargeType() == AbstractCharge.ChargeType.HOTEL_RESORT_FEE) {
            return getString(StringResources.resortFee);
        }
        if (charge.getChargeType() == AbstractCharge.ChargeType.HOTEL_FLAT_TAX) {
            return getString(StringResources.flatTax);
        }
        return getString(StringResources.hotelTax);
    }

    /**
     * A percentage wins over an amount, as on the booking screens; e.g. 12.75 gives "12.7%".
     */
    private CharSequence formatAmount(AbstractCharge charge) {
        if (charge.getPercentage() != null) {
            return charge.getPercentage().setScale(1, RoundingMode.DOWN) + "%";
        }
        if (charge.getAmount() != null) {
            Currency chargeCurrency = charge.getCurrency() != null ? charge.getCurrency() : currency;
            return TextFormatter.formatCurrency(chargeCurrency, charge.getAmount(), false);
        }
        return "";
    }
}
