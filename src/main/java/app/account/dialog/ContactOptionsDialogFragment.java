/*
 * Shows a contact-options dialog whose layout has four tappable views, each with its own click
 * handler. Two of them hand the host activity to Navigator.navigateWithFlags with different
 * numeric arguments and leave the dialog open. A third notifies a ContactOptionsListener, found on
 * the parent fragment or else the activity, and then closes the dialog. The fourth only closes it.
 */
package app.account.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import app.checkout2.Navigator;

import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.ViewUtils;

import app.di19.KoinLocator;

import app.resid.LayoutIds;
import app.resid.ViewIds;

import app.theme.AppStyles;

public class ContactOptionsDialogFragment extends DialogFragment {
    private FirebaseUtil firebaseUtil = ((FirebaseUtil) KoinLocator.get(FirebaseUtil.class));

    /**
     * Callback for the action view; the fragment finds an implementer on its own rather than
     * having one passed in.
     */
    public interface ContactOptionsListener {
        void onActionSelected();
    }

    /**
     * The parent fragment is checked before the activity, so a nested host takes priority over the
     * activity; null means neither implements the callback.
     */
    private ContactOptionsListener findListener() {
        if (getParentFragment() instanceof ContactOptionsListener) {
            return (ContactOptionsListener) getParentFragment();
        }
        if (getActivity() instanceof ContactOptionsListener) {
            return (ContactOptionsListener) getActivity();
        }
        return null;
    }

    public static ContactOptionsDialogFragment newInstance() {
        return new ContactOptionsDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a styled AppCompatDialog with no content, so the visible content comes entirely
        // from the view returned by onCreateView.
        return new AppCompatDialog(getActivity(), AppStyles.contactOptionsDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.contactOptionsDialog, container, false);
        // Both option handlers navigate without dismissing, so the dialog stays in the back stack
        // state it had when tapped.
        ViewUtils.findView(view, ViewIds.firstContactOption).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigateWithFlags(ContactOptionsDialogFragment.this.getActivity(), 7, false, false);
            }
        });
        ViewUtils.findView(view, ViewIds.secondContactOption).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigateWithFlags(ContactOptionsDialogFragment.this.getActivity(), 8, false, false);
            }
        });
        // Tapping the action notifies the listener, when there is one, and then dismisses. It
        // still dismisses when no host implements the callback.
        ViewUtils.findView(view, ViewIds.contactAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactOptionsListener listener = ContactOptionsDialogFragment.this.findListener();
                if (listener != null) {
                    listener.onActionSelected();
                }
                ContactOptionsDialogFragment.this.dismiss();
            }
        });
        // The cancel view only dismisses and does not notify any listener.
        ViewUtils.findView(view, ViewIds.contactCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactOptionsDialogFragment.this.dismiss();
            }
        });
        return view;
    }
}
