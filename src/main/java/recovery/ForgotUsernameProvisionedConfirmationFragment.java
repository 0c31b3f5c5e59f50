package recovery;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.R;
import app.analytics2.AnalyticsTracker;
import app.checkout2.TextFormatter;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.theme.AppColors;

import account.recovery.AccountRecoveryBaseFragment;
import account.state.RecoveryState;

import com.drabenix.android.ui.util.FragmentUtils;
import com.drabenix.androidcommon.util.ViewUtils;

/**
 * Confirmation shown when the username lookup finds a provisioned account, one that still needs a
 * password (status PASSWORD_RESET). The email was sent to the address given; the resend link asks
 * for it again through the base class's view model, with the same email and loyalty-or-postal value.
 */
public class ForgotUsernameProvisionedConfirmationFragment extends AccountRecoveryBaseFragment {
    private static final String ARG_EMAIL = "arg_email";
    private static final String ARG_LOYAL_OR_POSTAL = "arg_loyal_or_postal";

    private TextView messageView;

    public static ForgotUsernameProvisionedConfirmationFragment newInstance(String email, String loyalOrPostal) {
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        args.putString(ARG_LOYAL_OR_POSTAL, loyalOrPostal);

        ForgotUsernameProvisionedConfirmationFragment fragment = new ForgotUsernameProvisionedConfirmationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class creates viewModel in onCreate.
        super.onCreate(savedInstanceState);
        Bundle args = FragmentUtils.getArgumentsOrEmpty(this);
        viewModel.setContactInfo(args.getString(ARG_LOYAL_OR_POSTAL));
        viewModel.setAccountId(args.getString(ARG_EMAIL));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.forgot_username_provisioned_confirmation, container, false);
        ViewUtils.findView(rootView, ViewIds.primaryButton).setOnClickListener(v -> trackClick("Got It"));

        TextView emailView = ViewUtils.findView(rootView, ViewIds.emailSentText);
        emailView.setText(getString(StringResources.emailSentMessage,
                FragmentUtils.getArgumentsOrEmpty(this).getString(ARG_EMAIL)));

        messageView = ViewUtils.findView(rootView, ViewIds.messageText);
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
        ViewCompat.enableAccessibleClickableSpanSupport(messageView);

        bindLinkText(rootView);

        viewModel.getResult().observe(getViewLifecycleOwner(), this::handleResult);
        return rootView;
    }

    /**
     * After a successful resend the confirmation text replaces the resend link; a failure with
     * an "errorInformation" entry shows an alert.
     */
    private void handleResult(RecoveryState result) {
        if (result.isLoading()) {
            showAlertMessage(getString(StringResources.loadingMessage));
        } else {
            dismissLoading();
            if (result.isSuccess()) {
                messageView.setText(getString(StringResources.confirmationText));
                messageView.announceForAccessibility(getString(StringResources.confirmationText));
            } else if (result.getErrors() != null && result.getErrors().containsKey("errorInformation")) {
                showAlert(result.getErrorInfo("errorInformation").getTitle(getContext()),
                        result.getErrorInfo("errorInformation").getMessage(getContext()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Forgot Username Provisioned Confirmation");
    }
}
