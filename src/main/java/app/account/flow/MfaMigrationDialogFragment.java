/*
 * Shows a prompt dialog with two choices. Get Started opens AccountUpdateActivity, and Not Right
 * Now dismisses the dialog. Both click handlers are wrapped with DebouncedClickListener and log a
 * button link first. Dismissal by the button, by back or by touching outside ends in onDismiss,
 * which posts ChallengeResult(false) on the default EventBus.
 */
package app.account.flow;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.analytics2.Analytics;
import app.analytics2.AnalyticsTracker;

import app.hotelinfo.ui.BaseDialogFragment;

import com.drabenix.android.feature.account.update.ui.AccountUpdateActivity;
import com.drabenix.android.ui.util.DebouncedClickListener;
import com.drabenix.androidcommon.util.ViewUtils;

import mfa2.ChallengeResult;

import app.resid.LayoutIds;
import app.resid.ViewIds;

import styles.AppStyles;

public class MfaMigrationDialogFragment extends BaseDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int theme = AppStyles.dialogTheme;
        Dialog dialog = new Dialog(this.getActivity(), theme);
        dialog.getWindow().setWindowAnimations(AppStyles.dialogAnimation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // An outside touch cancels the dialog, which also reaches onDismiss, so subscribers get
        // the same false result as Not Right Now.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.layoutMfaMigration, container, false);
        // Logged from onCreateView, so the page is tracked again each time the view is recreated.
        Analytics.trackPage("MFA Pre-Migration");
        ViewUtils.findView(rootView, ViewIds.getStartedButton).setOnClickListener(DebouncedClickListener.wrap((v) -> {
            AnalyticsTracker.setButtonLink("GetStartedBtn");
            // Starting the activity does not dismiss this dialog; the dialog stays until it is
            // dismissed separately.
            this.startActivity(new Intent(this.getContext(), AccountUpdateActivity.class));
        }));
        ViewUtils.findView(rootView, ViewIds.notRightNowButton).setOnClickListener(DebouncedClickListener.wrap((v) -> {
            AnalyticsTracker.setButtonLink("MFANotRightNowLnk");
            this.dismiss();
        }));
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ChallengeResult(false));
    }
}
