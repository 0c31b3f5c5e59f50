/*
 * Confirmation after a password reset request. Got It finishes back to the caller, and the
 * confirmation text gets clickable links whose phone numbers open the dialer through Navigator.
 * The screen name is logged on every resume.
 */
package com.drabenix.android.feature.account.recovery.ui;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import app.analytics2.AnalyticsTracker;
import app.base.ui.SignInActivity;
import app.checkout2.Navigator;
import app.checkout2.TextFormatter;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import theme.AppColors;

import com.drabenix.androidcommon.util.ViewUtils;

public class ForgotPasswordConfirmationActivity extends SignInActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityForgotPasswordConfirmation);

        final Button submitButton = findViewById(ViewIds.gotItButton);
        submitButton.setOnClickListener(view -> {
            AnalyticsTracker.setButtonLink("Got It");
            finish();
        });

        final TextView messageView = (TextView) ViewUtils.findView(this, ViewIds.confirmationMessage);
        // applyClickableLinks calls back with the tapped phone number, which Navigator.dialPhone
        // receives with this activity.
        messageView.setText(TextFormatter.applyClickableLinks(this, getText(
                StringResources.forgotPasswordConfirmation), ((view, phoneNumber) -> Navigator.dialPhone(ForgotPasswordConfirmationActivity.this, phoneNumber)), AppColors.linkText));

        messageView.setLinksClickable(true);
        // Without LinkMovementMethod the text would show links that ignore taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on each resume, so returning from the dialer logs the screen again.
        logMessage("Forgot Password Okta Confirmation");
    }
}
