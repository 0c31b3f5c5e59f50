/*
 * Shows a dialog with a fixed title and a back-arrow toolbar whose navigation button dismisses it.
 * It uses the app's dialog theme and window animation style.
 */
package app.account.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import app.R;
import app.di19.KoinLocator;

import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.ViewUtils;

import theme.AppStyles;

public class ToolbarDialogFragment extends DialogFragment {

	private FirebaseUtil firebaseUtil;

	/**
	 * The locator lookup runs in the no-argument constructor, so instances the framework recreates
	 * get the helper too.
	 */
	public ToolbarDialogFragment() {
		firebaseUtil = KoinLocator.get(FirebaseUtil.class);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), AppStyles.dialogTheme);
		// Animations are applied to the dialog's window here, as the dialog is created.
		dialog.getWindow().setWindowAnimations(AppStyles.windowAnimations);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.toolbar_dialog, container, false);

		Toolbar toolbar = ViewUtils.findView(rootView, R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_keyboard_backspace);
		toolbar.setNavigationContentDescription(R.string.navigationDescription);
		toolbar.setLogo(null);
		// The back arrow only dismisses; no result reaches the host.
		toolbar.setNavigationOnClickListener(view -> dismiss());

		toolbar.setTitle(getResources().getString(R.string.toolbarTitle));
		return rootView;
	}

}
