/*
 * Confirms that a verification email was sent, shows the address it went to, and offers a resend
 * link. When a result reports isSecondary, it also offers a link back to edit the email. When
 * "extra_navigation_home" is true, both back and the done button navigate through
 * Navigator.navigateWithFlags instead of finishing. A ResendVerifyEmailViewModel built from the
 * same intent handles resends, and its FlagOptions results drive the loading message, the
 * update-email link, the confirmation text and error dialogs.
 */
package com.drabenix.android.feature.account.update.ui;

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
import app.base.ui.BaseActivity;
import app.checkout2.Navigator;
import app.checkout2.TextFormatter;
import app.checkout2.ViewModelFactories;
import utils.VisibilityUtils;
import app.di19.KoinLocator;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import account.viewmodel.ResendVerifyEmailViewModel;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androidcommon.util.StringUtils;

import options.FlagOptions;

import colors.AppColors;

/**
 * Renders screen that allows a member with an existing loyalty account number to resend verification email or update their email
 */
public class AccountUpdateEmailConfirmationActivity extends BaseActivity
{
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createSimpleFactory(() -> new ResendVerifyEmailViewModel(getIntent(),
                                                                                                                                   KoinLocator.get(GuestProfileManager.class)));
    private TextView messageView;
    /**
     * Read once in onCreate from "extra_navigation_home". False keeps the default behaviour, where
     * back and done simply finish.
     */
    private boolean navigateHome = false;
    /**
     * Taken from "extra_email". It is shown in the sent-to line only when isEmpty2 reports it
     * non-empty, and it is also used to format the update-email prompt.
     */
    private String email;

    @Override
    public void onBackPressed() {
        // When navigateHome is true, back neither calls super nor finishes; it only starts
        // navigation.
        if (navigateHome) {
            Navigator.navigateWithFlags(this, 26, false, false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityAccountUpdateEmailConfirmation);
        logMessage("Okta Verify Email Sent");

        messageView = findViewById(ViewIds.messageText);
        // Missing extras default to false and null.
        navigateHome = getIntent().getBooleanExtra("extra_navigation_home", false);
        email = getIntent().getStringExtra("extra_email");
        ResendVerifyEmailViewModel viewModel =
                new ViewModelProvider(this, viewModelFactory).get(ResendVerifyEmailViewModel.class);
        ClickableSpan resendSpanListener = new ClickableSpan()
        {
            @Override
            public void onClick(View widget) {
                // Tapping the link asks the view model to resend; the result comes back through
                // handleState.
                viewModel.resendEmail();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default underline and draws the resend link bold in the action link
                // color.
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.DEFAULT_BOLD);
                ds.setColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), AppColors.actionLinkColor));
            }
        };
        messageView.setText(TextFormatter.setClickableSpan(getString(StringResources.resendEmailPrompt), getString(StringResources.resendEmailLink), resendSpanListener));
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        ViewCompat.enableAccessibleClickableSpanSupport(messageView);
        Button doneButton = findViewById(ViewIds.doneButton);
        doneButton.setOnClickListener(view -> {
            AnalyticsTracker.setButtonLink("Got It BTN");
            if (navigateHome) {
                Navigator.navigateWithFlags(this, 26, false, false);
            } else {
                finish();
            }
        });
        // The sent-to line is filled only for a non-empty email; otherwise the layout's own text
        // remains.
        if (!StringUtils.isEmpty2(email)){
            TextView emailtext = findViewById(ViewIds.confirmationEmailText);
            emailtext.setText(getString(StringResources.emailSentTo, email));
        }
        viewModel.getResultLiveData().observe(this, this::handleState);

    }
    /**
     * Builds the update-email prompt around the email, with an underlined bold link whose tap
     * finishes this screen and returns to the activity below it. It then makes the prompt's
     * container visible. It runs for every result that reports isSecondary, and each run rebuilds
     * the span.
     */
    private void setUpLinkSpan() {
        ClickableSpan updateEmailSpanListener = new ClickableSpan()
        {
            @Override
            public void onClick(View widget) {
                 finish();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setTypeface(Typeface.DEFAULT_BOLD);
                ds.setColor(androidx.core.content.ContextCompat.getColor(AccountUpdateEmailConfirmationActivity.this, AppColors.linkColor));
            }
        };
        TextView updateEmailText = findViewById(ViewIds.updateEmailText);
        updateEmailText.setText(TextFormatter.setClickableSpan(getString(StringResources.updateEmailPrompt, email),getString(StringResources.updateEmailLink),updateEmailSpanListener));
        updateEmailText.setMovementMethod(LinkMovementMethod.getInstance());
        VisibilityUtils.setVisible(findViewById(ViewIds.updateEmailContainer),true);
    }
    /**
     * Replaces the prompt and its resend link with the confirmation message and a bold coloured
     * highlight, and announces the highlight for screen readers.
     */
    private void showConfirmationText() {
        SpannableStringBuilder text = new SpannableStringBuilder(getString(StringResources.resendConfirmationMessage));
        TextFormatter.appendNewline(text);
        text.append(TextFormatter.makeBold(TextFormatter.applyTextColor(getText(StringResources.resendConfirmationHighlight), androidx.core.content.ContextCompat.getColor(getApplicationContext(), AppColors.confirmationColor))));
        messageView.setText(text);
        messageView.announceForAccessibility(getString(StringResources.resendConfirmationHighlight));

    }


    /**
     * A loading state returns early. isSecondary is checked independently of isPrimary, so one
     * result can both reveal the update-email link and show the confirmation. When isPrimary is
     * false, an error dialog appears only for a non-null errors map that contains
     * "errorInformation".
     */
    private void handleState(FlagOptions flagOptions) {
        if (flagOptions.isLoading()) {
            showLoadingMessage(getString(StringResources.resendingEmail));
            return;
        }
        dismissLoading();
        if (flagOptions.isSecondary()){
            setUpLinkSpan();
        }
        if (flagOptions.isPrimary()) {
            showConfirmationText();
        } else {
            if (flagOptions.getErrors() != null && flagOptions.getErrors().containsKey("errorInformation")) {
                showErrorDialog(flagOptions.getErrorInfo("errorInformation").getTitle(getApplicationContext()), flagOptions.getErrorInfo("errorInformation").getMessage(getApplicationContext()));
            }
        }
    }
}
