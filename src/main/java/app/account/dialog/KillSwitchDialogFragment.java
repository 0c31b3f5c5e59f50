/*
 * Shows a non-cancelable dialog whose single neutral button asks the host activity to start an app
 * update. A static check compares a minimum version string against the version stored in
 * ConfigPreferences to decide whether an update is required. Opening the dialog and pressing its
 * button are both reported to Analytics.
 */
package app.account.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.checkout2.VersionNumber;

import app.analytics2.Analytics;

import app.resid.StringResources;

import com.drabenix.android.prefs.ConfigPreferences;

public class KillSwitchDialogFragment extends DialogFragment {
    /**
     * Only the activity is checked here, never a parent fragment.
     */
    private UpdateRequiredListener findListener() {
        if (getActivity() instanceof UpdateRequiredListener) {
            return (UpdateRequiredListener) getActivity();
        }
        return null;
    }

    public interface UpdateRequiredListener {
        void onUpdateRequested();
    }

    public static KillSwitchDialogFragment newInstance() {
        return new KillSwitchDialogFragment();
    }

    /**
     * Returns true only when the argument is non-empty, a version is stored in ConfigPreferences,
     * and the stored version compares greater than the parsed argument. An empty or null string,
     * no stored version, or an equal version all give false.
     */
    public static boolean isUpdateRequired(Context context, String minimumAppVersion) {
        if (!TextUtils.isEmpty(minimumAppVersion)) {
            VersionNumber minimumSupportedVersion = new VersionNumber(minimumAppVersion);
            VersionNumber currentAppVersion = new ConfigPreferences(context).getMinimumSupportedVersion();
            if (currentAppVersion != null && currentAppVersion.compareTo(minimumSupportedVersion) > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Analytics.trackDialog("Kill Switch Method Pop");
        // Making the dialog non-cancelable means back presses and outside taps do not close it, so
        // the button is its only way out.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity()).setNeutralButton(StringResources.killSwitchUpdate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                UpdateRequiredListener listener = KillSwitchDialogFragment.this.findListener();
                if (listener != null) {
                    listener.onUpdateRequested();
                    // The update action is tracked only when a listener received the request.
                    Analytics.trackAction("Update Application Method");
                }
            }
        }).setMessage(StringResources.killSwitchMessage).setTitle(StringResources.killSwitchTitle).create();
    }
}
