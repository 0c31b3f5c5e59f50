/*
 * Asks the member to verify the email on their account or to enter a new one, and offers to
 * continue as a guest instead. A VerifyEmailViewModel receives the email and confirmation text
 * from the watchers and tracks editing through its EditState. It publishes TextOptions states that
 * handleUpdateResult turns into field errors, an error dialog or panel, the displayed email, or a
 * move to the email confirmation screen. Both the back button and the guest button go through
 * continueAsGuest, which posts a ContinueAsGuestEvent on the default EventBus and navigates away.
 */
package com.drabenix.android.feature.account.update.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import events.ContinueAsGuestEvent;

import app.analytics2.AnalyticsTracker;
import app.base.ui.SignInActivity;
import app.checkout2.DeviceUtils;
import app.checkout2.Navigator;
import app.checkout2.TextFormatter;
import app.checkout2.ViewModelFactories;
import utils.VisibilityUtils;
import app.di19.KoinLocator;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.ui.text.TextWatcherAdapter;

import account.viewmodel.VerifyEmailViewModel;

import com.drabenix.android.feature.common.ui.view.ErrorView;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.prefs.MemberPreferences;
import com.drabenix.android.ui.util.FocusLostListener;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import colors.AppColors;

import options.TextOptions;

import form.FormField;
import form.FormFieldFactory;
import form.FormFieldUtils;
import info.RateInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Renders screen that allows a member with an existing loyalty account number to update their email
 */
public class AccountUpdateActivity extends SignInActivity
{
    /**
     * Keyed by "email" and "emailConfirm". Used both for errors from each emitted state and for
     * the errors applied on focus loss.
     */
    private final Map<String, FormField> fieldStates = new HashMap();

    /**
     * Built with createFactory and the activity, so the lambda is given a savedStateHandle. That
     * handle is not passed on to the view model.
     */
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createFactory(this, savedStateHandle -> new VerifyEmailViewModel(KoinLocator.get(Application.class),
                                                                                                                          KoinLocator.get(GuestProfileManager.class),
                                                                                                                          KoinLocator.get(MemberPreferences.class)));

    private VerifyEmailViewModel viewModel;
    private View emailGroup;
    private ErrorView errorView;
    private TextView infoView;
    private TextView emailText;
    private TextView emailValue;
    private TextInputEditText emailInput;
    private TextInputEditText confirmInput;
    private TextInputLayout emailInputLayout;
    private TextInputLayout confirmInputLayout;
    private TextView subtitleView;
    private Button editButton;
    private Button sendButton;
    private Button guestButton;

    /**
     * The default back handling runs first. continueAsGuest then posts the guest event and starts
     * navigation, so leaving by back behaves like tapping the guest button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        continueAsGuest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityAccountUpdate);
        setUpActionBar();
        Toolbar toolbar = ViewUtils.findView(this, ViewIds.toolbar);
        // Clears the toolbar's navigation icon after the action bar is set up, so no up arrow is
        // drawn.
        toolbar.setNavigationIcon(null);

        emailGroup = ViewUtils.findView(this, ViewIds.emailGroup);
        errorView = ViewUtils.findView(this, ViewIds.errorView);
        infoView = ViewUtils.findView(this, ViewIds.infoText);
        emailText = ViewUtils.findView(this, ViewIds.emailText);
        emailValue = ViewUtils.findView(this, ViewIds.emailValue);
        emailInput = ViewUtils.findView(this, ViewIds.emailField);
        confirmInput = ViewUtils.findView(this, ViewIds.emailConfirmField);
        emailInputLayout = ViewUtils.findView(this, ViewIds.emailInputLayout);
        confirmInputLayout = ViewUtils.findView(this, ViewIds.emailConfirmInputLayout);
        editButton = ViewUtils.findView(this, ViewIds.editButton);
        sendButton = ViewUtils.findView(this, ViewIds.sendButton);
        guestButton = ViewUtils.findView(this, ViewIds.guestButton);
        subtitleView = ViewUtils.findView(this, ViewIds.subtitleText);
        fieldStates.put("email", FormFieldFactory.create(emailInput));
        fieldStates.put("emailConfirm", FormFieldFactory.create(confirmInput));

        guestButton.setText(StringResources.continueAsGuest);
        subtitleView.setText(StringResources.verifyEmailSubtitle);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(VerifyEmailViewModel.class);
        // Null states are skipped, so handleUpdateResult always receives a non-null TextOptions.
        viewModel.getStateLiveData().observe(this, loadingState -> {
            if (loadingState != null) {
                handleUpdateResult(loadingState);
            }
        });
        // Listeners are attached after the view model is assigned, so every callback can reach it.
        setUpListeners();

    }

    @Override
    protected void onResume() {
        super.onResume();
        logMessage("Ask to Verify Okta Email");
    }

    private void continueAsGuest() {
        // The event is posted to subscribers before navigation starts. The finish that follows
        // removes this screen from the back stack.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ContinueAsGuestEvent());
        Navigator.startNavigationWithData(this, null, null, 26);
        finish();
    }

    /**
     * Applies one state. While loading, only the spinner is shown. Otherwise field errors are
     * applied, or both are cleared when the map is empty. The service-error map, where null counts
     * as empty, then picks the branch. With no service errors the screen may open the confirmation
     * screen and then updates the hint and label. With service errors it shows an error dialog or
     * the inline panel and returns.
     */
    private void handleUpdateResult(TextOptions resultOptions) {

        if (resultOptions.isLoading()) {
            showLoading();
        } else {
            dismissLoading();
            Map<String, String> errors = resultOptions.getFieldErrors();
            Map<String, RateInfo> serviceErrors = resultOptions.getErrors();
            if (!errors.isEmpty()) {
                FormFieldUtils.applyErrors(errors, fieldStates);
            } else {
                FormFieldUtils.clearErrors(fieldStates);
            }
            if (serviceErrors == null || serviceErrors.isEmpty()) {
                // isBold opens the confirmation screen with the current email and
                // "extra_navigation_home" set to true, which makes that screen's back and done
                // buttons navigate onward instead of only finishing. This screen is not finished
                // here, and the lines below still update its views.
                if (resultOptions.isBold()) {
                    startActivity(new Intent(this,
                                             AccountUpdateEmailConfirmationActivity.class)
                                                  .putExtra("extra_email",
                                                            viewModel.getEmail().toString())
                                                  .putExtra("extra_navigation_home", true));
                }
                // getHint fills the email heading on every state without service errors.
                emailText.setText(resultOptions.getHint());
                // When isEmpty2 reports the label empty, the info text and both input layouts are
                // shown and the email group is hidden. Otherwise the label is shown in emailValue
                // and all visibility is left unchanged.
                if (StringUtils.isEmpty2(resultOptions.getLabel())){
                    infoView.setVisibility(View.VISIBLE);
                    emailGroup.setVisibility(View.GONE);
                    emailInputLayout.setVisibility(View.VISIBLE);
                    confirmInputLayout.setVisibility(View.VISIBLE);
                }else {
                    emailValue.setText(resultOptions.getLabel());
                }
            } else {
                // "errorInformation" takes precedence and is shown as a dialog.
                // "INVALID_EMAIL_FOUND_FOR_ANOTHER_GUEST" is shown in the inline panel instead,
                // hiding the info text. Any other key shows nothing.
                if (serviceErrors.containsKey("errorInformation")) {
                    RateInfo errorInfo = serviceErrors.get("errorInformation");
                    showErrorDialog(errorInfo.getTitle(this), errorInfo.getMessage(this));
                    logEvent("Ask to Verify Okta Email - Error", errorInfo.getTitle(this).toString());
                }
                else if (serviceErrors.containsKey("INVALID_EMAIL_FOUND_FOR_ANOTHER_GUEST")){
                    RateInfo errorInfo = serviceErrors.get("INVALID_EMAIL_FOUND_FOR_ANOTHER_GUEST");
                    errorView.setTitle(errorInfo.getTitle(this));
                    // Any link in the message dials the support number from resources, not the
                    // tapped text.
                    errorView.setMessage(TextFormatter.applyClickableLinks(this,
                                                                        errorInfo.getMessage(this),
                                                                        (view, text) -> Navigator.dialPhone(this,
                                                                                                         getString(StringResources.supportPhoneNumber)),
                                                                        AppColors.linkColor));
                    errorView.setRecoveryMessage(null);
                    errorView.setVisibility(View.VISIBLE);
                    infoView.setVisibility(View.GONE);
                    logEvent("Ask to Verify Okta Email - Error", errorInfo.getTitle(this).toString());
                }
                return;
            }
        }

    }

    private void setUpListeners() {

        // Toggles the view model's EditState. Going from CLEAN to DIRTY empties both inputs, shows
        // their layouts and focuses the email input after 500 ms. Going from DIRTY back to CLEAN
        // sets the view model's email to null and hides the keyboard. The layouts' visibility and
        // the button text, edit or cancel, are then derived from the new state, which is stored
        // last.
        editButton.setOnClickListener((v -> {
            VerifyEmailViewModel.EditState newState =
                    viewModel.getEditState();
            if (newState.equals(VerifyEmailViewModel.EditState.CLEAN)) {  //change the state to "Dirty"
                newState = VerifyEmailViewModel.EditState.DIRTY;
                // Setting null text fires the watchers below, so the view model's email and
                // confirmation are reset to empty text as well.
                emailInput.setText(null);
                confirmInput.setText(null);
                emailInputLayout.setVisibility(View.VISIBLE);
                confirmInputLayout.setVisibility(View.VISIBLE);
                // Focus is requested after a 500 ms delay, once the layouts have been made
                // visible.
                emailInput.postDelayed(() -> emailInput.requestFocus(), 500);
            } else {
                viewModel.setEmail(null);
                // Return to "Clean" state
                newState = VerifyEmailViewModel.EditState.CLEAN;
                DeviceUtils.hideKeyboard(this, getCurrentFocus());
            }
            VisibilityUtils.setVisible(emailInputLayout, !newState.equals(VerifyEmailViewModel.EditState.CLEAN));
            VisibilityUtils.setVisible(confirmInputLayout, !newState.equals(VerifyEmailViewModel.EditState.CLEAN));
            String buttonText =
                    newState.equals(VerifyEmailViewModel.EditState.CLEAN) ? getString(StringResources.editEmail) :
                            getString(StringResources.cancelEdit);
            editButton.setText(buttonText);
            viewModel.setEditState(newState);
        }));
        emailInput.addTextChangedListener(new TextWatcherAdapter()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the CharSequence without converting it to a String, which is why
                // getEmail() is later converted with toString().
                viewModel.setEmail(s);
            }
        });
        confirmInput.addTextChangedListener(new TextWatcherAdapter()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setEmailConfirm(s);
            }
        });
        sendButton.setOnClickListener((v -> {
            // Verification uses the email and confirmation the view model already holds; the
            // result arrives through the observed state.
            viewModel.verifyEmail();
        }));
        guestButton.setOnClickListener((v -> {
            AnalyticsTracker.setButtonLink("ContinueAsGuestBtn");
            continueAsGuest();
        }));

        emailInput.setOnFocusChangeListener(new FocusLostListener()
        {
            @Override
            protected void onFocusLost(View view) {
                // On focus loss both fields receive the view model's current field errors, without
                // waiting for a new state.
                FormFieldUtils.applyErrors(viewModel.getFieldErrors(), fieldStates);
            }

        });
        confirmInput.setOnFocusChangeListener(new FocusLostListener()
        {
            @Override
            protected void onFocusLost(View view) {
                FormFieldUtils.applyErrors(viewModel.getFieldErrors(), fieldStates);
            }

        });
    }
}
