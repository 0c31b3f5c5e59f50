/*
 * Shows a confirmation dialog whose title, message and up to three buttons come entirely from its
 * arguments Bundle, which the nested Builder fills and onCreateDialog reads back. A key left out
 * hides the matching view, so the Builder's null checks decide what appears. Each button click
 * passes through onClick, which forwards the button code to a listener found by getListener and
 * then dismisses the dialog. Only the arguments survive the fragment being recreated, so a
 * listener given through setListener is lost then, and the parent fragment or activity fallback
 * takes over.
 */
package app.account.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import app.hotelinfo.ui.BaseDialogFragment;

import com.drabenix.android.ui.util.FragmentUtils;

import app.resid.ViewIds;
import app.resid.LayoutIds;
import design.StyleIds;

public class ConfirmDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {
	/**
	 * Held only in memory, not in the arguments, and null unless setListener was called on this
	 * instance.
	 */
	private OnClickListener listener;

	// Falls back to the parent fragment, then the activity, when no listener was set.
	private OnClickListener getListener() {
		if (listener != null) return listener;
		if (getParentFragment() instanceof OnClickListener) return (OnClickListener) getParentFragment();
		if (getActivity() instanceof OnClickListener) return (OnClickListener) getActivity();
		return null;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), StyleIds.confirmDialog);
		dialog.setContentView(LayoutIds.confirmDialog);

		TextView title = (TextView) dialog.findViewById(ViewIds.title);
		TextView message = (TextView) dialog.findViewById(ViewIds.message);
		Button positiveButton = (Button) dialog.findViewById(android.R.id.button1);
		Button negativeButton = (Button) dialog.findViewById(android.R.id.button2);
		Button neutralButton = (Button) dialog.findViewById(android.R.id.button3);
		Space space = (Space) dialog.findViewById(ViewIds.buttonSpace);

		// Every button goes through onClick, so the listener is notified before dismiss() runs.
		positiveButton.setOnClickListener(any -> onClick(dialog, DialogInterface.BUTTON_POSITIVE));
		negativeButton.setOnClickListener(any -> onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
		neutralButton.setOnClickListener(any -> onClick(dialog, DialogInterface.BUTTON_NEUTRAL));

		// The keys read below are the ones Builder.build writes.
		Bundle args = FragmentUtils.getArgumentsOrEmpty(this);

		// Each text key is present only when the Builder got a non-null value; a Builder given
		// only a title and positive text leaves the message, negative and neutral views hidden.
		if (args.containsKey("A_T")) {
			title.setText(args.getCharSequence("A_T"));
		} else title.setVisibility(View.GONE);

		if (args.containsKey("A_M")) {
			message.setText(args.getCharSequence("A_M"));
		} else message.setVisibility(View.GONE);

		if (args.containsKey("A_B_POS")) {
			positiveButton.setText(args.getCharSequence("A_B_POS"));
		} else positiveButton.setVisibility(View.GONE);

		if (args.containsKey("A_B_NEG")) {
			negativeButton.setText(args.getCharSequence("A_B_NEG"));
		} else negativeButton.setVisibility(View.GONE);

		// The spacer belongs with the neutral button, so it is hidden along with it when no
		// neutral text was given.
		if (args.containsKey("A_B_NEU")) {
			neutralButton.setText(args.getCharSequence("A_B_NEU"));
		} else {
			neutralButton.setVisibility(View.GONE);
			space.setVisibility(View.GONE);
		}

		// Stacking lays the buttons out top to bottom in the button bar and hides the spacer, even
		// when a neutral button is shown.
		if (args.getBoolean("stacked", false)) {
			space.setVisibility(View.GONE);
			((LinearLayout) dialog.findViewById(ViewIds.buttonBar)).setOrientation(LinearLayout.VERTICAL);
		}

		// Defaults to true when the key is missing, which matches the Builder's default.
		dialog.setCanceledOnTouchOutside(args.getBoolean("cancelOnTouchOutside", true));
		return dialog;
	}

	public void setListener(OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		OnClickListener listener = getListener();
		if (listener != null) {
			listener.onClick(dialog, which);
		}
		dismiss();
	}


	public static class Builder {
		private Context context;
		private CharSequence title;
		private CharSequence message;
		private CharSequence positiveText;
		private CharSequence negativeText;
		private CharSequence neutralText;
		/**
		 * Both booleans are always written to the Bundle, unlike the texts, which are skipped when
		 * null.
		 */
		private boolean stacked = false;
		private boolean cancelOnTouchOutside = true;

		public Builder(Context context) {
			// Keeps the application context so the builder holds no activity reference; it is used
			// only to resolve string resources.
			this.context = context.getApplicationContext();
		}

		/**
		 * Skipping nulls is what makes onCreateDialog hide the view, since that method checks
		 * whether the key is present, not its value.
		 */
		private void putCharSequenceIfNotNull(Bundle b, String key, CharSequence value) {
			if (value != null) b.putCharSequence(key, value);
		}

		private void putBooleanArg(Bundle b, String key, boolean value) {
			b.putBoolean(key, value);
		}

		public ConfirmDialogFragment build() {
			Bundle args = new Bundle();
			putCharSequenceIfNotNull(args, "A_T", title);
			putCharSequenceIfNotNull(args, "A_M", message);
			putCharSequenceIfNotNull(args, "A_B_POS", positiveText);
			putCharSequenceIfNotNull(args, "A_B_NEG", negativeText);
			putCharSequenceIfNotNull(args, "A_B_NEU", neutralText);
			putBooleanArg(args, "stacked", stacked);
			putBooleanArg(args, "cancelOnTouchOutside", cancelOnTouchOutside);

			ConfirmDialogFragment f = new ConfirmDialogFragment();
			f.setArguments(args);
			return f;
		}

		public Builder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
			this.cancelOnTouchOutside = cancelOnTouchOutside;
			return this;
		}

		public Builder setMessageResId(int res) {
			// Resolved to text immediately, so the Bundle stores the string and not the resource
			// id.
			return setMessage(context.getString(res));
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setNegativeTextResId(int res) {
			return setNegativeText(context.getString(res));
		}

		public Builder setNegativeText(CharSequence text) {
			this.negativeText = text;
			return this;
		}

		public Builder setPositiveTextResId(int res) {
			return setPositiveText(context.getString(res));
		}

		public Builder setPositiveText(CharSequence text) {
			this.positiveText = text;
			return this;
		}

		public Builder setStacked(boolean stacked) {
			this.stacked = stacked;
			return this;
		}

		public Builder setTitleResId(int res) {
			return setTitle(context.getString(res));
		}

		/**
		 * Passing null clears an earlier title, so build() leaves the key out and the title view
		 * is hidden.
		 */
		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}
	}
}
