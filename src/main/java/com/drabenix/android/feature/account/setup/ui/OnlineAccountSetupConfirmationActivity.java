/*
 * Shows the message sent after account setup, with an inline resend link and a done button that
 * leaves for another screen. Tapping the link calls resendEmail on a ResendVerifyEmailViewModel
 * built from this activity's intent. The observed FlagOptions result then drives a loading
 * message, a confirmation text that replaces the prompt, or an error dialog.
 */
package com.drabenix.android.feature.account.setup.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.base.ui.BaseActivity;
import app.checkout2.Navigator;
import app.checkout2.TextFormatter;
import app.checkout2.ViewModelFactories;
import app.di19.KoinLocator;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import account.viewmodel.ResendVerifyEmailViewModel;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;

import options.FlagOptions;

import colors.AppColors;

/**
 * Renders screen that allows a member with an existing loyalty account number to resend verification email for an Okta online account
 */
public class OnlineAccountSetupConfirmationActivity extends BaseActivity
{
    /**
     * The view model receives the whole intent, which carries the "extra_email" put there by the
     * setup screen. The lambda runs only when the provider first creates the instance.
     */
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createSimpleFactory(() -> new ResendVerifyEmailViewModel(getIntent(),
                                                                                                                                   KoinLocator.get(GuestProfileManager.class)));
    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityOnlineAccountSetupConfirmation);
        logMessage("Okta Verify Email Sent");

        messageView = findViewById(ViewIds.messageText);
        ResendVerifyEmailViewModel viewModel =
                new ViewModelProvider(this, viewModelFactory).get(ResendVerifyEmailViewModel.class);
        // The span captures the local viewModel, so the resend request goes to the same instance
        // whose result is observed below.
        ClickableSpan resendSpanListener = new ClickableSpan()
        {
            @Override
            public void onClick(View widget) {
                viewModel.resendEmail();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default underline and draws the link bold in the action link color.
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.DEFAULT_BOLD);
                ds.setColor(ContextCompat.getColor(getApplicationContext(), AppColors.actionLinkColor));
            }
        };
        messageView.setText(TextFormatter.setClickableSpan(getString(StringResources.resendEmailPrompt), getString(StringResources.resendEmailLink), resendSpanListener));
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        // Lets accessibility services expose the span as an actionable link, which a plain
        // LinkMovementMethod does not do.
        ViewCompat.enableAccessibleClickableSpanSupport(messageView);
        Button doneButton = findViewById(ViewIds.doneButton);
        doneButton.setOnClickListener(view -> {
            AnalyticsTracker.setButtonLink("Got It BTN");
            // finish is called before navigating, so this screen is removed rather than left
            // beneath the next one.
            finish();
            Navigator.navigateWithFlags(this, 26, false, false);
        });
        viewModel.getResultLiveData().observe(this, this::handleState);


    }

    /**
     * Replaces the whole prompt, including the resend link, with the confirmation message, a
     * newline and a bold highlight in the confirmation color. The highlight is also announced so
     * that screen-reader users hear the result.
     */
    private void showConfirmationText() {
        SpannableStringBuilder text = new SpannableStringBuilder(getString(StringResources.resendConfirmationMessage));
        TextFormatter.appendNewline(text);
        text.append(TextFormatter.makeBold(TextFormatter.applyTextColor(getText(StringResources.resendConfirmationHighlight), ContextCompat.getColor(getApplicationContext(), AppColors.confirmationColor))));
        messageView.setText(text);
        messageView.announceForAccessibility(getString(StringResources.resendConfirmationHighlight));

    }

    /**
     * A loading state shows a message and returns early. Otherwise the loading indicator is
     * dismissed, and isPrimary chooses between the confirmation text and an error dialog. The
     * dialog appears only when the errors map is non-null and contains "errorInformation". A
     * non-primary result without that key leaves the screen unchanged.
     */
    private void handleState(FlagOptions flagOptions) {
        if (flagOptions.isLoading()) {
            showLoadingMessage(getString(StringResources.resendingEmail));
            return;
        }
        dismissLoading();
        if (flagOptions.isPrimary()) {
            showConfirmationText();
        } else {
            if (flagOptions.getErrors() != null && flagOptions.getErrors().containsKey("errorInformation")) {
                showErrorDialog(flagOptions.getErrorInfo("errorInformation").getTitle(getApplicationContext()), flagOptions.getErrorInfo("errorInformation").getMessage(getApplicationContext()));
            }
        }
    }
}
