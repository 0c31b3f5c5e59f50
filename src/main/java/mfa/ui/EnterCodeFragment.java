/*
 * Screen where the user types a verification code for the chosen MFA factor. It takes the
 * challenge view model scoped to the hosting activity, so fragments in that activity share one
 * instance. Each text change goes into the model, and the buttons either submit the code or
 * request a new one. Each verify-state emission redraws the masked factor and the delivery
 * duration. It then shows a field error, shows a global-error alert, or clears the error. The last
 * button pressed decides how the resend link is restyled.
 */
package mfa.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.hotelinfo.ui.BaseFragment;
import app.checkout2.ErrorMessages;
import app.checkout2.MessageTemplate;
import app.checkout2.TextFormatter;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.mfa.state.VerifyMfaState;

import com.drabenix.android.feature.mfa.MFAChallengeViewModel;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;
import com.google.android.material.textfield.TextInputLayout;

import chi.common.utility.ObjectUtils;

import watchers.TextChangeWatcher;

import theme.AppColors;

public class EnterCodeFragment extends BaseFragment {

    private MFAChallengeViewModel viewModel;
    /**
     * Remembers which button was pressed last, so a later state emission knows whether it answers
     * a verify or a resend. It starts at NONE, which leaves the resend link untouched.
     */
    private CodeAction lastAction = CodeAction.NONE;

    /**
     * Only two combinations change the link. A failed verify (VERIFY_CODE, not sent) restores the
     * clickable send-new-code link, and a successful resend (SEND_CODE, sent) greys it out and
     * disables clicks. Every other combination, such as a failed resend or NONE, leaves the view
     * as it is.
     */
    private void updateSendCodeView(TextView sendCodeView, CodeAction action, boolean isSent) {
        if (action == CodeAction.VERIFY_CODE && !isSent) {
            sendCodeView.setTextColor(androidx.core.content.ContextCompat.getColor(sendCodeView.getContext(), AppColors.linkColor));
            sendCodeView.setText(StringResources.sendNewCodeLabel);
            sendCodeView.setClickable(true);
        } else if (action == CodeAction.SEND_CODE && isSent) {
            sendCodeView.setTextColor(androidx.core.content.ContextCompat.getColor(sendCodeView.getContext(), AppColors.disabledColor));
            sendCodeView.setText(StringResources.codeSentLabel);
            sendCodeView.setClickable(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.codeEntryLayout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MFA - Identity Confirmation - Enter Code");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewModelProvider vmProvider = new ViewModelProvider(requireActivity());

        viewModel = vmProvider.get(MFAChallengeViewModel.class);

        TextView factorId = view.findViewById(ViewIds.factorIdText);
        TextView duration = view.findViewById(ViewIds.durationText);
        TextInputLayout codeTextInput = view.findViewById(ViewIds.codeInput);
        // Every edit pushes the full current text into the view model, so the submit click never
        // reads the field. Nothing is attached if the layout has no edit text.
        ObjectUtils.ifPresent(codeTextInput.getEditText(), v -> v.addTextChangedListener(new TextChangeWatcher(viewModel::setVerificationCode)));

        view.findViewById(ViewIds.submitCodeButton).setOnClickListener(v -> {
            AnalyticsTracker.setButtonLink(viewModel.getVerifyButtonKey());
            // Set before submitting so the state that answers this request is matched to a verify.
            lastAction = CodeAction.VERIFY_CODE;
            viewModel.submitVerificationCode();
        });

        final TextView sendCodeView = view.findViewById(ViewIds.sendCodeButton);
        sendCodeView.setOnClickListener(v -> {
            AnalyticsTracker.setButtonLink(viewModel.getSendCodeButtonKey(true));
            lastAction = CodeAction.SEND_CODE;
            viewModel.requestCode();
        });

        // Only VerifyMfaState emissions are handled; other state types are ignored here.
        viewModel.observeViewState(getViewLifecycleOwner(), state -> ObjectUtils.ifInstanceOf(state, VerifyMfaState.class, verifyState -> {
            Context context = view.getContext();

            MessageTemplate.fromResource(getResources(), StringResources.factorIdLabel)
                    .putPlaceholder("FACTOR_ID", ObjectUtils.mapOr(verifyState.factor, factor -> {
                        switch (factor.getType()) {
                            case SMS:
                                return getString(StringResources.maskedPhoneText, StringUtils.takeLast(factor.getPhoneNumber(), 4));
                            case EMAIL:
                                return factor.getEmail();
                            default:
                                Logger2.warn("Unhandled Factor Type: " + factor.getType());
                        }

                        return "";
                    }, ""))
                    .applyToView(factorId);

            MessageTemplate.fromResource(getResources(), StringResources.durationLabel)
                    .putPlaceholder("DURATION", TextFormatter.formatDuration(duration.getContext(), verifyState.deliveryDetails))
                    .applyToView(duration);

            // Field errors take priority over global errors. Only the verificationCode entry is
            // read, so a map without that key passes null to the input.
            if (CollectionUtils.isMapNotEmpty(state.fieldErrors)) {
                String error = state.fieldErrors.get("verificationCode");
                codeTextInput.announceForAccessibility(error);
                codeTextInput.setError(error);
                // Passing false restores the resend link only when the last action was a verify.
                updateSendCodeView(sendCodeView, lastAction, false);
                trackEventWithDetails(error, "MFA - Identity Confirmation - Enter Code");
            } else if (CollectionUtils.isMapNotEmpty(state.globalErrors)) {
                // The alert pairs a generic fallback title with details built from all global
                // errors.
                CharSequence message = ErrorMessages.getFallbackErrorMessage(context, null);
                CharSequence details = ErrorMessages.getErrorMessageWithDetails(context, null, state.globalErrors);
                showAlert(message, details);
                updateSendCodeView(sendCodeView, lastAction, false);
                trackEventWithDetails(details.toString(), "MFA - Identity Confirmation - Enter Code");
            } else {
                // No errors counts as success: after a resend this greys out the link, and any
                // earlier field error is cleared.
                updateSendCodeView(sendCodeView, lastAction, true);
                codeTextInput.setError(null);
            }
        }));
    }

    private enum CodeAction {
        NONE, SEND_CODE, VERIFY_CODE
    }
}
