/*
 * Code-entry screen for confirming a phone number, reusing the code-entry layout with a
 * fragment-scoped MfaViewModel built by a factory. Phone, email and country code come from the
 * activity's intent. Typed text flows into the view model, the verify button submits it, and the
 * resend link runs activation again. Three observed streams drive the UI: error events set the
 * input error, enrollment state posts a sticky phone-verified event and finishes the activity, and
 * activation state greys out the resend link.
 */
package mfa.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import events.PhoneVerifiedEvent;

import app.analytics2.Analytics;
import app.analytics2.AnalyticsTracker;
import app.checkout2.MessageTemplate;
import app.checkout2.ViewModelFactories;
import app.config.ConfigOption;
import app.hotelinfo.ui.BaseFragment;
import app.mfa.state.MfaStateData;
import app.mfa2.MfaViewModel;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.google.android.material.textfield.TextInputLayout;

import chi.common.utility.ObjectUtils;

import watchers.TextChangeWatcher;

import theme.AppColors;

import java.util.Objects;

public class VerifyPhoneFragment extends BaseFragment {

    private MfaViewModel viewModel;
    TextInputLayout inputLayout;
    private TextView sendNewCodeButton;
    /**
     * Overwritten in onCreate from intent extras, which are null when an extra is absent.
     */
    private String phoneNumber = "";
    private String emailAddress = "";
    private String countryCode = "";
    /**
     * Last button pressed, used to decide how the resend link reacts to a result.
     */
    private PhoneCodeAction lastAction = PhoneCodeAction.NONE;
    /**
     * Builds the view model from a saved-state handle plus the application and guest profile
     * manager looked up through Koin.
     */
    private final ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createFactory(this, stateHandle ->
        new MfaViewModel(org.koin.java.KoinJavaComponent.get(Application.class), stateHandle, org.koin.java.KoinJavaComponent.get(GuestProfileManager.class))
    );

    /**
     * Three outcomes. An error only dismisses the alert and returns. An error-free enabled state
     * means the phone is verified, so the event is posted and the activity closes. Anything else
     * restores the resend link if verify was last and hides the loading indicator.
     */
    private void handleVerifyState(ConfigOption state) {
        if (state.hasError()) {
            dismissAlert();
            return;
        } else if (!state.hasError() && state.isEnabled()) {
            // A sticky post keeps the event for subscribers that register after this activity
            // finishes.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new PhoneVerifiedEvent());
            dismissLoading();
            requireActivity().finish();
            return;
        }

        updateResendButton(sendNewCodeButton, lastAction, false);
        dismissLoading();
    }

    /**
     * An enabled, error-free state counts as a sent code and greys out the resend link when resend
     * was last. A disabled state only hides loading, and an error only dismisses the alert.
     */
    private void handleSendCodeState(ConfigOption state) {
        if (state.hasError()) {
            dismissAlert();
            return;
        } else if (!state.hasError() && state.isEnabled()) {
            updateResendButton(sendNewCodeButton, lastAction, true);
            dismissLoading();
            return;
        }

        dismissLoading();
    }

    /**
     * Clears the previous error first, so a later event without error_key removes it.
     */
    private void showInputError(MfaStateData data) {
        inputLayout.setError(null);

        if (CollectionUtils.isMapNotEmpty(data.getFieldValues()) && data.getFieldValues().containsKey("error_key")){
            String error = data.getFieldValues().get("error_key");
            inputLayout.setError(error);
            trackEventWithDetails(error, "MFA - Verify Phone Number");
        }

    }

    /**
     * ACTIVATE_CODE when not sent re-enables the link, and SEND_CODE when sent disables it and
     * shows the sent label. Every other combination leaves the link unchanged.
     */
    private void updateResendButton(TextView sendCodeView, PhoneCodeAction action, boolean isSent) {
        if (action == PhoneCodeAction.ACTIVATE_CODE && !isSent) {
            sendCodeView.setTextColor(androidx.core.content.ContextCompat.getColor(sendCodeView.getContext(), AppColors.linkColor));
            sendCodeView.setText(StringResources.sendNewCodeLabel);
            sendCodeView.setClickable(true);
        } else if (action == PhoneCodeAction.SEND_CODE && isSent) {
            sendCodeView.setTextColor(androidx.core.content.ContextCompat.getColor(sendCodeView.getContext(), AppColors.disabledColor));
            sendCodeView.setText(StringResources.codeSentLabel);
            sendCodeView.setClickable(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate. requireNonNull throws if the fragment has no
        // activity.
        Intent intent = Objects.requireNonNull(getActivity()).getIntent();
        phoneNumber = intent.getStringExtra("phone_number");
        emailAddress = intent.getStringExtra("email_address");
        countryCode = intent.getStringExtra("country_code");

        viewModel = new ViewModelProvider(this, viewModelFactory).get(MfaViewModel.class);
        // The email from the intent is passed to the view model as its secondary code.
        viewModel.setSecondaryCode(emailAddress);

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.codeEntryLayout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Analytics.trackScreen("MFA - Verify Phone Number");
        TextView factorId = view.findViewById(ViewIds.factorIdText);
        TextView duration = view.findViewById(ViewIds.durationText);

        inputLayout = view.findViewById(ViewIds.codeInput);

        ObjectUtils.ifPresent(inputLayout.getEditText(), it ->
                it.addTextChangedListener(new TextChangeWatcher(viewModel::setActivationCode))
        );

        TextView enterCodeButton = view.findViewById(ViewIds.submitCodeButton);

        // The shared layout's submit button is relabeled for phone verification.
        MessageTemplate.fromResource(getResources(), StringResources.verifyButtonLabel).applyToView(enterCodeButton);

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are added again on the next onViewCreated.
        viewModel.getErrorEvents().observe(getViewLifecycleOwner(), this::showInputError);
        viewModel.getEnrollmentState().observe(getViewLifecycleOwner(), this::handleVerifyState);

        enterCodeButton.setOnClickListener(v -> {
            AnalyticsTracker.setButtonLink("VerifyMyPhoneBtn");
            lastAction = PhoneCodeAction.ACTIVATE_CODE;
            viewModel.submitCode();
        });

        sendNewCodeButton = view.findViewById(ViewIds.sendCodeButton);
        sendNewCodeButton.setOnClickListener(v -> {
            AnalyticsTracker.setButtonLink("SendNewCode_textBtn");
            lastAction = PhoneCodeAction.SEND_CODE;
            // Resend runs activation again with the phone and country code from the intent.
            viewModel.activate(phoneNumber, countryCode);
        });

        MessageTemplate.fromResource(getResources(), StringResources.factorIdLabel)
                .putPlaceholder("FACTOR_ID", getString(StringResources.maskedPhoneText, StringUtils.takeLast(phoneNumber, 4)))
                .applyToView(factorId);

        MessageTemplate.fromResource(getResources(), StringResources.durationLabel)
                .putPlaceholder("DURATION", "10 minutes")
                .applyToView(duration);

        // Activation results drive the resend link through handleSendCodeState.
        viewModel.getActivationState().observe(getViewLifecycleOwner(), this::handleSendCodeState);
    }

    private enum PhoneCodeAction {
        NONE, SEND_CODE, ACTIVATE_CODE
    }

}
