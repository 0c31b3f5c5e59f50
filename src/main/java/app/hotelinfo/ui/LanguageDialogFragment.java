/*
 * Non-cancellable dialog that shows a message, a language toggle and a continue label in English
 * or French. The language field holds the current choice: toggleLanguage flips it, updateTexts
 * applies the matching strings, and saved state keeps the choice across recreation. Tapping
 * continue records tracking consent as accepted and is the only way to close the dialog.
 */
package app.hotelinfo.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.checkout2.TrackingConsent;
import app.di19.KoinLocator;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.theme.AppStyles;

import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.ViewUtils;

public class LanguageDialogFragment extends DialogFragment {

	private FirebaseUtil firebase = KoinLocator.get(FirebaseUtil.class);
	private TrackingConsent consentManager = KoinLocator.get(TrackingConsent.class);

	/**
	 * Any value other than "en", ignoring case, shows the French texts.
	 */
	private String language = "en";
	private TextView messageView;
	private TextView toggleView;
	private TextView continueView;

	public static LanguageDialogFragment newInstance() {
		Bundle args = new Bundle();
		LanguageDialogFragment fragment = new LanguageDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Needs the views from onCreateView. The continue label is the same string in both languages.
	 */
	private void updateTexts() {
		if ("en".equalsIgnoreCase(language)) {
			messageView.setText(StringResources.messageEn);
			toggleView.setText(StringResources.toggleEn);
			continueView.setText(StringResources.continueLabel);
		} else {
			messageView.setText(StringResources.messageFr);
			toggleView.setText(StringResources.toggleFr);
			continueView.setText(StringResources.continueLabel);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), AppStyles.languageDialogTheme);
		// A window feature must be requested before content is added, so it is requested here as
		// the dialog is built.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// DialogFragment applies its own cancelable flag to the dialog when it is shown, so both
		// flags are set to false.
		setCancelable(false);
		return dialog;
	}

	/**
	 * Must be called only after onCreateView, since updateTexts writes to the views.
	 */
	public void toggleLanguage() {
		if ("en".equalsIgnoreCase(language)) {
			language = "fr";
		} else {
			language = "en";
		}
		updateTexts();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(LayoutIds.languageLayout, container, false);
		messageView = (TextView) ViewUtils.findView(root, ViewIds.language_message);
		toggleView = (TextView) ViewUtils.findView(root, ViewIds.toggle_text);
		continueView = (TextView) ViewUtils.findView(root, ViewIds.continue_text);

		// Lets links inside the message text respond to taps.
		messageView.setMovementMethod(LinkMovementMethod.getInstance());

		toggleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleLanguage();
			}
		});

		continueView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Consent is stored before dismiss() is called.
				consentManager.setAccepted(true);
				LanguageDialogFragment.this.dismiss();
			}
		});

		if (savedInstanceState != null) {
			// Restored before updateTexts below, so the texts shown match the saved language.
			language = savedInstanceState.getString("language");
		}

		updateTexts();
		return root;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Always written, so the restore in onCreateView finds the key.
		outState.putString("language", language);
		super.onSaveInstanceState(outState);
	}
}
