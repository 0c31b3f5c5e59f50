/*
 * Reads the email from the extra_email intent extra and shows it lower-cased in the sent message.
 * It wires a resend link to a ResendVerifyEmailViewModel built from the same intent, and
 * handleResult receives the results. Unlike CreateAccountEmailVerificationActivity, this screen
 * sets no token type, Got It simply finishes, and the resend click is also recorded for analytics.
 */
package com.drabenix.android.feature.account.recovery.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.base.ui.SignInActivity;
import app.checkout2.TextFormatter;
import app.checkout2.ViewModelFactories;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.resid.LayoutIds;
import theme.AppColors;
import options.FlagOptions;
import account.viewmodel.ResendVerifyEmailViewModel;
import app.di19.KoinLocator;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;

import java.util.Locale;

/**
 * Shows the forgot-password confirmation for the given email and lets the user resend the verification email.
 */
public class ForgotPasswordProvisionedConfirmationActivity extends SignInActivity {

    /**
     * The explicit no-argument constructor adds nothing beyond super.
     */
    public ForgotPasswordProvisionedConfirmationActivity() {
        super();
    }

    private TextView messageView;
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createSimpleFactory(() ->
            new ResendVerifyEmailViewModel(this.getIntent(), KoinLocator.get(GuestProfileManager.class)));

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityForgotPasswordProvisionedConfirmation);

        final Button submitButton = findViewById(ViewIds.gotItButton);
        submitButton.setOnClickListener(v -> {
            AnalyticsTracker.setButtonLink("Got It");
            finish();
        });

        // The extra must be present: getStringExtra returns null for a missing key, and
        // toLowerCase would then throw. Locale.US keeps lower-casing the same whatever the device
        // locale.
        final String emailAddress = getIntent().getStringExtra("extra_email");
        ((TextView) findViewById(ViewIds.emailMessage)).setText(
                getString(StringResources.passwordResetEmailSent, emailAddress.toLowerCase(Locale.US)));

        messageView = findViewById(ViewIds.messageText);
        // The same intent that supplied the email is the one the factory passes to the view model.
        final ResendVerifyEmailViewModel viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(ResendVerifyEmailViewModel.class);
        final ClickableSpan linkSpan = new ClickableSpan() {
            @Override
            public void onClick(final View view) {
                viewModel.resendEmail();
                // The analytics link name is recorded after the resend request is made.
                AnalyticsTracker.setButtonLink("Resend Okta Verify Email Lnk");
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                textPaint.setColor(androidx.core.content.ContextCompat.getColor(
                        getApplicationContext(), AppColors.linkText));
            }
        };
        messageView.setText(TextFormatter.setClickableSpan(
                getString(StringResources.resendEmailMessage), getString(StringResources.resendEmailLink), linkSpan));
        // LinkMovementMethod routes taps to the span, and the ViewCompat call makes it reachable
        // by accessibility services.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        ViewCompat.enableAccessibleClickableSpanSupport(messageView);

        viewModel.getResultLiveData().observe(this, this::handleResult);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the screen name is logged again after returning to this screen.
        logMessage("Forgot Password Provisioned Confirmation");
    }

    private void handleResult(final FlagOptions state) {
        // A loading state shows the sending message; any other state dismisses it first. A primary
        // state then shows the sent text, and an errors map with errorInformation shows a dialog.
        if (state.isLoading()) {
            showLoadingMessage(getString(StringResources.sendingMessage));
        } else {
            dismissLoading();
            if (state.isPrimary()) {
                showVerificationSentText();
            } else if (state.getErrors() != null &&
                    state.getErrors().containsKey("errorInformation")) {

                showErrorDialog(state.getErrorInfo("errorInformation").getTitle(getApplicationContext()),
                        state.getErrorInfo("errorInformation").getMessage(getApplicationContext()));
            }
        }
    }

    /**
     * Replaces the resend link text with the prefix, a space and the bold highlight in highlight
     * colour, then announces the highlight alone.
     */
    private void showVerificationSentText() {
        SpannableStringBuilder spannable = new SpannableStringBuilder(
                getString(StringResources.verificationSentPrefix));
        spannable.append(' ');
        spannable.append(TextFormatter.makeBold(TextFormatter.applyTextColor(
                getText(StringResources.verificationSentHighlight),
                androidx.core.content.ContextCompat.getColor(getApplicationContext(), AppColors.highlightText))));

        messageView.setText(spannable);
        messageView.announceForAccessibility(getString(StringResources.verificationSentHighlight));
    }
}
