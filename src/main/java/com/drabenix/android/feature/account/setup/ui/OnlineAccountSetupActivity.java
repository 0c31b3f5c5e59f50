/*
 * Collects an email address and a loyalty account number, hands every edit and focus loss to an
 * AccountLookupViewModel, and redraws the form from the DialogConfig states it publishes. Text
 * watchers push raw text into the view model, focus-lost listeners ask it to validate, and the
 * continue button asks it to submit. Results come back only through the observed state.
 * renderState turns that state into a loading spinner, field errors, a service error panel or a
 * move to the confirmation screen. The view model must be assigned before any listener fires,
 * because each listener calls it directly.
 */
package com.drabenix.android.feature.account.setup.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.account.lookup.AccountLookupViewModel;
import app.analytics2.AnalyticsTracker;
import app.base.ui.SignInActivity;
import app.checkout2.DeviceUtils;
import app.checkout2.Navigator;
import app.checkout2.TextFormatter;
import app.checkout2.ViewModelFactories;
import app.di19.KoinLocator;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.ui.dialog2.DialogConfig;
import app.ui.text.TextWatcherAdapter;

import com.drabenix.android.feature.account.recovery.ui.ForgotAccountCredentialsActivity;
import com.drabenix.android.feature.common.ui.view.ErrorView;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.ui.util.FocusLostListener;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;

import colors.AppColors;

import form.FormField;
import form.FormFieldFactory;
import form.FormFieldUtils;
import info.RateInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Renders screen that allows a member with an existing loyalty account number to create an Okta online account
 */
public class OnlineAccountSetupActivity extends SignInActivity
{
    /**
     * Filled in onCreate with the keys "email" and "loyaltyAccountNumber". FormFieldUtils receives
     * this map together with the state's field-error map, so errors are routed to fields by these
     * keys.
     */
    private final Map<String, FormField> fieldStates = new HashMap();

    /**
     * The lambda runs only when the ViewModelProvider first needs an instance, by which time the
     * intent is available to getIntent().getExtras(). On a configuration change the provider keeps
     * the existing view model and does not run the lambda again.
     */
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createSimpleFactory(() -> new AccountLookupViewModel(KoinLocator.get(Application.class), getIntent().getExtras(), KoinLocator.get(GuestProfileManager.class)));
    private AccountLookupViewModel viewModel;
    private EditText emailField;
    private EditText loyaltyField;
    private Button continueButton;
    private ErrorView errorView;

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard against the root content view before the default back handling
        // closes the screen.
        DeviceUtils.hideKeyboard(this, findViewById(android.R.id.content));
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityOnlineAccountSetup);
        setUpActionBar();
        errorView = ViewUtils.findView(this, ViewIds.errorView);
        emailField = ViewUtils.findView(this, ViewIds.emailField);
        loyaltyField = ViewUtils.findView(this, ViewIds.loyaltyAccountNumberField);
        continueButton = ViewUtils.findView(this, ViewIds.continueButton);
        fieldStates.put("email", FormFieldFactory.create(emailField));
        fieldStates.put("loyaltyAccountNumber", FormFieldFactory.create(loyaltyField));

        // hook up the clickable links in the contact text
        TextView communicationOptionsTextView = ViewUtils.findView(this, ViewIds.communicationOptionsText);
        // The callback passes the tapped link's text to Navigator.dialPhone, and the links are
        // drawn in the action link color.
        communicationOptionsTextView.setText(TextFormatter.applyClickableLinks(this, getText(StringResources.communicationOptions), (view, link) -> Navigator.dialPhone(OnlineAccountSetupActivity.this, link), AppColors.actionLinkColor));
        communicationOptionsTextView.setLinksClickable(true);
        // LinkMovementMethod routes taps to the clickable spans; without it the links are drawn
        // but do not respond.
        communicationOptionsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Listeners read the viewModel field when they fire, not when they are attached, so
        // assigning it two lines later works as long as no text change happens inside onCreate.
        setUpListeners();

        viewModel = new ViewModelProvider(this, viewModelFactory).get(AccountLookupViewModel.class);
        // Observation is bound to this activity's lifecycle, so renderState runs only while the
        // activity is at least started.
        viewModel.getState().observe(this, this::renderState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen view on every resume, including returns from other screens.
        logMessage("Okta Online Account");
    }

    private void setUpListeners() {
        emailField.addTextChangedListener(new TextWatcherAdapter()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit sends the field's full current text to the view model, not just the
                // changed part.
                viewModel.setEmail(s.toString());
            }
        });
        emailField.setOnFocusChangeListener(new FocusLostListener()
        {
            @Override
            protected void onFocusLost(View view) {
                // Validation runs only when the field loses focus, so typing alone never triggers
                // it from here.
                viewModel.validateEmail(emailField.getText().toString());
            }
        });
        loyaltyField.addTextChangedListener(new TextWatcherAdapter()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setAccountNumber(s.toString());
            }
        });
        loyaltyField.setOnFocusChangeListener(new FocusLostListener()
        {
            @Override
            protected void onFocusLost(View view) {
                viewModel.validateAccountNumber(loyaltyField.getText().toString());
            }
        });
        continueButton.setOnClickListener(v -> {
            AnalyticsTracker.setButtonLink("Continue BTN");
            // submit takes no arguments; the view model works from the values the text watchers
            // have already fed it.
            viewModel.submit();
        });
    }

    /**
     * Applies one emitted state. While loading, only the spinner is shown. Otherwise the spinner
     * is dismissed and non-empty getTitle and getMessage values refill the two fields. Then the
     * screen either leaves for the confirmation screen when isDismissOnTouch is true, or shows
     * field and service errors. In every non-loading state, the continue button's enabled flag
     * follows isCancelable.
     */
    private void renderState(final DialogConfig dialogConfig) {

        if (dialogConfig.isLoading()) {
            showLoading();
        } else {
            dismissLoading();
            Map<String, String> errors = dialogConfig.getFieldErrors();
            Map<String, RateInfo> serviceErrors = dialogConfig.getErrors();
            if (!StringUtils.isEmpty2(dialogConfig.getTitle())) {
                // setText fires the email text watcher, so this value is also sent back to the
                // view model through setEmail.
                emailField.setText(dialogConfig.getTitle());
            }
            if (!StringUtils.isEmpty2(dialogConfig.getMessage())) {
                loyaltyField.setText(dialogConfig.getMessage());
            }
            // On this branch the view model's email is passed as "extra_email". This screen is
            // then finished, so back from the confirmation screen does not return to the form.
            if (dialogConfig.isDismissOnTouch()) {
                startActivity(new Intent(this,
                                         OnlineAccountSetupConfirmationActivity.class)
                                              .putExtra("extra_email", viewModel.getEmail()));
                finish();
            } else {
                // An empty field-error map clears the errors on both fields, so errors from an
                // earlier state are removed.
                if (!errors.isEmpty()) {
                    FormFieldUtils.applyErrors(errors, fieldStates);
                } else {
                    FormFieldUtils.clearErrors(fieldStates);
                }
                // Service errors take precedence over the single error. When the map is empty and
                // getError() is non-null, that error is shown and then cleared in the view model.
                if (!serviceErrors.isEmpty()) {
                    showErrors(serviceErrors);
                } else if (dialogConfig.getError() != null) {
                    showError(dialogConfig.getError());
                    viewModel.clearErrors();
                }
            }
            continueButton.setEnabled(dialogConfig.isCancelable());
        }
    }

    /**
     * Makes the error panel visible and fills it for two recognised keys. If both keys are
     * present, the second block overwrites the title and message set by the first.
     */
    private void showErrors(Map<String, RateInfo> errors) {
        errorView.setVisibility(View.VISIBLE);
        if (errors.containsKey("CREATE_PROFILE_NO_MATCH")) {
            RateInfo rateInfo = errors.get("CREATE_PROFILE_NO_MATCH");
            // Links in the title dial the tapped number. The message, recovery text and both
            // action labels are set to null, so nothing from an earlier error stays on the panel.
            errorView.setTitle(TextFormatter.applyClickableLinks(this, rateInfo.getTitle(this), (view, number) -> Navigator.dialPhone(this, number), AppColors.linkColor));
            errorView.setMessage(null);
            errorView.setRecoveryMessage(null);
            errorView.setAction1Text(null);
            errorView.setAction2Text(null);
            logEvent("Okta Online Account - Error", rateInfo.getTitle(this).toString());
        }
        if (errors.containsKey("INVALID_LOYALTY_ACCOUNT_FOUND_FOR_GUEST")) {
            RateInfo rateInfo = errors.get("INVALID_LOYALTY_ACCOUNT_FOUND_FOR_GUEST");
            errorView.setTitle(rateInfo.getTitle(this));
            errorView.setMessage(rateInfo.getMessage(this));
            errorView.setRecoveryMessage(null);
            // Action 1 signs in with default settings. Action 2 opens the forgot-credentials
            // screen and leaves this one on the back stack.
            errorView.setAction1Text(getString(StringResources.signIn));
            errorView.setOnAction1ClickListener(v -> {
                AnalyticsTracker.setButtonLink("Sign In Lnk");
                loginWithDefaults();
            });
            errorView.setAction2Text(getString(StringResources.resetPassword));
            errorView.setOnAction2ClickListener(v -> {
                AnalyticsTracker.setButtonLink("Reset Password Lnk");
                startActivity(new Intent(this, ForgotAccountCredentialsActivity.class));
            });
            logEvent("Okta Online Account - Error", rateInfo.getTitle(this).toString());
        }
        // The view model's errors are cleared after rendering, whether or not a recognised key was
        // present.
        viewModel.clearErrors();

    }

}
