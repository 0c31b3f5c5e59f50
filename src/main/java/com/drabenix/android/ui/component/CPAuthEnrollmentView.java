/*
 * Shows an account-enrollment card whose content is picked from an online account status and two
 * flags: whether the user is signed in and whether an account exists. Callers pass all of this
 * through setAccountState, which stores it and calls refreshState. refreshState calls one show
 * method, which either fills the shared AlertView or inflates a ViewStub using the stored
 * greeting, login id and email. Taps on links and buttons go to the optional EnrollmentListener,
 * and some states also tell it which message they showed.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.analytics2.AnalyticsTracker;

import chi.common.utility.ObjectUtils;

import com.drabenix.android.feature.common.ui.view.AlertView;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus;

import app.checkout2.Navigator;
import app.checkout2.TextFormatter;

import java.util.Locale;

import res.R;

import theme.AppColors;

public class CPAuthEnrollmentView extends FrameLayout {

    /**
     * A null status skips the switch in refreshState and picks between the pending state and the
     * default state.
     */
    private OnlineAccountStatus status;
    private String greeting;
    private String loginId;
    private String email;
    private boolean hasAccount;
    private boolean isSignedIn;
    /**
     * Every callback checks this for null. onStateShown fires while setAccountState runs, so the
     * listener must be set first to receive it; click callbacks read the field at tap time.
     */
    private EnrollmentListener listener;

    public CPAuthEnrollmentView(final Context context) {
        super(context);
        inflateLayout();
    }

    public CPAuthEnrollmentView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    private void showLockedOut() {
        // The link callback fires onEmailEntered only when the clicked text is non-empty, and the
        // text itself is not passed on.
        CharSequence txt = TextFormatter.applyClickableLinks(getContext(), getContext().getText(R.string.account_nudge_not_found_link_title),
            (view, text) -> {
                if (!StringUtils.isEmpty2(text)) {
                    if (listener != null) {
                        listener.onEmailEntered();
                    }
                }
            },
            AppColors.link_text);
        AlertView alertView = (AlertView) ViewUtils.findView(this, R.id.message_alert_view);
        alertView.setTitle(getContext().getString(R.string.email_registered_to_state_message, email));
        // Message1 and the recovery click listener are both passed null here, so the link span in
        // txt carries the tap handling.
        alertView.setMessage1(null);
        alertView.setRecoveryMessage(txt);
        alertView.setOnRecoveryMessageClickListener(null);
    }

    private void showRecovery() {
        AlertView alertView = (AlertView) ViewUtils.findView(this, R.id.message_alert_view);
        alertView.setTitle(getContext().getString(R.string.email_registered_to_state_message, email));
        alertView.setMessage1(getContext().getString(R.string.we_apologize_for_the_inconvenience_message));
        alertView.setMessage2(getContext().getString(R.string.account_recovery_message));
        alertView.setRecoveryMessage(getContext().getString(R.string.account_nudge_recover_account_title));
        // Unlike the locked-out state, the recovery text here is plain, and a click on the message
        // reports onRecoveryClicked.
        alertView.setOnRecoveryMessageClickListener(view -> {
            if (listener != null) {
                listener.onRecoveryClicked();
            }
        });
    }

    // Picks the view state from the account status and the signed-in / existing-account flags
    private void refreshState() {
        // Example: status null with hasAccount true goes to showPendingState; status null with
        // hasAccount false shows the support card.
        if (status == null) {
            if (hasAccount) {
                showPendingState();
            } else {
                showDefaultState();
            }
        } else {
            switch (status) {
                case ACTIVE:
                    showActiveAccount();
                    break;
                case NOT_FOUND:
                    // Example: NOT_FOUND with isSignedIn false and hasAccount true goes to
                    // showNotFound, whose own isSignedIn check then takes the alert branch. With
                    // both flags false, the enroll stub is shown instead.
                    if (isSignedIn || hasAccount) {
                        showNotFound();
                    } else {
                        showNotFoundEnroll();
                    }
                    break;
                case PASSWORD_RESET:
                    if (isSignedIn || hasAccount) {
                        showPasswordReset();
                    } else {
                        showPasswordResetEnroll();
                    }
                    break;
                case RECOVERY:
                    showRecovery();
                    break;
                case LOCKED_OUT:
                    showLockedOut();
                    // A status value that matches no case leaves the view unchanged.
                    break;
            }
        }
    }

    private void inflateLayout() {
        // Inflating with attachToRoot true makes this view the parent, so the findView and
        // findViewById lookups in the show methods search inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_comp_auth_enrollment, this, true);
    }

    private void showDefaultState() {
        AlertView alertView = (AlertView) ViewUtils.findView(this, R.id.message_alert_view);
        String assistance = getContext().getString(R.string.warning_card_title);
        alertView.setTitle(assistance);
        // Each link passes the clicked link text both to the analytics event and to
        // Navigator.dialPhone.
        alertView.setMessage1(TextFormatter.applyClickableLinks(getContext(), getContext().getText(R.string.warning_card_message), (view, text) -> {
            AnalyticsTracker.trackButtonClick(text, "CallSupport", "Confirm");
            Navigator.dialPhone(getContext(), text);
        }, AppColors.link_text));
        // Set visible here because the enroll states hide this alert. The title is reported with
        // isRecovery false.
        alertView.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onStateShown(assistance, false);
        }
    }

    private void showNotFoundEnroll() {
        AlertView alertView = (AlertView) ViewUtils.findView(this, R.id.message_alert_view);
        // Hides the shared alert so only the inflated enroll content is visible.
        alertView.setVisibility(GONE);
        // A ViewStub removes itself from its parent when inflated, so this block does not inflate
        // the same stub twice. showPasswordResetEnroll and the signed-in branch of showNotFound
        // use the same stub id, so whichever runs first inflates it.
        ObjectUtils.ifInstanceOf(findViewById(R.id.stub_auth_enrollment_not_found_enroll),
            ViewStub.class,
            stub -> {
                View contentView = stub.inflate();
                TextView greetingView = (TextView) contentView.findViewById(R.id.greeting_text_view);
                TextView loginIdView = (TextView) contentView.findViewById(R.id.login_id_text_view);
                TextView recoverPasswordTextView = (TextView) contentView.findViewById(R.id.recovery_link_text_view);
                ViewGroup recoveryButton = (ViewGroup) contentView.findViewById(R.id.button);

                greetingView.setText(greeting);
                // The login-id row is filled from email through prependLabel, not from loginId.
                loginIdView.setText(TextFormatter.prependLabel(getContext(), email));
                // toString drops any styling from the resource text. The same plain text is later
                // reported to onStateShown.
                String accountNudgeEnrollMessage = getContext().getText(R.string.account_nudge_not_found_message).toString();

                recoverPasswordTextView
                    .setText(TextFormatter.applyClickableLinks(getContext(), accountNudgeEnrollMessage, (view, text) -> {
                        if (!StringUtils.isEmpty2(text)) {
                            if (listener != null) {
                                listener.onResendRequested(loginId, email);
                            }
                        }
                    }, AppColors.link_text));
                recoverPasswordTextView.setLinksClickable(true);
                // LinkMovementMethod is what lets the clickable spans in a TextView receive taps.
                recoverPasswordTextView.setMovementMethod(LinkMovementMethod.getInstance());
                recoverPasswordTextView.setVisibility(VISIBLE);
                // The button container stays hidden in this state; the password-reset enroll state
                // shows it.
                recoveryButton.setVisibility(GONE);
                if (listener != null) {
                    listener.onStateShown(accountNudgeEnrollMessage, true);
                }
            });
    }

    private void showPasswordResetEnroll() {
        AlertView alertView = (AlertView) ViewUtils.findView(this, R.id.message_alert_view);
        alertView.setVisibility(GONE);
        // Uses the same not-found stub, but shows the recovery button and instructions instead of
        // the resend link, and sends no onStateShown.
        ObjectUtils.ifInstanceOf(findViewById(R.id.stub_auth_enrollment_not_found_enroll),
            ViewStub.class,
            stub -> {
                View contentView = stub.inflate();
                TextView greetingView = (TextView) contentView.findViewById(R.id.greeting_text_view);
                TextView loginIdView = (TextView) contentView.findViewById(R.id.login_id_text_view);
                ViewGroup recoveryButton = (ViewGroup) contentView.findViewById(R.id.button);
                TextView instructions = (TextView) contentView.findViewById(R.id.info_instructions_text_view);
                Button button = (Button) contentView.findViewById(R.id.next_button);

                greetingView.setText(greeting);
                loginIdView.setText(TextFormatter.prependLabel(getContext(), email));
                recoveryButton.setVisibility(VISIBLE);
                instructions.setText(
                    getContext().getString(R.string.child_account_password_recovery_info, loginId.toLowerCase(Locale.US))
                );

                // next_button is also the view that disableActions later relabels and disables.
                button.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onRecoveryClicked();
                    }
                });
            });
    }

    private void showActiveAccount() {
        AlertView alertView = (AlertView) ViewUtils.findView(this, R.id.message_alert_view);
        alertView.setTitle(getContext().getString(R.string.email_registered_to_state_message, email));
        alertView.setMessage1(getContext().getString(R.string.we_apologize_for_the_inconvenience_message));
        // In the active state, the recovery link reports onEmailEntered rather than
        // onRecoveryClicked, and no onStateShown is sent.
        alertView.setRecoveryMessage(TextFormatter.applyClickableLinks(getContext(), getContext().getText(R.string.account_nudge_recover_account_title), (view, text) -> {
            if (!StringUtils.isEmpty2(text)) {
                if (listener != null) {
                    listener.onEmailEntered();
                }
            }
        }, AppColors.link_text));
    }

    private void showNotFound() {
        // A signed-in user gets two stubs inflated: a subject alert with the email, and the enroll
        // content with recovery navigation hidden. Otherwise the shared alert card is filled and
        // shown.
        if (isSignedIn) {
            AlertView alertView = (AlertView) ViewUtils.findView(this, R.id.message_alert_view);
            alertView.setVisibility(GONE);
            ObjectUtils.ifPresent(
                (ViewStub) findViewById(R.id.stub_auth_alert_not_found),
                stub -> {
                    View inflated = stub.inflate();
                    TextView messageTextView = (TextView) ViewUtils.findView(inflated, R.id.subject_email_text_view);
                    messageTextView.setText(getContext().getString(R.string.email_not_found_auth_card_child_subject, email));
                });

            ObjectUtils.ifInstanceOf(findViewById(R.id.stub_auth_enrollment_not_found_enroll),
                ViewStub.class,
                stub -> {
                    View contentView = stub.inflate();
                    ViewGroup recoveryLayout = (ViewGroup) contentView.findViewById(R.id.recovery_nav_control);
                    TextView recoverPasswordTextView = (TextView) contentView.findViewById(R.id.recovery_link_text_view);
                    ViewGroup newSearchButton = (ViewGroup) contentView.findViewById(R.id.button);

                    // Hiding the recovery navigation leaves the resend link as the only action.
                    recoveryLayout.setVisibility(GONE);
                    String accountNudgeEnrollMessage = getContext().getText(R.string.account_nudge_not_found_message).toString();
                    recoverPasswordTextView
                        .setText(TextFormatter.applyClickableLinks(getContext(), accountNudgeEnrollMessage, (view, text) -> {
                            if (!StringUtils.isEmpty2(text)) {
                                if (listener != null) {
                                    listener.onResendRequested(loginId, email);
                                }
                            }
                        }, AppColors.link_text));
                    recoverPasswordTextView.setLinksClickable(true);
                    recoverPasswordTextView.setMovementMethod(LinkMovementMethod.getInstance());
                    recoverPasswordTextView.setVisibility(VISIBLE);
                    newSearchButton.setVisibility(GONE);
                    if (listener != null) {
                        listener.onStateShown(accountNudgeEnrollMessage, true);
                    }
                });
        } else {
            String title = getContext().getString(R.string.email_registered_to_state_message, email);
            String message = getContext().getString(R.string.we_apologize_for_the_inconvenience_message);
            CharSequence nudgeMessage = TextFormatter
                .applyClickableLinks(getContext(), getContext().getText(R.string.account_nudge_not_found_link_title),
                    (view, text) -> {
                        if (!StringUtils.isEmpty2(text)) {
                            if (listener != null) {
                                listener.onEmailEntered();
                            }
                        }
                    }, AppColors.link_text);
            AlertView alertView = (AlertView) ViewUtils.findView(this, R.id.message_alert_view);
            alertView.setTitle(title);
            alertView.setMessage1(message);
            // This branch passes an explicit recovery colour. It reports message1, not the title,
            // to onStateShown.
            alertView.setRecoveryMessage(nudgeMessage, AppColors.recovery_text);
            alertView.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onStateShown(message, false);
            }
        }
    }

    private void showPasswordReset() {
        // When signed in, the subject stub is inflated, and the shared alert is not hidden here as
        // it is in showNotFound. Instead it is refilled with a placeholder icon, title and action.
        if (isSignedIn) {
            ObjectUtils.ifPresent(
                (ViewStub) findViewById(R.id.stub_auth_alert_not_found),
                stub -> {
                    View inflated = stub.inflate();
                    TextView messageTextView = (TextView) ViewUtils.findView(inflated, R.id.subject_email_text_view);
                    messageTextView.setText(getContext().getString(R.string.email_not_found_auth_card_child_subject, email));
                });

            AlertView alertView = (AlertView) ViewUtils.findView(this, R.id.message_alert_view);
            alertView.clearIconTint();
            alertView.setIconResource(R.drawable.ic_launcher_notification);
            alertView.setTitle(getContext().getString(R.string.rassc_existing_child_placeholder_title));
            alertView.setMessage1(getContext().getString(R.string.rassc_existing_child_placeholder_message));
            alertView.setRecoveryMessage(getContext().getString(R.string.rassc_existing_child_placeholder_action));
            alertView.setOnRecoveryMessageClickListener(view -> {
                if (listener != null) {
                    listener.onRecoveryClicked();
                }
            });
        } else {
            AlertView alertView = (AlertView) ViewUtils.findView(this, R.id.message_alert_view);
            alertView.setTitle(getContext().getString(R.string.email_registered_to_state_message, email));
            alertView.setMessage1(getContext().getString(R.string.we_apologize_for_the_inconvenience_message));
            // loginId must be non-null; it is lowercased with Locale.US and inserted into the
            // recovery instructions.
            alertView.setMessage2(getContext().getString(R.string.child_account_password_recovery_info,
                loginId.toLowerCase(Locale.US)));
            alertView.setRecoveryMessage(getContext().getString(R.string.child_account_password_recovery_message_link));
            alertView.setOnRecoveryMessageClickListener(view -> {
                if (listener != null) {
                    listener.onRecoveryClicked();
                }
            });
        }
    }

    private void showPendingState() {
        // Only the title and message1 are set. Visibility, message2 and the recovery message are
        // not touched.
        AlertView alertView = (AlertView) ViewUtils.findView(this, R.id.message_alert_view);
        alertView.setTitle(getContext().getString(R.string.email_registered_to_state_message, email));
        alertView.setMessage1(getContext().getString(R.string.we_apologize_for_the_inconvenience_message));
    }

    /**
     * All six fields are stored before refreshState runs, because the show methods read the fields
     * rather than taking parameters.
     */
    public void setAccountState(OnlineAccountStatus status, String greeting, String loginId, String email, boolean hasAccount, boolean isSignedIn) {
        this.status = status;
        this.greeting = greeting;
        this.loginId = loginId;
        this.email = email;
        this.hasAccount = hasAccount;
        this.isSignedIn = isSignedIn;
        refreshState();
    }

    /**
     * Relabels the alert's recovery message and next_button with the disabled text and disables
     * them. Each block runs only when its view is a TextView, and next_button exists only after
     * the enroll stub has been inflated.
     */
    public void disableActions() {
        ObjectUtils.ifInstanceOf(
            ((AlertView) findViewById(R.id.message_alert_view)).getRecoveryMessageView(),
            TextView.class,
            textView -> {
                textView.setText(R.string.accounts_button_disabled);
                textView.setEnabled(false);
            });

        ObjectUtils.ifInstanceOf(
            findViewById(R.id.next_button),
            TextView.class,
            btnText -> {
                btnText.setText(R.string.accounts_button_disabled);
                btnText.setEnabled(false);
            });
    }

    public void setListener(EnrollmentListener listener) {
        this.listener = listener;
    }

    public interface EnrollmentListener {
        /**
         * isRecovery is true for the enroll-stub states that show the resend link, and false for
         * the alert-card states.
         */
        void onStateShown(String message, boolean isRecovery);
        void onEmailEntered();
        void onRecoveryClicked();
        /**
         * Receives the stored loginId and email when a resend link is tapped.
         */
        void onResendRequested(String loginId, String email);
    }
}
