/*
 * Shows a themed dialog with cancel, confirm and close buttons and reports cancel and confirm to
 * whichever host implements OptionsDialogListener. The host is looked up again on every click, so
 * the dialog holds no reference to it. The close button only dismisses and notifies no one.
 */
package app.account.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;

import app.R;
import app.hotelinfo.ui.BaseDialogFragment;

import com.drabenix.androidcommon.util.ViewUtils;

import theme.AppStyles;

public class OptionsDialogFragment extends BaseDialogFragment {

	/**
	 * The parent fragment wins over the activity when both implement the listener. Returns null
	 * when neither does, so every caller null-checks before calling back.
	 */
	private OptionsDialogListener getListener() {
		if (getParentFragment() instanceof OptionsDialogListener) {
			return (OptionsDialogListener) getParentFragment();
		} else if (getActivity() instanceof OptionsDialogListener) {
			return (OptionsDialogListener) getActivity();
		} else {
			return null;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AppCompatDialog(getActivity(), AppStyles.walkthroughDialogTheme);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.options_dialog, container, false);

		ViewUtils.findView(rootView, R.id.dialog_cancel_button).setOnClickListener(v -> {
			OptionsDialogListener listener = getListener();
			if (listener != null) listener.onCancel();
			// The dialog closes after the callback, whether or not any listener was found.
			dismiss();
		});

		ViewUtils.findView(rootView, R.id.dialog_confirm_button).setOnClickListener(v -> {
			OptionsDialogListener listener = getListener();
			if (listener != null) listener.onConfirm();
			dismiss();
		});

		ViewUtils.findView(rootView, R.id.close_button).setOnClickListener(v -> dismiss());

		return rootView;
	}

	/**
	 * Listener interface for communicating with parent fragment or activity.
	 */
	public interface OptionsDialogListener {
		void onCancel();
		void onConfirm();
	}
}
