/*
 * Lets the user pick an extra bed (crib or rollaway) for one room from a bottom-anchored
 * single-choice list. newInstance packs the room, the current bed, the quantities, the costs, the
 * currency and the charges into the arguments. onCreateDialog rebuilds them, keeps only the bed
 * types whose quantity is above zero, and preselects the current bed. onClick reads the tapped
 * option from the adapter and passes the choice, with the room index, room info, extra-room flag
 * and charges, to an ExtraBedSelectionListener on the parent fragment or activity. It then
 * dismisses. onClick relies on the adapter, charges and extraRoom fields that onCreateDialog sets.
 */
package app.account.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.drabenix.android.model.RoomInfo;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androiddata.service.webapi.model.Currency;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed;
import com.drabenix.androidcommon.util.Logger2;

import app.di19.KoinLocator;
import app.resid.LayoutIds;
import app.theme.AppStyles;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ExtraBedDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    private static final String ARG_CRIB_COST = "CC";
    private static final String ARG_CURRENCY = "C";
    private static final String ARG_CURRENT_EXTRA_BED = "EX";
    private static final String ARG_EXTRA_ROOM = "EXR";
    private static final String ARG_ROLLAWAY_COST = "RC";
    private static final String ARG_ROOM_INFO = "RINF";
    private static final String ARG_ROOM_INDEX = "RI";
    private static final String ARG_ROOM_STAY_CHARGES = "RSC";
    private static final String CRIB_QUANTITY = "CQ";
    private static final String ROLLAWAY_QUANTITY = "RQ";
    private ArrayAdapter<ExtraBedOption> adapter;
    private RoomStayCharges charges;
    private boolean extraRoom;
    private FirebaseUtil firebaseUtil = ((FirebaseUtil) KoinLocator.get(FirebaseUtil.class));

    /**
     * One row of the list: the bed type plus the price and currency used only for its label.
     */
    private class ExtraBedOption {
        ExtraBed bed;
        Currency currency;
        BigDecimal price;

        ExtraBedOption(ExtraBed bed, BigDecimal price, Currency currency) {
            this.bed = bed;
            this.price = price;
            this.currency = currency;
        }

        ExtraBed getBed() {
            return this.bed;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(this.bed.name());
            // The price suffix appears only for a positive price. For example, CRIB at 15.00 with
            // a currency symbol of $ reads "CRIB +$15.00", while a null or zero price reads just
            // "CRIB".
            sb.append((this.price == null || this.price.doubleValue() <= 0.0d) ? "" : " +" + this.currency.getSymbol() + this.price.toPlainString());
            return sb.toString();
        }
    }

    /**
     * The parent fragment wins over the activity; null means no host gets the selection.
     */
    private ExtraBedSelectionListener getSelectionListener() {
        if (getParentFragment() instanceof ExtraBedSelectionListener) {
            return (ExtraBedSelectionListener) getParentFragment();
        }
        if (getActivity() instanceof ExtraBedSelectionListener) {
            return (ExtraBedSelectionListener) getActivity();
        }
        return null;
    }

    /**
     * Optional values are stored only when they are non-null, so onCreateDialog tests each key
     * with containsKey before reading it. The bed is stored by enum name, and costs are stored as
     * plain decimal strings so the exact BigDecimal value can be rebuilt.
     */
    public static ExtraBedDialogFragment newInstance(int roomIndex, RoomInfo roomInfo, ExtraBed extraBed, boolean extraRoom, int cribQuantity, int rollawayQuantity, BigDecimal cribCost, BigDecimal rollawayCost, Currency currency, RoomStayCharges roomStayCharges) {
        Bundle args = new Bundle(7);
        args.putBoolean(ARG_EXTRA_ROOM, extraRoom);
        args.putInt(ARG_ROOM_INDEX, roomIndex);
        args.putInt(CRIB_QUANTITY, cribQuantity);
        args.putInt(ROLLAWAY_QUANTITY, rollawayQuantity);
        if (extraBed != null) {
            args.putString(ARG_CURRENT_EXTRA_BED, extraBed.name());
        }
        if (cribCost != null) {
            args.putString(ARG_CRIB_COST, cribCost.toPlainString());
        }
        if (rollawayCost != null) {
            args.putString(ARG_ROLLAWAY_COST, rollawayCost.toPlainString());
        }
        if (currency != null) {
            args.putParcelable(ARG_CURRENCY, currency);
        }
        if (roomStayCharges != null) {
            args.putParcelable(ARG_ROOM_STAY_CHARGES, roomStayCharges);
        }
        args.putParcelable(ARG_ROOM_INFO, roomInfo);
        ExtraBedDialogFragment dialog = new ExtraBedDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The currency and charges come back as null when they were not passed. The charges are
        // kept in a field because onClick forwards them.
        Currency currency = (Currency) getArguments().getParcelable(ARG_CURRENCY);
        this.charges = (RoomStayCharges) getArguments().getParcelable(ARG_ROOM_STAY_CHARGES);
        this.extraRoom = getArguments().getBoolean(ARG_EXTRA_ROOM, false);
        int cribQuantity = getArguments().getInt(CRIB_QUANTITY, 0);
        int rollawayQuantity = getArguments().getInt(ROLLAWAY_QUANTITY, 0);
        ExtraBed currentBed = null;
        // A stored name that no longer matches an ExtraBed constant is logged and treated as no
        // current bed instead of failing dialog creation.
        if (getArguments().containsKey(ARG_CURRENT_EXTRA_BED)) {
            String currentBedName = getArguments().getString(ARG_CURRENT_EXTRA_BED);
            try {
                currentBed = ExtraBed.valueOf(currentBedName);
            } catch (IllegalArgumentException e) {
                Logger2.error("Failed to convert extra bed: " + currentBedName, e);
            }
        }
        BigDecimal cribCost = null;
        BigDecimal rollawayCost = null;
        if (getArguments().containsKey(ARG_CRIB_COST)) {
            // The cost string came from toPlainString, so it parses back to the same BigDecimal
            // value and scale.
            cribCost = new BigDecimal(getArguments().getString(ARG_CRIB_COST));
        }
        if (getArguments().containsKey(ARG_ROLLAWAY_COST)) {
            rollawayCost = new BigDecimal(getArguments().getString(ARG_ROLLAWAY_COST));
        }
        // Crib is added before rollaway, so list positions depend on which quantities are
        // positive. With both quantities at zero the list is empty.
        List<ExtraBedOption> extras = new ArrayList<>();
        if (cribQuantity > 0) {
            extras.add(new ExtraBedOption(ExtraBed.CRIB, cribCost, currency));
        }
        if (rollawayQuantity > 0) {
            extras.add(new ExtraBedOption(ExtraBed.ROLLAWAY, rollawayCost, currency));
        }
        this.adapter = new ArrayAdapter<>(getActivity(), LayoutIds.extraBedItem, android.R.id.text1, extras);
        // Preselection is the current bed's position in the filtered list. With no current bed,
        // or one that is not offered, -1 checks no row.
        int selectedIndex = -1;
        if (currentBed != null) {
            for (int i = 0; i < extras.size(); i++) {
                if (extras.get(i).getBed() == currentBed) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        // The fragment itself is the click listener, so a tap goes to onClick with the row
        // position as which.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), AppStyles.extraBedDialog).setSingleChoiceItems(this.adapter, selectedIndex, this);
        if (this.extraRoom) {
            // Only the extra-room case gets the custom header view as its title; otherwise the
            // dialog has no title.
            builder.setCustomTitle(LayoutInflater.from(getActivity()).inflate(LayoutIds.extraBedHeader, null));
        }
        Dialog dialog = builder.create();
        // The window gravity is changed after create() so the dialog sits at the bottom of the
        // screen, and a tap outside it cancels it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ExtraBedSelectionListener listener = getSelectionListener();
        if (listener != null) {
            // which indexes the filtered adapter list, not the ExtraBed constants, so the bed is
            // read back from the adapter item.
            ExtraBed bed = this.adapter.getItem(which).getBed();
            listener.onExtraBedSelected(getArguments().getInt(ARG_ROOM_INDEX), (RoomInfo) getArguments().getParcelable(ARG_ROOM_INFO), bed, this.extraRoom, this.charges);
        }
        // The dialog dismisses after every tap, whether or not a listener was found.
        dismiss();
    }

    public interface ExtraBedSelectionListener {
        void onExtraBedSelected(int roomIndex, RoomInfo roomInfo, ExtraBed extraBed, boolean extraRoom, RoomStayCharges roomStayCharges);
    }
}
