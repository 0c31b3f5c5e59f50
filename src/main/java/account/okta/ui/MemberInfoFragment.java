/*
 * Collects a guest's name, country, email, home phone and a toggle, writing each change into an
 * EnrollmentViewModel scoped to the host activity. onCreateView wraps the inputs as form fields;
 * onViewCreated binds listeners, then obtains the view model and observes form state and the
 * country list. Each form-state update drives a top error view for three known error codes, sets
 * the toggle and applies field errors. Leaving most text fields reapplies field errors read from
 * the view model.
 */
package account.okta.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import adapter.CountryAdapter;

import app.analytics2.AnalyticsTracker;

import app.hotelinfo.ui.BaseFragment;

import com.drabenix.android.feature.account.recovery.ui.ForgotAccountCredentialsActivity;
import com.drabenix.android.feature.common.ui.view.ErrorView;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.ui.util.FocusLostListener;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.Country;

import app.di6.ServiceLocator;

import enrollment.EnrollmentViewModel;

import info.RateInfo;
import form.FormField;
import form.FormFieldFactory;
import form.FormFieldUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.onboarding.OnboardingStepConfig;

import app.repository.ReferenceDataRepository;

import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import app.service.HotelService;

import app.ui.text.TextWatcherAdapter;

import theme.AppColors;

import app.checkout2.DeviceUtils;
import app.checkout2.GuestValidator;
import app.checkout2.Navigator;
import app.checkout2.TextFormatter;
import app.checkout2.ViewModelFactories;
import util.VisibilityUtils;

/**
 * Member Information form, backed by {@link EnrollmentViewModel}.
 * Field errors are applied when a field loses focus.
 */
public class MemberInfoFragment extends BaseFragment {

    /**
     * Visible only while the form state reports isRequired; its content comes from whichever of
     * the three known error codes is found first.
     */
    private ErrorView errorView;

    private EditText firstNameField;
    private EditText middleNameField;
    private EditText lastNameField;

    /**
     * Rebuilt on every country emission, so the spinner always shows the newest list.
     */
    private CountryAdapter<String, Country> countryAdapter;
    private Spinner countrySpinner;

    private EditText emailField;
    private EditText homePhoneField;

    /**
     * Its changes call setMobileSameAsHome, and its checked state is also set from each form
     * state.
     */
    private SwitchCompat optInSwitch;

    private EnrollmentViewModel memberInfoViewModel;

    /**
     * Middle name is registered even though it has no focus listener, so its error shows only
     * through a form-state update or another field losing focus.
     */
    private final Map<String, FormField> fieldMap = new HashMap<>();

    /**
     * The lambda runs only when the activity has no EnrollmentViewModel yet; otherwise the
     * existing instance is returned and this factory is not used.
     */
    private ViewModelProvider.Factory viewModelFactory =
            ViewModelFactories.createSimpleFactory(
                    () ->
                            new EnrollmentViewModel(
                                    ServiceLocator.get(Application.class),
                                    ServiceLocator.get(HotelService.class),
                                    ServiceLocator.get(ReferenceDataRepository.class),
                                    ServiceLocator.get(GuestProfileManager.class)));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(LayoutIds.memberInfoForm, container, false);

        errorView = (ErrorView) ViewUtils.findView(rootView, ViewIds.errorView);
        firstNameField = (EditText) ViewUtils.findView(rootView, ViewIds.firstNameField);
        middleNameField = (EditText) ViewUtils.findView(rootView, ViewIds.middleNameField);
        lastNameField = (EditText) ViewUtils.findView(rootView, ViewIds.lastNameField);
        countrySpinner = (Spinner) ViewUtils.findView(rootView, ViewIds.countrySpinner);
        emailField = (EditText) ViewUtils.findView(rootView, ViewIds.emailField);
        homePhoneField = (EditText) ViewUtils.findView(rootView, ViewIds.homePhoneField);
        optInSwitch = (SwitchCompat) ViewUtils.findView(rootView, ViewIds.optInSwitch);

        // HashMap.put replaces entries with the same key, so inflating the view again points the
        // map at the new views.
        fieldMap.put("firstName", FormFieldFactory.create(firstNameField));
        fieldMap.put("lastName", FormFieldFactory.create(lastNameField));
        fieldMap.put("middleName", FormFieldFactory.create(middleNameField));
        fieldMap.put("country", FormFieldFactory.create(countrySpinner));
        fieldMap.put("email", FormFieldFactory.create(emailField));
        fieldMap.put("homePhone", FormFieldFactory.create(homePhoneField));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this form records another screen view.
        trackScreen("Okta New Member Info Form");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        // The mailing address form receives this same instance when it is hosted by the same
        // activity, so values entered on either screen are kept together.
        memberInfoViewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(EnrollmentViewModel.class);

        // Observers follow the view lifecycle and are registered again each time the view is
        // created.
        memberInfoViewModel.getFormState().observe(getViewLifecycleOwner(), this::updateFormState);
        memberInfoViewModel.getCountries().observe(getViewLifecycleOwner(), this::showCountries);
    }

    /**
     * Builds a fresh adapter from each list and reselects the view model's country without
     * animation, which may fire onItemSelected and store that country again.
     */
    private void showCountries(List<Country> countries) {
        countryAdapter = new CountryAdapter<>(getActivity(), countries);
        countrySpinner.setAdapter(countryAdapter);

        if (memberInfoViewModel.getCountry() != null) {
            countrySpinner.setSelection(countryAdapter.getPosition(memberInfoViewModel.getCountry()), false);
        }
    }

    /**
     * Checks the error codes in a fixed order, so only the first code present fills the error
     * view. Each branch clears the error view parts it does not use, so text left from an earlier
     * error does not remain.
     */
    private void updateFormState(OnboardingStepConfig onboardingFormState) {

        VisibilityUtils.setVisible(errorView, onboardingFormState.isRequired());

        if (onboardingFormState.isRequired() && onboardingFormState.hasError()) {
            // Existing-account error: the recovery message opens the credential recovery screen
            // and logs the link tap first.
            if (onboardingFormState.getErrorInfo("INVALID_LOYALTY_ACCOUNT_EXISTS_FOR_GUEST")
                    != null) {
                RateInfo errorInfo =
                        onboardingFormState.getErrorInfo("INVALID_LOYALTY_ACCOUNT_EXISTS_FOR_GUEST");
                errorView.setTitle(errorInfo.getTitle(getContext()));
                errorView.setRecoveryMessage(errorInfo.getMessage(getContext()));
                errorView.setOnRecoveryMessageClickListener(
                        view -> {
                            AnalyticsTracker.setButtonLink("RecoverUsernamePasswordLNK");
                            startActivity(
                                    new Intent(getContext(), ForgotAccountCredentialsActivity.class));
                        });
                errorView.setMessage(null);
                errorView.setAction1Text(null);
                errorView.setAction2Text(null);
            } else if (onboardingFormState.getErrorInfo("INVALID_EMAIL_FOUND_FOR_ANOTHER_GUEST")
                    != null) {
                // Email-in-use error: links in the message are made clickable, and tapping one
                // dials the tapped link text.
                RateInfo errorInfo =
                        onboardingFormState.getErrorInfo("INVALID_EMAIL_FOUND_FOR_ANOTHER_GUEST");
                errorView.setTitle(errorInfo.getTitle(getContext()));
                errorView.setMessage(
                        TextFormatter.applyClickableLinks(
                                getContext(),
                                errorInfo.getMessage(getContext()),
                                (view, linkText) ->
                                        Navigator.dialPhone(getContext(), linkText),
                                AppColors.link));
                errorView.setRecoveryMessage(null);
                errorView.setAction1Text(null);
                errorView.setAction2Text(null);
            } else if (onboardingFormState.getErrorInfo("INVALID_EMAIL_NOT_MATCH_FOR_GUEST")
                    != null) {
                // Email mismatch: tapping the recovery message dials the customer service number
                // from string resources.
                RateInfo errorInfo =
                        onboardingFormState.getErrorInfo("INVALID_EMAIL_NOT_MATCH_FOR_GUEST");
                errorView.setTitle(errorInfo.getTitle(getContext()));
                errorView.setRecoveryMessage(errorInfo.getMessage(getContext()));
                errorView.setOnRecoveryMessageClickListener(
                        view ->
                                Navigator.dialPhone(
                                        getContext(), getString(StringResources.customerServicePhone)));
                errorView.setMessage(null);
                errorView.setAction1Text(null);
                errorView.setAction2Text(null);
            }
        }

        // Field errors are applied to the registered inputs whether or not the server flag is set;
        // the flag only adds an application of a copy of the map.
        if (onboardingFormState.hasServerErrors()) {
            FormFieldUtils.applyErrors(
                    new HashMap<>(onboardingFormState.getFieldErrors()), fieldMap);
        }

        // CompoundButton calls its checked-change listener when the value changes, so this also
        // writes isEnabled through setMobileSameAsHome.
        optInSwitch.setChecked(onboardingFormState.isEnabled());

        FormFieldUtils.applyErrors(onboardingFormState.getFieldErrors(), fieldMap);
    }

    /**
     * Called on focus loss; reads errors from the view model's getFieldErrors and applies them to
     * every registered field.
     */
    private void populateFields() {
        FormFieldUtils.applyErrors(memberInfoViewModel.getFieldErrors(), fieldMap);
    }

    private void bindListeners() {
        firstNameField.addTextChangedListener(
                new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        memberInfoViewModel.setFirstName(editable.toString());
                    }
                });
        firstNameField.setOnFocusChangeListener(
                new FocusLostListener() {
                    @Override
                    protected void onFocusLost(View v) {
                        populateFields();
                    }
                });

        // Middle name has no focus listener, so leaving it does not refresh errors.
        middleNameField.addTextChangedListener(
                new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        memberInfoViewModel.setMiddleName(editable.toString());
                    }
                });

        lastNameField.addTextChangedListener(
                new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        memberInfoViewModel.setLastName(editable.toString());
                    }
                });
        lastNameField.setOnFocusChangeListener(
                new FocusLostListener() {
                    @Override
                    protected void onFocusLost(View v) {
                        populateFields();
                    }
                });

        countrySpinner.setOnTouchListener(
                (v, event) -> {
                    // Returning false leaves the touch unconsumed, so the spinner still opens its
                    // dropdown after the keyboard is hidden.
                    DeviceUtils.hideKeyboard(getContext(), v);
                    return false;
                });
        countrySpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view, int position, long id) {
                        // The country at the selected position of the current adapter is stored;
                        // onNothingSelected keeps the previous value.
                        Country country = countryAdapter.getItem(position);
                        memberInfoViewModel.setCountry(country);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });

        emailField.addTextChangedListener(
                new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Stored as typed on every change; errors for it refresh only when focus
                        // leaves the field.
                        memberInfoViewModel.setEmail(editable.toString());
                    }
                });
        emailField.setOnFocusChangeListener(
                new FocusLostListener() {
                    @Override
                    protected void onFocusLost(View v) {
                        populateFields();
                    }
                });

        homePhoneField.addTextChangedListener(
                new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The view model receives the normalized number, while the field keeps the
                        // raw text the user typed.
                        memberInfoViewModel.setHomePhone(
                                GuestValidator.normalizePhone(editable.toString()));
                    }
                });
        homePhoneField.setOnFocusChangeListener(
                new FocusLostListener() {
                    @Override
                    protected void onFocusLost(View v) {
                        populateFields();
                    }
                });

        // Fires for user taps and for the programmatic setChecked in updateFormState.
        optInSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> memberInfoViewModel.setMobileSameAsHome(isChecked));
    }
}
