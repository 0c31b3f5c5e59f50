/*
 * Hosts the password step in two modes. The mode is parsed from the "extra_state" extra and
 * selects the fragment, the toolbar navigation action and the back behaviour.
 * ChangePasswordViewModel receives the email extra and KoinLocator dependencies. Its state stream
 * drives loading, success handling and error dialogs, and its toolbar stream restyles the toolbar.
 * On success the activity either starts fingerprint enrolment and waits for a BiometricStateEvent
 * on EventBus, subscribed only between onResume and onPause, or finishes at once. finishWithResult
 * ends CREATE by navigating onward and ends UPDATE by returning RESULT_OK.
 */
package com.drabenix.android.feature.account.update.ui;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.checkout2.Navigator;
import app.checkout2.ViewModelFactories;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.feature.onboarding.ui.ChoicePrivilegesWelcomeActivity;
import com.drabenix.android.model.ToolbarViewState;
import com.drabenix.android.prefs.MemberPreferences;

import app.base.ui.BaseActivity;

import app.account.flow.ChangePasswordFragment;
import app.account.flow.CreatePasswordFragment;

import account.viewmodel.ChangePasswordViewModel;

import app.auth.DelegatingAuthProvider;

import app.account.dialog.ConfirmDialogFragment;

import biometric.BiometricUtil;

import biometric.BiometricStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.resid.DrawableResIds;
import app.resid.IntentExtras;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import app.di19.KoinLocator;

import chi.common.utility.ObjectUtils;

import options.ToggleOptions;

import info.RateInfo;

public class AccountUpdatePasswordActivity extends BaseActivity {
    public enum Mode {
        CREATE,
        UPDATE
    }

    public static String currentPasswordKey = "keyCurrentPassword";

    private ChangePasswordViewModel viewModel;

    private ViewModelProvider.Factory viewModelFactory;

    /**
     * Set in onCreate with Mode.valueOf. A missing "extra_state" extra throws
     * NullPointerException, and a string that matches neither CREATE nor UPDATE throws
     * IllegalArgumentException.
     */
    private Mode mode;

    /**
     * Passed to the view model as the first-password flag and, in CREATE mode, into the navigation
     * bundle.
     */
    private boolean fromRecovery;

    /**
     * Taken from options.isHidden() on success. In CREATE mode it chooses between the welcome
     * screen and Navigator.
     */
    private boolean openWelcome;

    public AccountUpdatePasswordActivity() {
        super();
        // getIntent() is called inside the supplier, so the email extra is read when the view
        // model is built rather than at construction. mapOrNull gives a null email if there is no
        // intent. The Application from KoinLocator is cast to ChoiceData, so any other Application
        // type throws ClassCastException.
        viewModelFactory = ViewModelFactories.createSimpleFactory(() -> new ChangePasswordViewModel(
                ObjectUtils.mapOrNull(getIntent(), i -> i.getStringExtra("extra_email")),
                (ChoiceData) KoinLocator.get(Application.class),
                (GuestProfileManager) KoinLocator.get(GuestProfileManager.class),
                (MemberPreferences) KoinLocator.get(MemberPreferences.class),
                (DelegatingAuthProvider) KoinLocator.get(DelegatingAuthProvider.class)));


    }

    private void showBackConfirmationDialog() {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment.Builder(this)
                .setStacked(true)
                .setTitle(getString(StringResources.basicDialogTitle))
                .setMessage(getString(StringResources.basicDialogMessage))
                .setPositiveText(getString(StringResources.basicDialogPositive))
                .setNegativeText(getString(StringResources.basicDialogNegative))
                .build();
        dialog.show(getSupportFragmentManager(), "BasicDialogFragment");
        // The negative button leaves the flow through Navigator with no data. Any other button
        // just dismisses the dialog and keeps the user on this screen.
        dialog.setListener((d, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                Navigator.startNavigationWithData(AccountUpdatePasswordActivity.this, null, null, 26);
            } else {
                d.dismiss();
            }
        });
    }

    private void applyToolbarState(ToolbarViewState toolbarViewState) {
        toolbarViewState.apply(toolbar);
    }

    private void finishWithResult() {
        // CREATE finishes this activity before starting the next screen, so this activity is gone
        // from the stack once the user moves on.
        if (mode == Mode.CREATE) {
            finish();
            if (openWelcome) {
                startActivity(new Intent(this, ChoicePrivilegesWelcomeActivity.class));
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("displayAccountUpdatedDialog", true);
                bundle.putBoolean(IntentExtras.CP_AUTH_RESET_PWORD, fromRecovery);
                Navigator.startNavigationWithData(this, null, bundle, 26);
            }
        } else {
            // UPDATE returns RESULT_OK with an empty intent to whichever activity started it for a
            // result.
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    private void handlePasswordResult(ToggleOptions options) {
        if (options.isLoading()) {
            showLoading();
        } else {
            dismissLoading();
            // The activity moves on only when isEnabled is set. isSticky picks fingerprint
            // enrolment, which finishes later through onEvent, over finishing immediately.
            if (options.isEnabled()) {
                this.openWelcome = options.isHidden();
                if (options.isSticky()) {
                    BiometricUtil.enrollFingerprint(this);
                } else {
                    finishWithResult();
                }
            }

            // The "errorInformation" value must be a RateInfo, or the assignment throws
            // ClassCastException.
            if (options.getErrors() != null && !options.getErrors().isEmpty() && options.getErrors().containsKey("errorInformation")) {
                // This check runs whenever loading has finished, whether or not isEnabled was set.
                RateInfo info = options.getErrors().get("errorInformation");
                showErrorDialog(info.getTitle(this), info.getMessage(this));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In CREATE mode, system back behaves like the toolbar arrow and asks for confirmation
        // first.
        if (mode == Mode.CREATE) {
            showBackConfirmationDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.accountUpdatePassword);
        applyWindowInsets();

        setUpActionBar();

        // Read before the view model is created, so setFirstPasswordFlag receives the intent's
        // value.
        this.fromRecovery = getIntent().getBooleanExtra(IntentExtras.CP_AUTH_RESET_PWORD, false);

        mode = Mode.valueOf(getIntent().getStringExtra("extra_state"));
        // The inherited toolbar field is assigned before the toolbar observer is registered,
        // because applyToolbarState writes into it.
        toolbar = findViewById(ViewIds.toolbar);
        toolbar.setNavigationIcon(DrawableResIds.navigationIcon);
        toolbar.setNavigationContentDescription(StringResources.navigateUpContentDescription);
        toolbar.setLogo(null);

        if (mode == Mode.CREATE) {
            toolbar.setNavigationOnClickListener((v) -> showBackConfirmationDialog());
        } else {
            toolbar.setNavigationOnClickListener((v) -> finish());
        }

        viewModel = new ViewModelProvider(this, viewModelFactory).get(ChangePasswordViewModel.class);

        // ViewModelProvider returns the existing instance after recreation, so this flag and the
        // mode are pushed again on every onCreate.
        viewModel.setFirstPasswordFlag(this.fromRecovery);

        viewModel.getStateLiveData().observe(this, options -> handlePasswordResult(options));

        viewModel.getToolbarLiveData().observe(this, viewState -> applyToolbarState(viewState));

        viewModel.setMode(mode);

        String email = getIntent().getStringExtra("extra_email");

        if (mode == Mode.CREATE) {
            // The fragment receives the same email extra as the view model; each mode uses its own
            // fragment tag.
            getSupportFragmentManager().beginTransaction().replace(ViewIds.passwordFragmentContainer, CreatePasswordFragment.newInstance(email), "CreatePasswordFragment").commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(ViewIds.passwordFragmentContainer, ChangePasswordFragment.newInstance(email), "UpdatePasswordFragment").commit();
        }
    }

    @Subscribe
    public void onEvent(BiometricStateEvent event) {
        finishWithResult();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering in onPause, guarded by isRegistered, keeps events from reaching a paused
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard is needed because EventBus.register throws if this subscriber is already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
