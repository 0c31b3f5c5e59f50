/*
 * Shows the username-recovery confirmation with a link to resend the email. newInstance packs the
 * email and the loyalty-or-postal value into arguments, and onCreate passes them to the
 * ForgotUsernameViewModel from the base class. Tapping the resend span calls submit. The observed
 * result shows a loading alert while busy, swaps in a highlighted confirmation message on success,
 * or shows an alert for errorInformation. The primary button records "Got It" and navigates
 * through Navigator.
 */
package account.recovery;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.analytics2.AnalyticsTracker;
import app.checkout2.Navigator;
import app.checkout2.TextFormatter;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.theme.AppColors;

import com.drabenix.android.ui.util.FragmentUtils;
import com.drabenix.androidcommon.util.ViewUtils;

import account.state.RecoveryState;

import androidx.core.content.ContextCompat;

public class ForgotUsernameRecoveryConfirmationFragment extends AccountRecoveryBaseFragment {
    /**
     * Private keys, so newInstance is the only place these arguments are written.
     */
    private static final String ARG_EMAIL = "arg_email";
    private static final String ARG_LOYAL_OR_POSTAL = "arg_loyal_or_postal";

    /**
     * Read in onCreate and read again in onCreateView when arguments exist.
     */
    private String email;

    private TextView messageView;

    public static ForgotUsernameRecoveryConfirmationFragment newInstance(String email, String loyalOrPostal) {
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        args.putString(ARG_LOYAL_OR_POSTAL, loyalOrPostal);

        ForgotUsernameRecoveryConfirmationFragment fragment = new ForgotUsernameRecoveryConfirmationFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Replaces the whole message text, including the resend span, so the link cannot be tapped
     * again until the view is recreated.
     */
    private void showConfirmationMessage() {
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(StringResources.confirmationText));
        TextFormatter.appendNewline(builder);
        builder.append(TextFormatter.makeBold(TextFormatter.applyTextColor(getText(StringResources.highlightText), ContextCompat.getColor(getContext(), AppColors.mutableFooter))));

        messageView.setText(builder);
        messageView.announceForAccessibility(getString(StringResources.highlightText));

    }


    private void handleResult(RecoveryState result) {
        if (result.isLoading()) {
            // While loading, this shows an alert with the loading message instead of dismissing
            // one.
            showAlertMessage(getString(StringResources.loadingMessage));
        } else {
            dismissLoading();
            if (result.isSuccess()) {
                showConfirmationMessage();
            } else {
                // A failure with no error map, or without an errorInformation key, shows nothing.
                if (result.getErrors() != null) {
                    if (result.getErrors().containsKey("errorInformation")) {
                        showAlert(result.getErrorInfo("errorInformation").getTitle(getContext()), result.getErrorInfo("errorInformation").getMessage(getContext()));
                    }
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        email = FragmentUtils.getArgumentsOrEmpty(this).getString(ARG_EMAIL);
        String loyalOrPostal = FragmentUtils.getArgumentsOrEmpty(this).getString(ARG_LOYAL_OR_POSTAL);

        // The email is passed as the account id and the loyalty-or-postal value as contact info;
        // viewModel exists only because super.onCreate ran first.
        viewModel.setContactInfo(loyalOrPostal);
        viewModel.setAccountId(email);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.forgot_username_recovery_confirmation, container, false);
        ViewUtils.findView(rootView, ViewIds.primaryButton).setOnClickListener(v -> {
            trackClick("Got It");
            Navigator.navigateWithFlags(getActivity(), 26, false, false);
        });

        // Re-read the email only when real arguments were supplied
        Bundle args = FragmentUtils.getArgumentsOrEmpty(this);
        if (args != Bundle.EMPTY) {
            email = args.getString(ARG_EMAIL);
        }

        messageView = ViewUtils.findView(rootView, ViewIds.messageText);

        TextView emailView = ViewUtils.findView(rootView, ViewIds.emailSentText);
        // A null email is formatted as the text "null", because getString with arguments goes
        // through String.format.
        emailView.setText(getString(StringResources.emailSentMessage, email));

        // Each tap calls submit again before recording the link; the span draws bold in the link
        // colour with no underline.
        ClickableSpan resendLinkText = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                viewModel.submit();
                AnalyticsTracker.setButtonLink("Resend Okta Verify Email Lnk");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.DEFAULT_BOLD);
                ds.setColor(ContextCompat.getColor(getContext(), AppColors.linkColor));
            }
        };

        messageView.setText(TextFormatter.setClickableSpan(getString(StringResources.resendLinkPrefix),
                getString(StringResources.resendLinkText),
                resendLinkText));
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        // Lets accessibility services activate the clickable span, which touch-based link handling
        // alone does not expose.
        ViewCompat.enableAccessibleClickableSpanSupport(messageView);

        // Registered on each view creation with the view lifecycle, so an old view's observer is
        // removed before a new one is added.
        viewModel.getResult().observe(getViewLifecycleOwner(), this::handleResult);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Forgot Username Recovery Confirmation");
    }
}
