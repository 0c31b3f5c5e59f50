/*
 * Shows the CIS username confirmation layout. Its primary button only reports "SignInBTN" to the
 * host through trackClick, leaving any navigation to the host. The base class binds the help
 * prompt links, and each resume records a screen view.
 */
package account.recovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenix.androidcommon.util.ViewUtils;

import app.resid.LayoutIds;
import app.resid.ViewIds;

public class ForgotUsernameCisConfirmationFragment extends AccountRecoveryBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.forgot_username_cis_confirmation, container, false);

        ViewUtils.findView(rootView, ViewIds.primaryButton).setOnClickListener(v -> trackClick("SignInBTN"));

        bindLinkText(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Forgot Username CIS Confirmation");
    }
}
