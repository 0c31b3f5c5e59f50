/*
 * Shows a styled progress dialog with a spinner and a message from the arguments, which an outside
 * touch does not close. Callers can register cancel listeners; they are held weakly, and each
 * still-live one is called when the dialog is cancelled. The spinner is tinted with the theme's
 * progress colour each time the view is created.
 */
package app.account.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import app.attrs.ThemeAttributes;

import app.checkout2.ThemeResources;

import app.theme.AppStyles;

import com.drabenix.androidcommon.util.ViewUtils;

import app.resid.LayoutIds;
import app.resid.ViewIds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProgressDialogFragment extends DialogFragment {
    /**
     * The list is created lazily on the first registration and lives only on this instance, so a
     * recreated fragment starts with no listeners.
     */
    private List<WeakReference<DialogInterface.OnCancelListener>> cancelListeners;

    public static ProgressDialogFragment newInstance(CharSequence message) {
        Bundle args = new Bundle();
        args.putCharSequence("message", message);
        ProgressDialogFragment pdf = new ProgressDialogFragment();
        pdf.setArguments(args);
        return pdf;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new AppCompatDialog(getContext(), AppStyles.progressDialog);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * A weak reference means that registering a listener does not keep it alive. A collected
     * listener is skipped on cancel but stays in the list. Adding the same listener twice makes it
     * run twice.
     */
    public void addOnCancelListener(DialogInterface.OnCancelListener listener) {
        if (this.cancelListeners == null) {
            this.cancelListeners = new ArrayList<>();
        }
        this.cancelListeners.add(new WeakReference<>(listener));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (this.cancelListeners != null) {
            // Listeners run in the order they were registered, after the base class has handled
            // the cancel.
            for (WeakReference<DialogInterface.OnCancelListener> cancelListenerRef : this.cancelListeners) {
                DialogInterface.OnCancelListener onCancelListener = cancelListenerRef.get();
                if (onCancelListener != null) {
                    onCancelListener.onCancel(dialog);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.progressDialog, container, false);
        ProgressBar bar = (ProgressBar) ViewUtils.findView(root, ViewIds.progressBar);
        // Some progress bars have no indeterminate drawable, and the check skips tinting for them.
        // SRC_IN recolours the spinner with the theme colour and keeps its shape.
        if (bar.getIndeterminateDrawable() != null) {
            bar.getIndeterminateDrawable().setColorFilter(ThemeResources.resolveThemeColor(inflater.getContext(), ThemeAttributes.progressColor), PorterDuff.Mode.SRC_IN);
        }
        // newInstance always sets arguments, so the message is skipped only when the fragment was
        // created some other way.
        if (getArguments() != null) {
            ((TextView) ViewUtils.findView(root, ViewIds.message)).setText(getArguments().getCharSequence("message"));
        }
        return root;
    }
}
