/*
 * Shows a dialog that confirms either a password change or an account update, greeting the user by
 * first name. newInstance stores the first name, email and reset flag as arguments, and onCreate
 * reads them back. Saved state is preferred over arguments, and onSaveInstanceState writes the
 * same three keys, so the texts survive recreation. onCreateView binds the three text views and
 * then calls updateMessages, which picks the texts from the flag. onResume logs an analytics event
 * whose name also depends on the flag.
 */
package app.account.flow;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.analytics2.AnalyticsTracker;

import app.hotelinfo.ui.BaseDialogFragment;

import com.drabenix.android.ui.util.FragmentUtils;
import com.drabenix.androidcommon.util.ViewUtils;

import app.checkout2.TextFormatter;

import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import styles.AppStyles;

public class AccountUpdatedDialogFragment extends BaseDialogFragment {
    private String firstName;
    private String email;
    private TextView titleView;
    private TextView messageView;
    private TextView hintView;
    /**
     * Selects both the texts shown by updateMessages and the event name logged in onResume.
     */
    private boolean isResetPassword;

    /**
     * These argument keys are the same literal strings that onCreate and onSaveInstanceState use.
     * A mismatch would leave the fields null or false without any error.
     */
    public static AccountUpdatedDialogFragment newInstance(String firstName, String email, boolean isResetPword) {
        AccountUpdatedDialogFragment fragment = new AccountUpdatedDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("firstName", firstName);
        bundle.putString("email", email);
        bundle.putBoolean("isResetPword", isResetPword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int theme = AppStyles.dialogTheme;
        // The window is given a transparent background, so only the inflated layout's own drawing
        // shows. requestFeature must run before any content is added to the window, which is why
        // it runs here in onCreateDialog.
        Dialog dialog = new Dialog(this.getActivity(), theme);
        dialog.getWindow().setWindowAnimations(AppStyles.dialogAnimation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle args = FragmentUtils.getArgumentsOrEmpty(this);
        // Saved state wins because it holds whatever onSaveInstanceState last wrote. If neither
        // branch runs, firstName and email stay null and isResetPassword stays false.
        if (savedInstanceState != null) {
            this.firstName = savedInstanceState.getString("firstName");
            this.email = savedInstanceState.getString("email");
            this.isResetPassword = savedInstanceState.getBoolean("isResetPword");
        } else if (args != Bundle.EMPTY) {
            this.firstName = args.getString("firstName");
            this.email = args.getString("email");
            this.isResetPassword = args.getBoolean("isResetPword");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.layoutAccountUpdated, container, true);
        // Each lookup searches the view returned by inflate.
        this.titleView = (TextView)ViewUtils.findView(rootView, ViewIds.titleText);
        this.messageView = (TextView)ViewUtils.findView(rootView, ViewIds.messageText);
        this.hintView = (TextView)ViewUtils.findView(rootView, ViewIds.hintText);
        ViewUtils.findView(rootView, ViewIds.gotItButton).setOnClickListener((v) -> {
            AnalyticsTracker.setButtonLink("Got It BTN");
            this.dismiss();
        });
        // Needs the three views bound just above and the fields set in onCreate, which the
        // fragment lifecycle runs before onCreateView.
        this.updateMessages();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs every time the dialog returns to the foreground, so the event can be
        // logged more than once per dialog.
        this.trackEvent(this.isResetPassword ? "Password Update Success Pop" : "Account Updated");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("firstName", this.firstName);
        outState.putString("email", this.email);
        outState.putBoolean("isResetPword", this.isResetPassword);
    }

    /**
     * For a password reset, the title uses the first name, the message is fixed and the hint is
     * hidden. Otherwise the hint keeps its layout visibility, and the message is built as the
     * prefix string, one space, then the email in bold, so only the email is emphasised.
     */
    private void updateMessages() {
        if (this.isResetPassword) {
            this.titleView.setText(this.getString(StringResources.passwordUpdatedTitle, this.firstName));
            this.messageView.setText(this.getString(StringResources.passwordUpdatedMessage));
            this.hintView.setVisibility(View.GONE);
        } else {
            this.titleView.setText(this.getString(StringResources.accountUpdatedTitle, this.firstName));
            SpannableStringBuilder ssb = new SpannableStringBuilder(this.getString(StringResources.accountUpdatedPrefix));
            ssb.append(' ');
            ssb.append(TextFormatter.makeBold(this.email));
            this.messageView.setText(ssb);
        }

    }
}
