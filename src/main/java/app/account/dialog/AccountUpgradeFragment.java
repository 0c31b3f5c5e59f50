/*
 * Shows the account upgrade screen as a styled dialog and reports a screen view to analytics each
 * time its view is built. Leaving it, whether by cancelling or by the toolbar's navigation button,
 * posts a NavigateBackEvent on the default EventBus so that a subscriber elsewhere can react. Two
 * buttons hand off outward: one starts the choice privileges bridge activity, and the other dials
 * the phone number held in a string resource.
 */
package app.account.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import app.checkout2.Navigator;

import chi.mobile.app.bridge.feature.about.AboutChoicePrivilegesBridgeActivity;

import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.ViewUtils;

import app.analytics2.Analytics;
import app.analytics2.ScreenEvent;

import org.greenrobot.eventbus.EventBus;

import app.di19.KoinLocator;

import app.resid.StringResources;
import app.resid.LayoutIds;
import app.resid.ViewIds;
import design.DrawableIds;
import design.StyleIds;

import events.NavigateBackEvent;

public class AccountUpgradeFragment extends DialogFragment {

	private FirebaseUtil firebaseUtil = (FirebaseUtil) KoinLocator.get(FirebaseUtil.class);

	/**
	 * Attaches an empty Bundle so that getArguments() is non-null for fragments made here.
	 */
	public static AccountUpgradeFragment newInstance() {
		AccountUpgradeFragment fragment = new AccountUpgradeFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The dialog carries only the style; DialogFragment places the view from onCreateView into
		// it as its content.
		return new Dialog(getActivity(), StyleIds.accountUpgradeDialog);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Runs on back press or an outside touch, but not on dismiss(), so the toolbar path posts
		// its own event and each exit posts once.
		super.onCancel(dialog);
		EventBus.getDefault().post(new NavigateBackEvent());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(LayoutIds.accountUpgrade, container, false);

		// Runs on each view creation, so a fragment whose view is rebuilt reports the screen
		// again.
		ScreenEvent screenEvent = new ScreenEvent();
		screenEvent.setScreenName("Account Upgrade");
		Analytics.trackScreen(screenEvent);

		Toolbar toolbar = (Toolbar) ViewUtils.findView(view, ViewIds.toolbar);

		// Toolbar setup is skipped when the inflated layout has no toolbar view.
		if(toolbar != null) {
			toolbar.setNavigationIcon(DrawableIds.navigationIcon);
			toolbar.setNavigationContentDescription(StringResources.navigateBackDescription);
			toolbar.setLogo(null);
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Posted here because the dismiss() that follows does not go through onCancel.
					EventBus.getDefault().post(new NavigateBackEvent());
					dismiss();
				}
			});

			toolbar.setTitle(getResources().getString(StringResources.accountUpgradeTitle));
		}

		ViewUtils.findView(view, ViewIds.aboutPrivileges).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Started from the hosting activity, and the dialog is not dismissed, so it stays
				// beneath the new screen.
				startActivity(new Intent(getActivity(), AboutChoicePrivilegesBridgeActivity.class));
			}
		});

		ViewUtils.findView(view, ViewIds.callButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number is read from resources at click time and passed to
				// Navigator.dialPhone as text.
				Navigator.dialPhone(getContext(), getString(StringResources.phoneNumber));
			}
		});

		return view;
	}
}
