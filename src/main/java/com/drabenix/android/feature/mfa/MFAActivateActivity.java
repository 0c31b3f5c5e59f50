/*
 * Hosts the phone verification fragment inside the shared MFA container layout. onCreate sets the
 * title from the "title" intent extra, or a default string when that extra is empty, and then
 * shows the fragment. When the help fragment reports a click, the activity posts a LogoutEvent,
 * starts navigation and finishes.
 */
package com.drabenix.android.feature.mfa;

import android.os.Bundle;

import app.base.ui.BaseActivity;
import app.checkout2.Navigator;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import events.LogoutEvent;

import com.drabenix.androidcommon.util.StringUtils;

import mfa.ui.IdentityHelpFragment;
import mfa.ui.VerifyPhoneFragment;

public class MFAActivateActivity extends BaseActivity implements IdentityHelpFragment.HelpListener {
    /**
     * Posts the logout event before navigating so subscribers see it even though this activity is
     * about to finish.
     */
    private void completeAndFinish() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent());
        Navigator.startNavigationWithData(this, null, null, 26);
        finish();
    }

    private void showActivationFragment() {
        // Skips the transaction when the container already holds the verify fragment, for example
        // after recreation, so the fragment and its state are not replaced.
        if (!(getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer) instanceof VerifyPhoneFragment)) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ViewIds.fragmentContainer, new VerifyPhoneFragment())
                    .commit();
        }
    }

    @Override
    public void onHelpClicked() {
        completeAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(LayoutIds.mfaContainer);
        setUpActionBar();

        // A null or empty extra falls back to the default title resource.
        String title = getIntent().getStringExtra("title");
        setTitle(StringUtils.isEmpty2(title) ? getString(StringResources.defaultTitle) : title);

        showActivationFragment();
    }
}
