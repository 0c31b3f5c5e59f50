/*
 * Builds a ResendVerifyEmailViewModel from the launching intent, sets its token type to
 * ACTIVATION, and turns part of the message into a link that asks for a resend. Results arrive
 * through getResultLiveData in handleResult, which shows loading, replaces the message with a
 * highlighted confirmation, or shows an error dialog. The Got It button and the back press both
 * call Navigator.navigateWithFlags with the same arguments, so neither returns to the join flow.
 */
package com.drabenix.android.feature.account.create.ui;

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

import app.base.ui.BaseActivity;
import app.analytics2.AnalyticsTracker;
import app.checkout2.Navigator;
import app.checkout2.TextFormatter;
import app.checkout2.ViewModelFactories;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import theme.AppColors;
import options.FlagOptions;
import account.viewmodel.ResendVerifyEmailViewModel;
import app.di19.KoinLocator;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountTokenType;

/**
 * Tells the user that a verification email was sent and lets them resend it.
 */
public class CreateAccountEmailVerificationActivity extends BaseActivity {

    /**
     * Written twice: first with the resend link, then replaced by showVerificationSentText, after
     * which the link is gone.
     */
    private TextView messageView;
    /**
     * The activity's whole intent, which carries extra_email from the create account flow, is
     * handed to the view model.
     */
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createSimpleFactory(() ->
            new ResendVerifyEmailViewModel(this.getIntent(),
                    KoinLocator.get(GuestProfileManager.class)));

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityCreateAccountEmailVerification);
        this.logMessage("Okta Verify Email Sent");
        messageView = findViewById(ViewIds.messageText);

        ResendVerifyEmailViewModel viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(ResendVerifyEmailViewModel.class);
        // The token type is set before the link exists, so any resend click uses ACTIVATION.
        viewModel.setTokenType(OnlineAccountTokenType.ACTIVATION);

        // Link clicks go straight to the view model. Drawing drops the underline and uses bold
        // text in the link colour.
        ClickableSpan linkSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                viewModel.resendEmail();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.DEFAULT_BOLD);
                ds.setColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), AppColors.linkText));
            }
        };
        messageView.setText(TextFormatter.setClickableSpan(getString(StringResources.resendEmailMessage),
                getString(StringResources.resendEmailLink), linkSpan));

        // LinkMovementMethod makes the span's clicks reach onClick. The ViewCompat call exposes
        // the span to accessibility services.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        ViewCompat.enableAccessibleClickableSpanSupport(messageView);

        final Button submitButton = findViewById(ViewIds.gotItButton);
        submitButton.setOnClickListener(view -> {
            AnalyticsTracker.setButtonLink("Got It BTN");
            Navigator.navigateWithFlags(CreateAccountEmailVerificationActivity.this, 26, false, false);
        });

        // The observer is registered after the text and button are set up, so a result delivered
        // here finds messageView already filled.
        viewModel.getResultLiveData().observe(this, this::handleResult);
    }

    private void handleResult(final FlagOptions state) {
        // A loading state shows the sending message. Any other state dismisses loading, then shows
        // either the success text or, if the errors map has errorInformation, an error dialog. A
        // state with neither shows nothing further.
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
     * Builds the prefix, one space, then the highlight text in bold highlight colour, and
     * announces only the highlight part.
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

    /**
     * Back never calls super, so the default back handling does not run; it navigates like the Got
     * It button instead.
     */
    @Override
    public void onBackPressed() {
        Navigator.navigateWithFlags(this, 26, false, false);
    }
}
