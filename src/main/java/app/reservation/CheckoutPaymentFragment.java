/*
 * Collects checkout payment details as either a credit card or a centrally billed "direct pay"
 * choice. Direct pay is offered only when a FirebaseUtil switch, the checkout's eligibility flag
 * and the active client file's charge options all allow it. onCreate unpacks the criteria and
 * response from the arguments. onViewCreated binds views, sets up direct pay, fills the spinners
 * from any saved card, attaches listeners and picks a starting mode by firing one of the two
 * checkboxes' click listeners. The shared selectedPaymentOption is changed by those listeners and
 * read by isInputValid and onCheckout, which copies card or direct-bill values into the guest of
 * the criteria passed in.
 */
package app.reservation;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.dialog.ToolbarDialogFragment;
import app.adapter.CardTypeAdapter;
import app.adapter.MonthAdapter;
import app.adapter.YearAdapter;
import app.checkout2.CardFormatter;
import app.checkout2.GuestValidator;
import app.di6.ServiceLocator;
import form.FormField;
import form.FormFieldFactory;
import form.FormFieldUtils;
import app.resid.LayoutIds;
import app.resid.LayoutResIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.ui.text.TextWatcherAdapter;

import chi.common.utility.ObjectUtils;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.ui.component.CardTypeSpinnerListener;
import com.drabenix.android.ui.component.CreditCardInputEditText;
import com.drabenix.android.ui.util.DebouncedClickListener;
import com.drabenix.android.ui.util.FocusLostListener;
import com.drabenix.android.ui.util.SkipInitialSelectionListener;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.DateUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.CreditCard;
import com.drabenix.androiddata.service.webapi.model.DirectPayChargeOption;
import com.drabenix.androiddata.service.webapi.model.enums.GuaranteeMethod;
import com.drabenix.androiddata.service.webapi.model.enums.PaymentOptions;
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria;
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse;

import chi.mobile.model.PaymentForm2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckoutPaymentFragment extends BaseEditFragment {

	private TextView titleText;
	private TextView paymentLabel;
	private View creditCardSection;
	private View cardDetailsSection;
	private TextView chargeLabel;

	private View directPaySection;
	private View cardNumberRow;
	private View departmentRow;
	private View chargeRow;
	private View saveRow;
	private RadioGroup directPayOptionGroup;
	private RadioButton roomAndTaxRadio;
	private RadioButton allChargesRadio;
	private EditText departmentCodeInput;
	private ImageButton directPayInfoButton;
	private CheckBox creditCardCheckBox;
	private CheckBox directPayCheckBox;
	private TextView directPayDescription;

	private CheckoutCriteria criteria;
	private CheckoutServiceResponse checkoutResponse;
	private CreditCard creditCard;
	private List<PaymentForm2> acceptedCards;

	private CreditCardInputEditText creditCardNumberInput;
	private TextView extraLabel;
	private Spinner cardTypeSpinner;
	private Spinner expirationMonthSpinner;
	private Spinner expirationYearSpinner;
	private EditText cardNameInput;

	private LinearLayout extraLayout;

	private EditText extraInput;

	private CardTypeAdapter cardTypeAdapter;
	/**
	 * Set in onViewCreated from FirebaseUtil; it falls back to true when the ServiceLocator has no
	 * FirebaseUtil.
	 */
	private boolean directBillEnabled = false;
	/**
	 * Copied from the response's checkout in onCreate; it stays false when the response or its
	 * checkout is absent.
	 */
	private boolean eligibleForDirectBill = false;

	/**
	 * The mode that isInputValid and onCheckout act on. It is rewritten by
	 * configureDirectPayOptions, the radio checked-change listeners and both checkbox click
	 * listeners, so its value depends on the order those run in.
	 */
	private PaymentOptions selectedPaymentOption = PaymentOptions.CREDIT_CARD;

	/**
	 * Used by the direct-pay checkbox when neither radio is checked; configureDirectPayOptions
	 * overwrites it when the client file offers exactly one charge option.
	 */
	private PaymentOptions defaultPaymentOption = PaymentOptions.DIRECT_PAY_ROOM_AND_TAX;

	/**
	 * The focus-lost listeners fetch "creditCardNumber" and "creditCardName" from this map without
	 * a null check, so renaming either key makes them throw a NullPointerException.
	 */
	private Map<String, FormField> fieldMap = new HashMap<>();

	/**
	 * The two argument keys must match the ones onCreate reads back, or criteria and response
	 * arrive as null.
	 */
	public static CheckoutPaymentFragment newInstance(final CheckoutCriteria criteria, final CheckoutServiceResponse response){
		final Bundle args = new Bundle();
		args.putParcelable("checkout_criteria", criteria);
		args.putParcelable("checkout_response", response);

		final CheckoutPaymentFragment fragment = new CheckoutPaymentFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	@NonNull
	public CharSequence getTitleText() {

		return getString(StringResources.paymentInformation);
	}

	@NonNull
	@Override
	public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragmentCheckoutPayment, container, false);
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (this.getArguments() != null) {
			this.criteria = this.getArguments().getParcelable("checkout_criteria");
			this.checkoutResponse = this.getArguments().getParcelable("checkout_response");
		}

		// creditCard stays null when there is no guest, and every later use checks for that.
		if (this.criteria != null && this.criteria.getGuest() != null) {
			this.creditCard = this.criteria.getGuest().getCreditCard();
		}

		if (this.checkoutResponse != null) {
			// Accepted cards are copied into code/name PaymentForm2 entries for the card-type
			// spinner. The list stays null without a response, and populateFields allows for that.
			this.acceptedCards = CollectionUtils.transformInto(this.checkoutResponse.getAcceptedPaymentCards(), form -> new PaymentForm2(form.getCode(), form.getName()), new ArrayList<>());
			this.eligibleForDirectBill = this.checkoutResponse.getCheckout() != null ? this.checkoutResponse.getCheckout().getEligibleForDirectBill() : false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		this.trackEvent("Modify Reservation - Payment Info");
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		this.titleText = ViewUtils.findView(view, ViewIds.titleText);
		this.creditCardNumberInput = ViewUtils.findView(view, ViewIds.creditCardNumber);
		this.cardTypeSpinner = ViewUtils.findView(view, ViewIds.cardType);
		this.expirationMonthSpinner = ViewUtils.findView(view, ViewIds.expirationMonth);
		this.expirationYearSpinner = ViewUtils.findView(view, ViewIds.expirationYear);
		this.cardNameInput = ViewUtils.findView(view, ViewIds.cardName);
		this.extraInput = ViewUtils.findView(view, ViewIds.extraInput);
		this.extraLabel = ViewUtils.findView(view, ViewIds.extraLabel);
		this.extraLayout = ViewUtils.findView(view, ViewIds.extraLayout);

		this.cardNumberRow = ViewUtils.findView(view, ViewIds.cardNumberRow);
		this.departmentRow = ViewUtils.findView(view, ViewIds.departmentRow);
		this.chargeRow = ViewUtils.findView(view, ViewIds.chargeRow);

		this.directPayOptionGroup = ViewUtils.findView(view, ViewIds.directPayOptionGroup);
		this.directPayDescription = ViewUtils.findView(view, ViewIds.directPayDescription);
		this.roomAndTaxRadio = ViewUtils.findView(view, ViewIds.roomAndTaxRadio);
		this.allChargesRadio = ViewUtils.findView(view, ViewIds.allChargesRadio);
		this.departmentCodeInput = ViewUtils.findView(view, ViewIds.departmentCode);
		this.creditCardSection = ViewUtils.findView(view, ViewIds.creditCardSection);
		this.chargeLabel = ViewUtils.findView(view, ViewIds.chargeLabel);
		this.paymentLabel = ViewUtils.findView(view, ViewIds.paymentLabel);
		this.cardDetailsSection = ViewUtils.findView(view, ViewIds.cardDetailsSection);
		this.directPaySection = ViewUtils.findView(view, ViewIds.directPaySection);

		this.saveRow = ViewUtils.findView(view, ViewIds.saveRow);
		this.creditCardCheckBox = ViewUtils.findView(view, ViewIds.creditCardCheckBox);
		this.directPayCheckBox = ViewUtils.findView(view, ViewIds.directPayCheckBox);
		this.directPayInfoButton = ViewUtils.findView(view, ViewIds.directPayInfoButton);

		this.fieldMap.put("creditCardNumber", FormFieldFactory.create(this.creditCardNumberInput));
		this.fieldMap.put("creditCardType", FormFieldFactory.create(this.cardTypeSpinner));
		this.fieldMap.put("expirationMonth", FormFieldFactory.create(this.expirationMonthSpinner));
		this.fieldMap.put("expirationYear", FormFieldFactory.create(this.expirationYearSpinner));
		this.fieldMap.put("creditCardName", FormFieldFactory.create(this.cardNameInput));

		// Must be read before isDirectPayAvailable below, because that check needs this flag.
		this.directBillEnabled = ObjectUtils.mapOr(ServiceLocator.get(FirebaseUtil.class), FirebaseUtil::isDirectPayActive, true);

		// When direct pay is unavailable, setupDirectPayListeners never runs, so the callOnClick
		// calls further down find no listener and selectedPaymentOption stays CREDIT_CARD.
		if(!isDirectPayAvailable()){
			setSectionsVisibility(View.GONE);
		}
		else {
			// Listeners go on before configureDirectPayOptions, so its setChecked calls also reach
			// the radios' checked-change listeners.
			setupDirectPayListeners();
			configureDirectPayOptions();
			setSectionsVisibility(View.VISIBLE);
		}

		// The extra input, its label and its layout are hidden whichever mode is shown.
		this.extraInput.setVisibility(View.GONE);
		this.extraLabel.setVisibility(View.GONE);
		this.extraLayout.setVisibility(View.GONE);

		// populateFields must run first: it creates cardTypeAdapter, which setupFieldListeners
		// passes to CardTypeSpinnerListener. It also fills the text fields before the text
		// watchers exist, so that prefill does not call enableConfirmItem.
		this.populateFields();
		this.setupFieldListeners();

		// A saved card number starts the screen in card mode. Otherwise the checkout's earlier
		// direct-bill charge type and department code are restored and direct-pay mode is entered.
		if (this.creditCard != null && this.creditCard.getCardNumber() != null) {
			this.creditCardCheckBox.callOnClick();
		} else if (this.checkoutResponse != null && this.checkoutResponse.getCheckout() != null) {
			DirectPayChargeOption.Type type = this.checkoutResponse.getCheckout().getCentrallyDirectBillChargeType();

			// A null type, or any other value, leaves the radios as configureDirectPayOptions set
			// them.
			if (type != null) switch (type) {
				case ALL:
					// setChecked also fires the checked-change listener, which records
					// DIRECT_PAY_ALL_CHARGES.
					this.allChargesRadio.setSelected(true);
					this.allChargesRadio.setChecked(true);
					break;
				case ROOM_AND_TAX:
					this.roomAndTaxRadio.setSelected(true);
					this.roomAndTaxRadio.setChecked(true);
					break;
				default:
					// no-op nothing selected yet
					break;
			}
			if(StringUtils.isNotEmpty(this.checkoutResponse.getCheckout().getCentrallyDirectBillDepartmentCode())){
				this.departmentCodeInput.setText(this.checkoutResponse.getCheckout().getCentrallyDirectBillDepartmentCode());
			}

			// Runs the direct-pay click listener, which reads the radios just restored to choose
			// the option.
			this.directPayCheckBox.callOnClick();
		}
	}

	private void setupDirectPayListeners() {
		this.directPayInfoButton.setOnClickListener(DebouncedClickListener.wrap(v -> {
			final ToolbarDialogFragment directPayInfoDialogFragment = new ToolbarDialogFragment();
			directPayInfoDialogFragment.show(this.getParentFragmentManager(), "DirectPayInformationDialogFragment");

		}));

		// A click only refreshes the confirm item; the checked-change listener below is what
		// records the chosen option.
		this.roomAndTaxRadio.setOnClickListener(v -> this.enableConfirmItem());
		this.roomAndTaxRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked) {
				this.selectedPaymentOption = PaymentOptions.DIRECT_PAY_ROOM_AND_TAX;
			}
		});

		this.allChargesRadio.setOnClickListener(v -> this.enableConfirmItem());
		this.allChargesRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked) {
				this.selectedPaymentOption = PaymentOptions.DIRECT_PAY_ALL_CHARGES;
			}
		});

		// Prefers whichever radio is checked and otherwise uses defaultPaymentOption. It then
		// hides the card section and shows the department row and the direct-pay section.
		this.directPayCheckBox.setOnClickListener(DebouncedClickListener.wrap(v -> {
			if (this.roomAndTaxRadio.isChecked()) {
				this.selectedPaymentOption = PaymentOptions.DIRECT_PAY_ROOM_AND_TAX;
			} else if (this.allChargesRadio.isChecked()) {
				this.selectedPaymentOption = PaymentOptions.DIRECT_PAY_ALL_CHARGES;
			} else {
				this.selectedPaymentOption = this.defaultPaymentOption;
			}
			this.enableConfirmItem();
			this.creditCardSection.setVisibility(View.GONE);
			this.departmentRow.setVisibility(View.VISIBLE);
			this.directPaySection.setVisibility(View.VISIBLE);
			// An argument of true checks the direct-pay box and makes it unclickable, and unchecks
			// the card box and makes it clickable.
			this.setCreditCardSelected(true);
		}));

		this.creditCardCheckBox.setOnClickListener(DebouncedClickListener.wrap(v -> {

			// The result of isInputValid is ignored; it is called so that validation errors show
			// on the fields. It validates only if selectedPaymentOption is already CREDIT_CARD,
			// because the assignment below comes after it. The saved type must not be the literal
			// "Card Type".
			if (this.creditCard != null
					&& StringUtils.isNotEmpty(this.creditCard.getCardNumber())
					&& StringUtils.isNotEmpty(this.creditCard.getCardName())
					&& StringUtils.isNotEmpty(this.creditCard.getCardType())
					&& !this.creditCard.getCardType().equals("Card Type")
					&& this.creditCard.getExpirationMonth() != null
					&& this.creditCard.getExpirationYear() != null) {

				this.isInputValid();
			}

			this.selectedPaymentOption = PaymentOptions.CREDIT_CARD;

			this.creditCardSection.setVisibility(View.VISIBLE);
			this.directPaySection.setVisibility(View.GONE);
			this.departmentRow.setVisibility(View.GONE);
			// false does the reverse of the direct-pay click: the card box is checked and locked,
			// and the direct-pay box becomes clickable.
			this.setCreditCardSelected(false);
		}));
	}

	private void setupFieldListeners() {
		// Each edit to the number refreshes the confirm item.
		this.creditCardNumberInput.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(final Editable s) {
				CheckoutPaymentFragment.this.enableConfirmItem();
			}
		});

		// Needs the adapter that populateFields created; if it ran earlier, this would receive
		// null.
		this.creditCardNumberInput.setCreditCardInputListener(new CardTypeSpinnerListener(this.cardTypeAdapter, this.cardTypeSpinner));

		this.creditCardNumberInput.setOnFocusChangeListener(new FocusLostListener(){
			@Override
			public void onFocusLost(@NonNull View v) {
				// Validates the unformatted number once focus leaves the field and shows the
				// result as that field's error.
				CheckoutPaymentFragment.this.fieldMap.get("creditCardNumber").setError(GuestValidator.validateCardNumber(CheckoutPaymentFragment.this.getContext(), CheckoutPaymentFragment.this.creditCardNumberInput.getCreditCardNumber(), true));
			}
		});

		// Each spinner gets its own PaymentSelectionListener, so any selection change refreshes
		// the confirm item.
		this.cardTypeSpinner.setOnItemSelectedListener(SkipInitialSelectionListener.wrap(new PaymentSelectionListener()));
		this.expirationMonthSpinner.setOnItemSelectedListener(SkipInitialSelectionListener.wrap(new PaymentSelectionListener()));
		this.expirationYearSpinner.setOnItemSelectedListener(SkipInitialSelectionListener.wrap(new PaymentSelectionListener()));

		this.cardNameInput.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(final Editable s) {
				CheckoutPaymentFragment.this.enableConfirmItem();
			}
		});

		this.cardNameInput.setOnFocusChangeListener(new FocusLostListener() {
			@Override
			public void onFocusLost(@NonNull View v) {
				// The name is validated only when focus leaves it; typing in it only refreshes the
				// confirm item.
				CheckoutPaymentFragment.this.fieldMap.get("creditCardName").setError(GuestValidator.validateCardName(CheckoutPaymentFragment.this.getContext(), CheckoutPaymentFragment.this.cardNameInput.getText(), true));
			}
		});
	}

	/**
	 * Both direct-pay options always pass, and the department code is never checked here. In card
	 * mode a card is built from the current widgets, the validator fills an error map, and that
	 * map is applied to fieldMap before the result is returned.
	 */
	@Override
	public boolean isInputValid() {
		if (this.selectedPaymentOption == PaymentOptions.CREDIT_CARD) {
			Map<String, String> errors = new HashMap<>();
			CreditCard card = buildCreditCard();

			final boolean valid = GuestValidator.validateCreditCard(getContext(), card, acceptedCards, errors);

			this.applyFieldErrors(errors);

			return valid;
		} else {
			return true;
		}
	}

	public void applyFieldErrors(@NonNull final Map<String, String> errors) {
		FormFieldUtils.applyErrors(errors, this.fieldMap);
	}

	/**
	 * Reads the card purely from the widgets and never from the saved creditCard. If the hint at
	 * position 0 is still selected, the card type code is empty.
	 */
	private CreditCard buildCreditCard() {
		final CreditCard card = new CreditCard();
		final PaymentForm2 cardType = (PaymentForm2) this.cardTypeSpinner.getSelectedItem();
		card.setCardType(cardType.getCode());
		card.setCardTypeName(cardType.getName());
		card.setCardNumber(this.creditCardNumberInput.getCreditCardNumber());

		// Position 0 means no month chosen. Any other position is stored as the month number, so
		// the month array needs a placeholder at index 0 and position 3 gives month 3.
		if (this.expirationMonthSpinner.getSelectedItemPosition() > 0) {
			card.setExpirationMonth(this.expirationMonthSpinner.getSelectedItemPosition());
		}

		if(this.expirationYearSpinner.getSelectedItemPosition() > 0) {
			final String selectedYear = (String) this.expirationYearSpinner.getSelectedItem();
			// Past position 0 every year entry must be numeric, or Integer.valueOf throws
			// NumberFormatException. Only the last two digits are kept, so a string ending in "07"
			// stores 7.
			card.setExpirationYear(Integer.valueOf(selectedYear) % 100);
		}

		card.setCardName(this.cardNameInput.getText().toString());

		return card;
	}

	/**
	 * Returns null when there is no active client file or it has no client file inside.
	 */
	private List<DirectPayChargeOption> getDirectPayChargeOptions(){
		return ChoiceData.getInstance2().getActiveClientFile() != null && ChoiceData.getInstance2().getActiveClientFile().getClientFile() != null ? ChoiceData.getInstance2().getActiveClientFile().getClientFile().getDirectPayChargeOptions() : null;
	}

	/**
	 * Direct pay needs all three: the FirebaseUtil switch, the checkout's eligibility and at least
	 * one charge option.
	 */
	private boolean isDirectPayAvailable(){
		return this.directBillEnabled && this.eligibleForDirectBill && CollectionUtils.isNotEmpty(this.getDirectPayChargeOptions());
	}

	private void populateFields() {
		List<PaymentForm2> options = new ArrayList<>();

		if (CollectionUtils.isNotEmpty(this.acceptedCards)) {
			options.addAll(this.acceptedCards);
		}

		// The hint with an empty code always sits at position 0, so real cards start at 1. With no
		// accepted cards the spinner shows only the hint.
		options.add(0, new PaymentForm2("", this.getString(StringResources.cardTypeHint)));

		this.cardTypeAdapter = new CardTypeAdapter(this.getContext(), options);
		this.cardTypeSpinner.setAdapter(this.cardTypeAdapter);

		MonthAdapter monthAdapter = new MonthAdapter(this.getActivity(), Arrays.asList(this.getResources().getStringArray(LayoutResIds.expirationMonths)));
		YearAdapter yearAdapter = new YearAdapter(this.getActivity(), DateUtils.getYearOptions(this.getResources()));

		this.expirationMonthSpinner.setAdapter(monthAdapter);
		this.expirationYearSpinner.setAdapter(yearAdapter);

		if (this.creditCard != null) {
			this.creditCardNumberInput.setText(this.creditCard.getCardNumber());
			// A type the adapter cannot find gives a negative position, which Math.max turns into
			// the hint at 0.
			this.cardTypeSpinner.setSelection(Math.max(0, this.cardTypeAdapter.getPositionForCardType(this.creditCard.getCardType())));
			this.cardNameInput.setText(this.creditCard.getCardName());
			// The type spinner is locked when CardFormatter reports the saved number as masked.
			this.cardTypeSpinner.setEnabled(!CardFormatter.isMasked(this.creditCard.getCardNumber()));
		}

		if (this.creditCard != null && this.creditCard.getExpirationMonth() != null && this.creditCard.getExpirationYear() != null) {
			// The month is used directly as the position, matching how buildCreditCard reads it
			// back.
			this.expirationMonthSpinner.setSelection(this.creditCard.getExpirationMonth());
			this.expirationYearSpinner.setSelection(Math.max(0, yearAdapter.getPositionForYear(this.creditCard.getExpirationYear())));
		}
	}

	/**
	 * With one option the radio group is hidden and both selectedPaymentOption and
	 * defaultPaymentOption take its type. With several options each radio is checked according to
	 * its defaultOption flag. In that case selectedPaymentOption ends as the type of the last
	 * recognised option: for [ROOM_AND_TAX default, ALL not default] it is DIRECT_PAY_ALL_CHARGES
	 * while roomAndTax is the one checked, until a direct-pay click reads the radios again.
	 */
	private void configureDirectPayOptions() {
		final List<DirectPayChargeOption> options = getDirectPayChargeOptions();
		if (CollectionUtils.isNotEmpty(options)) {
			// A single option of any other type leaves the description and both payment fields
			// unchanged.
			if (options.size() == 1) {
				this.directPayOptionGroup.setVisibility(View.GONE);
				DirectPayChargeOption option = options.get(0);
				if (option.getType() == DirectPayChargeOption.Type.ROOM_AND_TAX) {
					this.directPayDescription.setText(StringResources.directPayRoomAndTax);
					this.selectedPaymentOption = PaymentOptions.DIRECT_PAY_ROOM_AND_TAX;
					this.defaultPaymentOption = PaymentOptions.DIRECT_PAY_ROOM_AND_TAX;
				} else if (option.getType() == DirectPayChargeOption.Type.ALL) {
					this.directPayDescription.setText(StringResources.directPayAllCharges);
					this.selectedPaymentOption = PaymentOptions.DIRECT_PAY_ALL_CHARGES;
					this.defaultPaymentOption = PaymentOptions.DIRECT_PAY_ALL_CHARGES;
				}
			} else {
				this.directPayOptionGroup.setVisibility(View.VISIBLE);
				options.forEach(option -> {
					if (option.getType() == DirectPayChargeOption.Type.ROOM_AND_TAX) {
						this.roomAndTaxRadio.setChecked(option.getDefaultOption());
						this.roomAndTaxRadio.setSelected(option.getDefaultOption());
						this.selectedPaymentOption = PaymentOptions.DIRECT_PAY_ROOM_AND_TAX;
					} else if (option.getType() == DirectPayChargeOption.Type.ALL) {
						this.allChargesRadio.setChecked(option.getDefaultOption());
						this.allChargesRadio.setSelected(option.getDefaultOption());
						this.selectedPaymentOption = PaymentOptions.DIRECT_PAY_ALL_CHARGES;
					}
				});
			}
		}
	}

	/**
	 * The same visibility goes to seven views: the payment label, card details, save row, card
	 * checkbox, charge label, card number row and charge row. The direct-pay checkbox is not among
	 * them.
	 */
	private void setSectionsVisibility(final int visible){
		this.paymentLabel.setVisibility(visible);
		this.cardDetailsSection.setVisibility(visible);
		this.saveRow.setVisibility(visible);
		this.creditCardCheckBox.setVisibility(visible);
		this.chargeLabel.setVisibility(visible);
		this.cardNumberRow.setVisibility(visible);
		this.chargeRow.setVisibility(visible);
	}

	private void setCreditCardSelected(final boolean creditCardSelected){
		this.directPayCheckBox.setChecked(creditCardSelected);
		this.directPayCheckBox.setClickable(!creditCardSelected);
		this.creditCardCheckBox.setChecked(!creditCardSelected);
		this.creditCardCheckBox.setClickable(creditCardSelected);
	}

	/**
	 * Assumes the criteria's guest is non-null. Card mode writes the card and the CREDIT_CARD
	 * guarantee. Both direct-pay modes write the charge type, the department code as typed (even
	 * when empty) and CENTRALLY_BILLED; no mode clears what another mode wrote.
	 */
	@Override
	public void onCheckout(@NonNull CheckoutCriteria criteria) {
		switch (this.selectedPaymentOption) {
			case CREDIT_CARD:
				criteria.getGuest().setCreditCard(this.buildCreditCard());
				criteria.getGuest().setGuaranteeMethod(GuaranteeMethod.CREDIT_CARD);
				break;
			case DIRECT_PAY_ROOM_AND_TAX:
				criteria.getGuest().setCentrallyDirectBillChargeType(DirectPayChargeOption.Type.ROOM_AND_TAX);
				criteria.getGuest().setCentrallyDirectBillDepartmentCode(this.departmentCodeInput.getText().toString());
				criteria.getGuest().setGuaranteeMethod(GuaranteeMethod.CENTRALLY_BILLED);
				break;
			case DIRECT_PAY_ALL_CHARGES:
				criteria.getGuest().setCentrallyDirectBillChargeType(DirectPayChargeOption.Type.ALL);
				criteria.getGuest().setCentrallyDirectBillDepartmentCode(this.departmentCodeInput.getText().toString());
				criteria.getGuest().setGuaranteeMethod(GuaranteeMethod.CENTRALLY_BILLED);
				break;
			default:
				break;
		}
	}

	/**
	 * Used by all three spinners to refresh the confirm item whenever any selection changes.
	 */
	private class PaymentSelectionListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			CheckoutPaymentFragment.this.enableConfirmItem();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			// No-op
		}
	}
}
