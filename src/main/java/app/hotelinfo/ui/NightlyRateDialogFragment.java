/*
 * Dialog that lists the nightly charges of a room stay, one row per night. newInstance packs the
 * RoomStayDetails into arguments and onCreate unpacks them. onCreateView inflates the layout, sets
 * up a toolbar whose navigation button dismisses the dialog, and then fills the rows.
 * populateCharges expands each RoomCharge into as many dated rows as it has nights, starting at
 * its start date.
 */
package app.hotelinfo.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.checkout2.CheckoutHelper;
import app.resid.DrawableResIds;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.theme.AppStyles;

import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.Currency;
import com.drabenix.androiddata.service.webapi.model.RoomCharge;
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails;

import java.util.List;

import org.joda.time.LocalDate;

public class NightlyRateDialogFragment extends BaseDialogFragment {

	private RoomStayDetails roomStayDetails;
	private LinearLayout chargesContainer;

	public static NightlyRateDialogFragment newInstance(RoomStayDetails roomStayDetails) {
		NightlyRateDialogFragment fragment = new NightlyRateDialogFragment();
		Bundle args = new Bundle();
		args.putParcelable("room_stay_details", roomStayDetails);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Looks up the date and amount views of one inflated row.
	 */
	private class ChargeRowHolder {
		TextView dateView;
		TextView amountView;

		ChargeRowHolder(View v) {
			dateView = (TextView) v.findViewById(ViewIds.date);
			amountView = (TextView) v.findViewById(ViewIds.value);
		}
	}

	private void populateCharges() {
		List<RoomCharge> roomCharges = roomStayDetails.getRoomCharges();
		// A null or empty list leaves the container without rows.
		if (CollectionUtils.isNotEmpty(roomCharges)) {
			Currency currency = roomStayDetails.getCurrency();
			for (RoomCharge roomCharge : roomCharges) {
				LocalDate date = roomCharge.getStartDate();
				// For example, a charge starting on the 10th with 3 nights gives rows for the
				// 10th, 11th and 12th, each showing the amount formatted from the same RoomCharge.
				// A charge with 0 nights adds no rows.
				for (int i = 0; i < roomCharge.getNights(); ++i) {
					// Inflating with attachToRoot false gives the row the container's layout
					// params without adding it; addView below attaches it.
					RelativeLayout chargeRow = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(LayoutIds.chargeRowLayout, chargesContainer, false);
					ChargeRowHolder chargeRowHolder = new ChargeRowHolder(chargeRow);

					chargeRowHolder.dateView.setText(CheckoutHelper.formatDateShort(date));
					chargeRowHolder.amountView.setText(CheckoutHelper.formatNightlyRate(roomCharge, currency));

					chargesContainer.addView(chargeRow);
					// LocalDate is immutable, so the result must be reassigned to reach the next
					// night's date.
					date = date.plusDays(1);
				}
			}
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Tracked whenever the dialog is built, including after recreation.
		trackEvent("Average Nightly Rate Pop");

		Dialog dialog = new Dialog(getActivity(), AppStyles.nightlyRateDialogTheme);
		dialog.getWindow().setWindowAnimations(AppStyles.windowAnimations);

		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// roomStayDetails stays null when there are no arguments.
		if (getArguments() != null) {
			roomStayDetails = getArguments().getParcelable("room_stay_details");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(LayoutIds.nightlyRateLayout, container, false);
		chargesContainer = (LinearLayout) root.findViewById(ViewIds.charges_container);

		// Setup toolbar
		Toolbar toolbar = (Toolbar) ViewUtils.findView(root, ViewIds.toolbar);
		// The toolbar is optional in the layout; without it no title or navigation button is set.
		if (toolbar != null) {
			toolbar.setTitle(StringResources.toolbarTitle);
			toolbar.setNavigationIcon(DrawableResIds.navigationIcon);
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			toolbar.setNavigationContentDescription(StringResources.navigationDescription);
		}

		// Runs after chargesContainer is found, since the rows are added to it.
		populateCharges();
		return root;
	}
}
