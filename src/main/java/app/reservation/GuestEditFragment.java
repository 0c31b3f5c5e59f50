/*
 * Edits a reservation guest's contact details, address and loyalty number inside the edit dialog,
 * starting from the Guest given to newInstance. onViewCreated fills the views from that guest,
 * sets the mobile switch from the stored guest profile, and applies the address once the country
 * list arrives. Change listeners enable the confirm item. isInputValid rebuilds the guest from the
 * views, validates it with GuestValidator and pushes any errors back to the views. onCheckout
 * sends the stored guest, so it carries the edits only after isInputValid has run.
 */
package app.reservation;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import app.checkout2.GuestValidator;
import app.checkout2.LoyaltyNumbers;
import app.di19.KoinLocator;
import form.FormField;
import form.FormFieldFactory;
import form.FormFieldUtils;
import app.repository.ReferenceDataRepository;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.ui.text.TextWatcherAdapter;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.ui.component.AddressEditView;
import com.drabenix.android.ui.component.ContactEditView;
import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.Address;
import com.drabenix.androiddata.service.webapi.model.Guest;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria;

import java.util.HashMap;
import java.util.Map;

/**
 * Allows a user to modify a guest for the given reservation.
 */
public class GuestEditFragment extends BaseEditFragment {

	/**
	 * Argument key under which newInstance stores the guest.
	 */
	private static final String ARG_GUEST = "arg_guest";

	private ContactEditView contactView;
	private AddressEditView addressView;
	private SwitchCompat mobileSwitch;

	/**
	 * Maps validator field names to form fields for showing errors. Both loyalty keys point at the
	 * one loyalty input, so an error on either key appears there.
	 */
	private Map<String, FormField> formFields = new HashMap<>();
	/**
	 * Assigned only when a guest exists in onViewCreated, yet buildGuest and onCheckout read it.
	 */
	private EditText loyaltyNumberField;

	private Guest guest;
	private Address address;

	/**
	 * Shared by both listeners, so only the first data-modified callback from either view is
	 * ignored; every later one enables confirm.
	 */
	private boolean firstLoad = true;

	private void bindChangeListeners() {
		addressView.setOnDataModifiedListener(() -> {
			if (!firstLoad) {
				enableConfirmItem();
			}

			firstLoad = false;
		});

		contactView.setOnDataModifiedListener(() -> {
			if (!firstLoad) {
				enableConfirmItem();
			}

			firstLoad = false;
		});
	}
	
	private Guest buildGuest() {
		// Starts from ParcelUtils.cloneParcelable of the current guest and then overwrites the
		// edited fields, so fields that are not edited keep the guest's values.
		Guest returnValue = ParcelUtils.cloneParcelable(guest);

		returnValue.setFirstName(guest.getFirstName());
		returnValue.setLastName(guest.getLastName());

		returnValue.setAddress(addressView.fillAddress(new Address()));
		returnValue.setEmail(contactView.getEmail());
		returnValue.setHomePhone(contactView.getHomePhone());

		// The field is enabled only when the guest had no loyalty number. Otherwise the existing
		// number and program stay as they were in the base copy.
		if (loyaltyNumberField.isEnabled()) {
			String loyaltyNumber = LoyaltyNumbers.stripProgramPrefix(loyaltyNumberField.getText().toString());
			String loyaltyProgramId = LoyaltyNumbers.getProgramCode(loyaltyNumber);
			returnValue.setLoyaltyAccountNumber(loyaltyNumber);
			returnValue.setLoyaltyProgramId(loyaltyProgramId);
		}

		// When the switch is shown and on, the mobile number is set from the home-phone value; in
		// every other case it becomes an empty string.
		if (mobileSwitch.getVisibility() == View.VISIBLE && mobileSwitch.isChecked()) {
			returnValue.setMobilePhone(contactView.getHomePhone());
		} else {
			returnValue.setMobilePhone("");
		}
		return returnValue;
	}
	
	/**
	 * Factory that creates a new instance of this fragment with pre-defined arguments. The
	 * arguments will be assigned to member variables as defaults.
	 */
	public static GuestEditFragment newInstance(Guest guest) {
		Bundle args = new Bundle();
		args.putParcelable(ARG_GUEST, guest);

		GuestEditFragment instance = new GuestEditFragment();
		instance.setArguments(args);
		return instance;
	}

	@Override
	public void onCheckout(CheckoutCriteria criteria) {
		criteria.getGuest().setGuest(guest);
		criteria.getGuest().setVerifyLoyaltyAccount(loyaltyNumberField.isEnabled());
	}

	@Override
	public CharSequence getTitleText() {
		return getString(StringResources.edit_guest_title);
	}

	@Override
	public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.edit_guest, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
		// If the key is absent, guest stays null and onViewCreated skips filling the form.
		if (getArguments().containsKey(ARG_GUEST)) {
			guest = getArguments().getParcelable(ARG_GUEST);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		trackEvent("Modify Reservation - Guest Info");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		contactView = ViewUtils.findView(view, ViewIds.contact_edit_view);
		addressView = ViewUtils.findView(view, ViewIds.address_edit_view);
		mobileSwitch = contactView.findViewById(ViewIds.mobile_phone_switch);
		
		contactView.findViewById(ViewIds.contact_extra_section).setVisibility(View.GONE);
		
		if (guest  != null) {
			

			address = guest.getAddress();
			String fullName = guest.getFullName();
			
			((TextView) view.findViewById(ViewIds.guest_name)).setText(fullName);

			loyaltyNumberField = view.findViewById(ViewIds.loyalty_number);
			formFields.put("loyaltyProgramId", FormFieldFactory.create(loyaltyNumberField));
			formFields.put("loyaltyAccountNumber", FormFieldFactory.create(loyaltyNumberField));

			// An existing loyalty number locks the field and hides the help text. Without one, any
			// text change enables confirm.
			if (!StringUtils.isEmpty2(guest.getLoyaltyAccountNumber())) {
				loyaltyNumberField.setEnabled(false);
				loyaltyNumberField.setText(guest.getLoyaltyAccountNumber());
				view.findViewById(ViewIds.loyalty_number_help).setVisibility(View.GONE);
			} else {
				loyaltyNumberField.addTextChangedListener(new TextWatcherAdapter() {
					@Override
					public void afterTextChanged(Editable s) {
						enableConfirmItem();
					}
				});
				view.findViewById(ViewIds.loyalty_number_help).setVisibility(View.VISIBLE);
			}
			
			GuestProfileManager guestProfileManager = KoinLocator.get(GuestProfileManager.class);
			GuestProfile guestProfile = guestProfileManager.getProfileResponse().getGuestProfile();
			// The switch is checked only when the stored profile lists at least one mobile phone.
			if (guestProfile != null && guestProfile.getMobilePhones() != null && !guestProfile.getMobilePhones().isEmpty()) {
				mobileSwitch.setChecked(true);
			} else {
				mobileSwitch.setChecked(false);
			}
			
			contactView.setContactView(guest.getEmail(), guest.getHomePhone(), guest.getMobilePhone());
		}
		contactView.getMobilePhoneSwitch().setText(getString(StringResources.mobile_phone_switch_label));

			
		
		// Bound after the views are filled, which is why firstLoad swallows the first callback.
		bindChangeListeners();

		// Observed once per view. The address is applied only after countries arrive so its
		// country can be matched.
		KoinLocator.<ReferenceDataRepository>get(ReferenceDataRepository.class).getCountries().observe(getViewLifecycleOwner(), countries -> {
			if (countries != null) {
				addressView.setCountries(countries);
				addressView.setAddress(address);
			}
		});
	}

	@Override
	public boolean isInputValid() {
		// Replaces the stored guest with the rebuilt one even when validation fails, so a later
		// onCheckout sends the rebuilt guest.
		guest = buildGuest();

		Map<String, String> guestErrors = new HashMap<>();
		// The validator puts error messages into guestErrors keyed by field name, and
		// applyFormValues hands them to the views.
		boolean valid = GuestValidator.validateGuest(getActivity(), guest, guestErrors, false, false);
		applyFormValues(guestErrors);
		return valid;
	}

	/**
	 * Passes one error map to the contact view, the address view and the loyalty form fields, and
	 * each picks out its own keys.
	 */
	public void applyFormValues(Map<String, String> fields) {
		contactView.validate(fields);
		addressView.validateFields(fields);
		FormFieldUtils.applyErrors(fields, formFields);
	}
}
