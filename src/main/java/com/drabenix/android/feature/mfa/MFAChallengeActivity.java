/*
 * Screen that walks a user through an MFA challenge by rendering whatever step the view model's
 * state holds. A ViewModelProvider factory builds the view model once from injected services and
 * the factor list passed in the intent; the activity then observes its state, toggling the loading
 * indicator and swapping the factor, verify or help fragment into a single container. Reaching
 * DONE finishes with RESULT_OK, the help action and an allowed back press log out and navigate
 * away, and every destroy of this instance posts a ChallengeResult saying whether the challenge
 * reached DONE.
 */
package com.drabenix.android.feature.mfa;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;

import app.base.ui.SignInActivity;
import app.checkout2.Navigator;
import app.checkout2.TaskExecutors;
import app.checkout2.ViewModelFactories;
import app.di19.KoinLocator;
import app.account.dialog.ConfirmDialogFragment;
import app.resid.IntentExtras;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import events.LogoutEvent;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.prefs.ConfigPreferences;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androiddata.service.webapi.model.Factor;

import java.util.List;

import mfa.ui.EnterCodeFragment;
import mfa.ui.FactorSelectFragment;
import mfa.ui.IdentityHelpFragment;

import mfa2.ChallengeResult;

public class MFAChallengeActivity extends SignInActivity implements IdentityHelpFragment.HelpListener {
    /**
     * Key under which newIntent stores the factor list and the view model factory reads it back.
     */
    public static final String EXTRA_FACTORS = IntentExtras.extraKey("FACTORS");

    private MFAChallengeViewModel viewModel;

    /**
     * The lambda runs only when the provider has no existing view model, so getIntent() and the
     * Koin lookups happen at first creation, not when this field is initialised.
     */
    private final ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createFactory(
            this,
            handle -> new MFAChallengeViewModel(
                    MFAChallengeActivity.this.getApplication(),
                    handle,
                    KoinLocator.get(TaskExecutors.class),
                    KoinLocator.get(GuestProfileManager.class),
                    KoinLocator.get(ConfigPreferences.class),
                    getIntent().getParcelableArrayListExtra(EXTRA_FACTORS))
    );

    /**
     * Wraps the factors in an ArrayList because that is the form read back with
     * getParcelableArrayListExtra.
     */
    public static Intent newIntent(Context context, List<Factor> factors) {
        return new Intent(context, MFAChallengeActivity.class)
                .putExtra(EXTRA_FACTORS, CollectionUtils.toArrayList(factors));
    }

    /**
     * Dialog cannot be dismissed by touching outside, so the user must pick one of the two
     * buttons.
     */
    private void showLeaveConfirmDialog() {
        ConfirmDialogFragment confirm = new ConfirmDialogFragment.Builder(this)
                .setStacked(true)
                .setTitleResId(StringResources.leaveTitle)
                .setMessageResId(StringResources.leaveMessage)
                .setPositiveText(getString(StringResources.leaveConfirm))
                .setNegativeText(getString(StringResources.leaveCancel))
                .setCancelOnTouchOutside(false)
                .build();

        confirm.show(getSupportFragmentManager(), "BasicDialogFragment");
        // The listener is attached after show; the negative button finishes only this activity,
        // without the logout that completeAndFinish performs.
        confirm.setListener((dialog, button) -> {
            if (button == DialogInterface.BUTTON_NEGATIVE) {
                finish();
            } else {
                dialog.dismiss();
            }
        });
    }

    private void completeAndFinish() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent());
        Navigator.startNavigationWithData(this, null, null, 26);
        finish();
    }

    /**
     * Signals success to the caller, unlike completeAndFinish which logs out and navigates
     * elsewhere.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    private void showFactorStep() {
        // State is emitted on every change, including loading toggles, so this check keeps the
        // same fragment from being replaced on each emission.
        if (!(getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer) instanceof FactorSelectFragment)) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ViewIds.fragmentContainer, new FactorSelectFragment())
                    .commit();
        }
    }

    /**
     * Hides the loading indicator directly as well as through the loading state, so it is gone on
     * this step.
     */
    private void showLockedOutStep() {
        // Also hides the loading indicator directly.
        dismissLoading();

        if (!(getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer) instanceof IdentityHelpFragment)) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ViewIds.fragmentContainer, new IdentityHelpFragment())
                    .commit();
        }
    }

    private void showVerifyStep() {
        // Same guard as the other steps: an existing code-entry fragment is kept so typed input is
        // not lost on repeated VERIFY emissions.
        if (!(getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer) instanceof EnterCodeFragment)) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ViewIds.fragmentContainer, new EnterCodeFragment())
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

        // Bound to this activity, so across recreation the same view model and its saved state are
        // reused rather than rebuilt.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MFAChallengeViewModel.class);
        // Loading is handled before the step, so a loading state on VERIFY keeps the code fragment
        // and only shows the spinner.
        viewModel.observeViewState(this, state -> {
            if (state.loading) {
                showLoading();
            } else {
                dismissLoading();
            }

            switch (state.step) {
                case FACTOR:
                    showFactorStep();
                    break;

                case VERIFY:
                    showVerifyStep();
                    break;

                case LOCKED_OUT:
                    showLockedOutStep();
                    break;

                case DONE:
                    finishWithResult();
                    break;
            }
        });

        // Enabled callback replaces default back handling for the whole activity; the choice
        // depends on the view model's leave flag.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (viewModel.isLeaveAllowed()) {
                    completeAndFinish();
                } else {
                    showLeaveConfirmDialog();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy of this instance; isFinished is true only when the current state
        // is DONE.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ChallengeResult(viewModel.isFinished()));
    }
}
