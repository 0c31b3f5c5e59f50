/*
 * Shows an AlertDialog with an optional title, a message and an OK button that only closes it.
 * newInstanceWithOptions also stores two flags: one that finishes the host activity once the
 * dialog is dismissed, and one for cancelability. onCreate copies those flags into fields before
 * onCreateDialog reads the cancelable field. With the plain factory, neither flag is present and
 * both fields keep their default of false.
 */
package app.account.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.drabenix.android.ui.util.FragmentUtils;

import app.resid.StringResources;

public class MessageDialogFragment extends DialogFragment {

    /**
     * ARG_SHORTCUT holds the finish-on-dismiss flag, not a shortcut.
     */
    private static final String ARG_CANCELABLE = "ARG_CANCELABLE";
    private static final String ARG_MSG = "ARG_MSG";
    private static final String ARG_SHORTCUT = "ARG_SHORTCUT";
    private static final String ARG_TITLE = "ARG_TITLE";
    private boolean cancelable;
    private boolean finishOnDismiss;

    public static MessageDialogFragment newInstance(CharSequence title, CharSequence text) {
        Bundle args = new Bundle();
        if (title != null) {
            args.putCharSequence(ARG_TITLE, title);
        }
        // The message is stored even when null. The title is left out when it is null, so the
        // dialog then shows no title.
        args.putCharSequence(ARG_MSG, text);
        MessageDialogFragment newSingleButtonDialog = new MessageDialogFragment();
        newSingleButtonDialog.setArguments(args);
        return newSingleButtonDialog;
    }

    public static MessageDialogFragment newInstanceWithOptions(CharSequence title, CharSequence text, boolean finishOnDismiss, boolean cancelable) {
        Bundle args = new Bundle();
        if (title != null) {
            args.putCharSequence(ARG_TITLE, title);
        }
        args.putCharSequence(ARG_MSG, text);
        args.putBoolean(ARG_SHORTCUT, finishOnDismiss);
        args.putBoolean(ARG_CANCELABLE, cancelable);
        MessageDialogFragment newSingleButtonDialog = new MessageDialogFragment();
        newSingleButtonDialog.setArguments(args);
        return newSingleButtonDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = FragmentUtils.getArgumentsOrEmpty(this);
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getCharSequence(ARG_TITLE))
                .setMessage(args.getCharSequence(ARG_MSG))
                .setCancelable(cancelable)
                .setPositiveButton(StringResources.ok, null)
                .create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = FragmentUtils.getArgumentsOrEmpty(this);
        if (args.containsKey(ARG_SHORTCUT)) {
            this.finishOnDismiss = args.getBoolean(ARG_SHORTCUT);
        }
        // The fragment's own setCancelable is called only when the flag was passed; otherwise only
        // the builder receives the default false.
        if (args.containsKey(ARG_CANCELABLE)) {
            this.cancelable = args.getBoolean(ARG_CANCELABLE);
            setCancelable(this.cancelable);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal, including the OK button, finishes the activity when the flag is set. The
        // null check covers a dismiss after the fragment has been detached.
        if (this.finishOnDismiss && getActivity() != null) {
            getActivity().finish();
        }
    }
}
