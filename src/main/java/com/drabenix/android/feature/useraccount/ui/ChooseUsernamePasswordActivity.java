/*
 * Collects a guest's account details plus a username and password, validates them through
 * UsernamePasswordViewModel, submits them, and signs in with the credentials the result returns.
 * onCreate finds the views and observes the view model's login results and events. It then
 * attaches per-field text and focus listeners and maps field keys to input bindings so error maps
 * can be shown on the right inputs. Each login result either toggles loading, triggers signIn,
 * shows errors or prefills the form from a guest. After onSignedIn a dialog appears, and
 * confirming it finishes the activity with RESULT_OK.
 */
package com.drabenix.android.feature.useraccount.ui;

import common.StringUtils;
import common.ViewFinder;

import privacy.PrivacySecurityDialogFragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.b_2;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Z_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MediatorLiveData;

import forms.ErrorInfo;
import forms.FieldBinder;
import forms.FieldBinding;
import forms.FormErrorHandler;

import com.drabenix.android.R;
import com.drabenix.android.feature.common.ui.view.ErrorView;
import com.drabenix.android.ui.LoadingActivity;
import com.drabenix.android.ui.component.ClearErrorTextInputLayout;
import com.drabenix.android.ui.component.CredentialsEditView;
import com.drabenix.android.ui.component.PhoneInputEditText;
import com.drabenix.android.ui.util.FocusChangeListener;
import com.drabenix.androiddata.service.webapi.model.Guest;
import com.drabenix.androiddata.service.webapi.model.request.LoginCriteria;

import helpers.FragmentFinder;
import helpers.MessageDisplay;
import helpers.TextBinder;
import helpers.TextLinkHelper;
import helpers.ViewModelFactory;
import helpers.KeyboardHelper;

import java.util.HashMap;
import java.util.Map;

import text.TextChangeWatcher;

import locator.ServiceLocator;

import account.ErrorEvent;
import account.LoginResult;
import account.UsernamePasswordViewModel;

import analytics.Analytics;

import settings.RegistrationSettings;

public class ChooseUsernamePasswordActivity extends LoadingActivity {

    private UsernamePasswordViewModel viewModel;
    /**
     * Built at construction from createViewModel and handed to the provider in onCreate, so the
     * view model is created through createViewModel with the handle it is given.
     */
    private final MediatorLiveData.b_2 viewModelFactory = ViewModelFactory.create(this, this::createViewModel);

    private ScrollView scrollView;
    private ErrorView errorView;
    private EditText loyaltyAccountNumberInput;
    private EditText firstNameInput;
    private EditText lastNameInput;
    private PhoneInputEditText phoneInput;
    private EditText emailInput;
    private EditText postalCodeInput;
    private ClearErrorTextInputLayout loyaltyAccountNumberLayout;
    private ClearErrorTextInputLayout firstNameLayout;
    private ClearErrorTextInputLayout lastNameLayout;
    private ClearErrorTextInputLayout emailLayout;
    private ClearErrorTextInputLayout postalCodeLayout;
    private ClearErrorTextInputLayout phoneLayout;
    private CredentialsEditView credentialsView;
    private SwitchCompat privacySwitch;

    /**
     * Null until a login result arrives that is not loading, not a successful login and carries no
     * errors. validateFields reads it to decide whether an empty guest postal code lets submission
     * skip the personal-info group.
     */
    private Guest guest;

    /**
     * Keys name the form fields. Both the focus-loss path and showResultErrors pass this map
     * together with an error map to FormErrorHandler.showErrors.
     */
    private final Map<String, FieldBinding> fieldBindings = new HashMap<>();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_username_password);
        setUpToolbar();

        // The view model must exist before setUpListeners runs. Its method references such as
        // viewModel::onFirstNameChanged evaluate viewModel immediately and would throw on null.
        viewModel = new MediatorLiveData(this, viewModelFactory).a(UsernamePasswordViewModel.class);
        viewModel.getLoginResult().i(this, this::onLoginResult);
        viewModel.getEvents().i(this, this::onViewModelEvent);

        scrollView = ViewFinder.findView(this, R.id.parentScrollView);
        errorView = ViewFinder.findView(this, R.id.error_container);
        loyaltyAccountNumberInput = ViewFinder.findView(this, R.id.account_number);
        firstNameInput = ViewFinder.findView(this, R.id.firstname);
        lastNameInput = ViewFinder.findView(this, R.id.lastname);
        phoneInput = ViewFinder.findView(this, R.id.phone);
        emailInput = ViewFinder.findView(this, R.id.email);
        postalCodeInput = ViewFinder.findView(this, R.id.postal_code);

        loyaltyAccountNumberLayout = ViewFinder.findView(this, R.id.account_number_layout);
        firstNameLayout = ViewFinder.findView(this, R.id.firstname_layout);
        lastNameLayout = ViewFinder.findView(this, R.id.lastname_layout);
        emailLayout = ViewFinder.findView(this, R.id.email_layout);
        postalCodeLayout = ViewFinder.findView(this, R.id.postal_code_layout);
        phoneLayout = ViewFinder.findView(this, R.id.phone_layout);
        credentialsView = ViewFinder.findView(this, R.id.credentials_view);

        Button continueButton = ViewFinder.findView(this, R.id.btn_save);
        continueButton.setOnClickListener(this::onSubmitClick);

        privacySwitch = ViewFinder.findView(this, R.id.data_privacy_checkbox);

        TextView privacyPolicy = ViewFinder.findView(this, R.id.data_privacy_policy);
        // Every non-empty link in the policy text goes to onLinkClick, which shows the privacy
        // policy URL string whichever link was tapped.
        privacyPolicy.setText(
                TextLinkHelper.linkify(
                        this,
                        privacyPolicy.getText(),
                        this::onLinkClick,
                        R.color.textcolor));
        privacyPolicy.setLinksClickable(true);
        // Without LinkMovementMethod the spans added by linkify would not receive taps.
        privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        setUpListeners();
        // Built after the views are found, since each binding wraps an input that must already be
        // assigned.
        assignFieldBindings();
    }

    @Override
    public void onSignedIn(final boolean cancelled, final boolean isInCache) {
        super.onSignedIn(cancelled, isInCache);
        hideLoading();
        b_2.a_2 builder = new b_2.a_2(this);
        builder.r(R.string.alert_account_creation_title);
        builder.g(R.string.alert_account_creation_message);
        builder.o(R.string.label_ok, this::onDialogConfirm);
        builder.u();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(R.string.title_account_page_heading);
        // Runs on every resume, so returning to this screen tracks the page again.
        Analytics.trackPage("Choose Username and Password");
    }

    private void assignFieldBindings() {
        fieldBindings.put("loyaltyAccountNumber", FieldBinder.bind(loyaltyAccountNumberInput));
        fieldBindings.put("firstName", FieldBinder.bind(firstNameInput));
        fieldBindings.put("lastName", FieldBinder.bind(lastNameInput));
        fieldBindings.put("homePhone", FieldBinder.bind(phoneInput));
        fieldBindings.put("postalCode", FieldBinder.bind(postalCodeInput));
        fieldBindings.put("email", FieldBinder.bind(emailInput));
        fieldBindings.put("password", FieldBinder.bind(credentialsView.getPassword()));
        fieldBindings.put("passwordConfirm", FieldBinder.bind(credentialsView.getConfirm()));
        fieldBindings.put("username", FieldBinder.bind(credentialsView.getUsername()));
    }

    /**
     * Gives the view model the application, the handle, the launching intent and a FragmentFinder
     * from ServiceLocator.
     */
    private ViewModel createViewModel(final Z_2 savedStateHandle) {
        return new UsernamePasswordViewModel(
                getApplication(),
                savedStateHandle,
                getIntent(),
                ServiceLocator.get(FragmentFinder.class));
    }

    private void onLoginResult(final LoginResult loginResult) {
        // A null value from the observed result is ignored rather than treated as an empty result.
        if (loginResult != null) {
            handleLoginResult(loginResult);
        }
    }

    private void onViewModelEvent(final Object event) {
        if (event instanceof ErrorEvent) {
            logErrorEvent((ErrorEvent) event);
        }
    }

    private void onSubmitClick(final View view) {
        // The button only triggers validation; validateAndSubmit decides whether submission
        // happens.
        validateFields();
    }

    private void onLinkClick(final View view, final String link) {
        if (!StringUtils.isEmpty(link)) {
            MessageDisplay.show(this, getString(R.string.url_privacy_policy));
        }
    }

    private void onDialogConfirm(final DialogInterface dialog, final int which) {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        dialog.dismiss();
        finish();
    }

    /**
     * The notice appears only when the switch is now on and the settings ask for it. The tag
     * lookup keeps a second tap from stacking another dialog on one already showing.
     */
    private void onPrivacyCheckClick(final View v) {
        RegistrationSettings registrationSettings = new RegistrationSettings(this);
        if (privacySwitch.isChecked() && registrationSettings.shouldShowPrivacyNotice()) {
            PrivacySecurityDialogFragment dialogFragment = (PrivacySecurityDialogFragment) getSupportFragmentManager()
                    .i0("PrivacySecurityDialogFragment");
            if (dialogFragment == null) {
                dialogFragment = PrivacySecurityDialogFragment.newInstance();
                dialogFragment.show(getSupportFragmentManager(), "PrivacySecurityDialogFragment");
            }
        }
    }

    /**
     * The branches are checked in order: loading shows the spinner; success with login criteria
     * signs in; any error or non-empty field-error map shows errors; anything else is taken as
     * guest data to prefill. In the error test, && binds tighter than ||, so it reads hasError()
     * || (field errors non-null and non-empty).
     */
    private void handleLoginResult(final LoginResult loginResult) {
        if (loginResult.isLoading()) {
            showLoading();
        } else {
            hideLoading();
            if (loginResult.isSuccessful() && loginResult.getLoginCriteria() != null) {
                loginWithCriteria(loginResult.getLoginCriteria());
            } else {
                if (loginResult.hasError() || loginResult.getFieldErrors() != null && !loginResult.getFieldErrors().isEmpty()) {
                    showResultErrors(loginResult);
                } else {
                    guest = loginResult.getGuest();
                    populateFromGuest();
                }
            }
        }
    }

    private void loginWithCriteria(final LoginCriteria criteria) {
        if (criteria != null) {
            // The privacy switch's current state goes to signIn with the credentials; the
            // remaining flags are fixed.
            signIn(createCredentials(criteria.getUsername(), criteria.getPassword()), false, privacySwitch.isChecked(), false, false, 0);

        }
    }

    private void applyFieldErrors() {
        FormErrorHandler.showErrors(viewModel.getFieldErrors(), fieldBindings);
    }

    /**
     * The "errorInformation" dialog wins over the PROFILE_ALREADY_EXISTS banner, and field errors
     * appear only when the errors map is null or empty. For example, errors holding only
     * PROFILE_ALREADY_EXISTS plus a non-empty field-error map shows the banner alone. An errors
     * map with neither known key shows nothing.
     */
    private void showResultErrors(final LoginResult loginResult) {
        Map<String, String> fieldErrors = loginResult.getFieldErrors();
        Map<String, ErrorInfo> errors = loginResult.getErrors();
        if (errors != null && !errors.isEmpty()) {
            if (errors.containsKey("errorInformation")) {
                ErrorInfo errorInfo = errors.get("errorInformation");
                showErrorDialog(errorInfo.getTitle(this), errorInfo.getMessage(this));
            } else {
                if (errors.containsKey("PROFILE_ALREADY_EXISTS")) {
                    ErrorInfo errorInfo = errors.get("PROFILE_ALREADY_EXISTS");
                    errorView.setTitle(errorInfo.getTitle(this));
                    // Message, actions and recovery text are cleared so only the title shows, even
                    // if an earlier error had filled them.
                    errorView.setMessage(null);
                    errorView.setAction1Text(null);
                    errorView.setAction2Text(null);
                    errorView.setRecoveryMessage(null);
                    errorView.setVisibility(View.VISIBLE);
                    // The title is spoken because the banner appears without focus moving to it.
                    errorView.announceForAccessibility(errorInfo.getTitle(this));
                    scrollView.scrollTo(0, errorView.getScrollY());
                }
            }
        } else {
            if (fieldErrors != null && !fieldErrors.isEmpty()) {
                FormErrorHandler.showErrors(fieldErrors, fieldBindings);
            }
        }
    }

    private void logErrorEvent(final ErrorEvent event) {
        // Empty or missing messages are not sent to analytics.
        String errorMessage = event.getMessage();
        if (!StringUtils.isEmpty(errorMessage)) {
            Analytics.trackError("Choose Username and Password - Error", errorMessage);
        }
    }

    private void setUpListeners() {
        // Every field follows the same pattern: each text change reports to the view model, and
        // losing focus validates that field and redraws all field errors the view model currently
        // holds.
        loyaltyAccountNumberInput.addTextChangedListener(new TextChangeWatcher(viewModel::onLoyaltyAccountNumberChanged));
        loyaltyAccountNumberInput.setOnFocusChangeListener(new FocusChangeListener() {
            @Override
            public void onFocusLost(final View v) {
                viewModel.validateLoyaltyAccountNumber(loyaltyAccountNumberInput.getText());
                applyFieldErrors();

            }
        });

        firstNameInput.addTextChangedListener(new TextChangeWatcher(viewModel::onFirstNameChanged));
        firstNameInput.setOnFocusChangeListener(new FocusChangeListener() {
            @Override
            public void onFocusLost(final View v) {
                viewModel.validateFirstName(firstNameInput.getText());
                applyFieldErrors();
            }
        });

        lastNameInput.addTextChangedListener(new TextChangeWatcher(viewModel::onLastNameChanged));
        lastNameInput.setOnFocusChangeListener(new FocusChangeListener() {
            @Override
            public void onFocusLost(final View v) {
                viewModel.validateLastName(lastNameInput.getText());
                applyFieldErrors();

            }
        });

        phoneInput.addTextChangedListener(new TextChangeWatcher(viewModel::onPhoneChanged));
        phoneInput.setOnFocusChangeListener(new FocusChangeListener() {
            @Override
            public void onFocusLost(final View v) {
                // The phone field passes getPhoneNumber() rather than its raw text, here and in
                // validateFields.
                viewModel.validatePhone(phoneInput.getPhoneNumber());
                applyFieldErrors();

            }
        });

        emailInput.addTextChangedListener(new TextChangeWatcher(viewModel::onEmailChanged));
        emailInput.setOnFocusChangeListener(new FocusChangeListener() {
            @Override
            public void onFocusLost(final View v) {
                viewModel.validateEmail(emailInput.getText());
                applyFieldErrors();
            }
        });

        postalCodeInput.addTextChangedListener(new TextChangeWatcher(viewModel::onPostalCodeChanged));
        postalCodeInput.setOnFocusChangeListener(new FocusChangeListener() {
            @Override
            public void onFocusLost(final View v) {
                viewModel.validatePostalCode(postalCodeInput.getText());
                applyFieldErrors();

            }
        });

        // A click listener fires only on user taps, not when the checked state is set in code.
        privacySwitch.setOnClickListener(this::onPrivacyCheckClick);
    }

    private void populateFromGuest() {
        // These calls overwrite whatever the user has typed with the guest's values.
        loyaltyAccountNumberInput.setText(guest.getLoyaltyAccountNumber());
        firstNameInput.setText(guest.getFirstName());
        lastNameInput.setText(guest.getLastName());
        phoneInput.setText(guest.getHomePhone());
        emailInput.setText(guest.getEmail());
        // Without an address the postal code field keeps its current text.
        if (guest.getAddress() != null) {
            postalCodeInput.setText(guest.getAddress().getPostalCode());
        }
        TextBinder.bindText(ViewFinder.findView(this, R.id.header), viewModel.getHeaderText());
    }

    // Scrolls to the field when it is invalid and no earlier field was; returns whether it scrolled.
    private boolean scrollToErrorField(final boolean hasErrors, final boolean fieldValue, final View field) {
        if (!hasErrors && !fieldValue) {
            scrollView.scrollTo(0, getViewTopOffset(field));
            return true;
        }
        return false;
    }

    private int getViewTopOffset(final View v) {
        // getDrawingRect gives the view's bounds in its own coordinates. The offset call converts
        // them to the scroll view's coordinates, so rect.top is the y position to scroll to.
        Rect rect = new Rect();
        v.getDrawingRect(rect);
        scrollView.offsetDescendantRectToMyCoords(v, rect);
        return rect.top;
    }

    private void validateFields() {
        boolean hasErrors = false;
        errorView.setVisibility(View.GONE);
        // Every validator runs up front, with none skipped, so the view model records an error for
        // each invalid field before any scrolling.
        boolean isValidLoyaltyAccountNumber = viewModel.validateLoyaltyAccountNumber(loyaltyAccountNumberInput.getText());
        boolean isValidFirstName = viewModel.validateFirstName(firstNameInput.getText());
        boolean isValidLastName = viewModel.validateLastName(lastNameInput.getText());
        boolean isValidPhone = viewModel.validatePhone(phoneInput.getPhoneNumber());
        boolean isValidEmail = viewModel.validateEmail(emailInput.getText());
        boolean isValidPostalCode = viewModel.validatePostalCode(postalCodeInput.getText());
        boolean isValidCredentials = viewModel.validateCredentials(credentialsView.getUsername().getText(),
                credentialsView.getPassword().getText(), credentialsView.getConfirm().getText());


        // Only the first invalid field scrolls. For example, with first name and email invalid:
        // the loyalty call returns false, first name scrolls and returns true, and the later calls
        // return false while |= keeps hasErrors true, so the view rests on the first name.
        hasErrors = scrollToErrorField(hasErrors, isValidLoyaltyAccountNumber, loyaltyAccountNumberLayout);
        hasErrors |= scrollToErrorField(hasErrors, isValidFirstName, firstNameLayout);
        hasErrors |= scrollToErrorField(hasErrors, isValidLastName, lastNameLayout);
        hasErrors |= scrollToErrorField(hasErrors, isValidPhone, phoneLayout);
        hasErrors |= scrollToErrorField(hasErrors, isValidEmail, emailLayout);
        hasErrors |= scrollToErrorField(hasErrors, isValidPostalCode, postalCodeLayout);

        // The credentials check is last, so its return value is not needed.
        scrollToErrorField(hasErrors, isValidCredentials, credentialsView);

        boolean contactInfoValid = isValidFirstName && isValidLastName && isValidEmail;
        boolean personalInfoValid = isValidLoyaltyAccountNumber && isValidPhone && isValidPostalCode;
        // True only when a guest with an address has an empty postal code; a null guest or address
        // gives false.
        boolean guestPostalCodeEmpty = guest != null && guest.getAddress() != null
                && StringUtils.isEmpty(guest.getAddress().getPostalCode());
        validateAndSubmit(contactInfoValid, personalInfoValid, guestPostalCodeEmpty, isValidCredentials);
    }

    private void validateAndSubmit(final boolean contactInfoValid, final boolean personalInfoValid,
                                   final boolean guestPostalCodeEmpty,
                                   final boolean credentialsValid) {

        // An empty guest postal code replaces the whole personal-info group. For example, with
        // that flag set and an invalid phone, the form still submits if contact info and
        // credentials pass.
        if (contactInfoValid && credentialsValid && (personalInfoValid || guestPostalCodeEmpty)) {
            // The keyboard is hidden before submitting.
            KeyboardHelper.hideKeyboard(this, scrollView);
            viewModel.submit(credentialsView.getUsername().getText().toString(), credentialsView.getPassword().getText().toString());
        } else {
            // On failure, the errors recorded during validateFields are drawn on their inputs.
            applyFieldErrors();
        }
    }

}
