/*
 * Lets the user pick a loyalty account or program and returns the chosen account to the caller as
 * an activity result. Programs come from ProgramListViewModel's LiveData and are posted through a
 * ProgramListHandler. That handler is retained across configuration changes and passes each list
 * to showAccountSelection on the current activity. Picking a program without a matching account
 * opens AddAccountFragment on the back stack. Picking an account, or a program the guest already
 * has an account in, finishes with that account.
 */
package com.drabenix.android.feature.loyaltyaccount.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount;
import com.drabenix.androiddata.service.webapi.model.LoyaltyProgramSummary;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;

import config.ConfigRepository;

import di.Injector;

import common.LoyaltyUtils;
import common.ViewModelHelper;
import common.WeakActivityHandler;

import res.Ids;
import res.Layouts;
import res.Strings;

import repository.ProgramRepository;

import java.util.ArrayList;
import java.util.List;

import fragments.AccountListFragment;
import fragments.AddAccountFragment;

import programs.ProgramListViewModel;

import base.BaseActivity;

import profile.ProfileRepository;

import icons.Icons;

public class SelectLoyaltyAccountActivity extends BaseActivity
    implements AccountListFragment.Listener, AddAccountFragment.Listener {
    /**
     * Handed over to the next instance through onRetainCustomNonConfigurationInstance.
     */
    private ProgramListHandler handler;

    private boolean backStackListenerAdded;

    private ViewModelProvider.Factory handlerFactory = ViewModelHelper.forSupplier(() -> new ProgramListViewModel(
        Injector.get(Application.class),
        Injector.get(ProfileRepository.class),
        Injector.get(ProgramRepository.class),
        Injector.get(ConfigRepository.class)
    ));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null handler comes from the instance replaced by a configuration change. A
        // brand-new handler created with saved state marks the programs as already delivered, so
        // the restored fragment is kept without a reload.
        handler = (ProgramListHandler) getLastCustomNonConfigurationInstance();
        if (handler == null) {
            handler = new ProgramListHandler(this);
            handler.delivered = savedInstanceState != null;
        } else {
            // Reuses the retained handler, keeping its delivered flag, with this instance as its
            // activity.
            handler.attachActivity(this);
        }
        setContentView(Layouts.activity_fragment_container);
        initToolbar();

        Toolbar toolbar = (Toolbar) findViewById(Ids.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(Icons.BACK_ARROW);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Programs are requested on first creation. After recreation the restored fragment is
        // shown without reloading, unless the programs had not been delivered yet.
        if (savedInstanceState == null || !handler.delivered) {
            // Every emission of the programs LiveData posts a fresh list to the handler, which
            // rebuilds the selection fragment.
            new ViewModelProvider(this, handlerFactory)
                .get(ProgramListViewModel.class)
                .getPrograms()
                .observe(this, result -> {
                    handler.sendPrograms(result.getData());
                });
        }

        // The page view is tracked only on a fresh start, not on recreation.
        if (savedInstanceState == null) {
            trackPageView();
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return handler;
    }

    /**
     * Keeps only accounts whose program is in the list. With NEW_ONLY set, each account's program
     * is also removed, so only programs without an account remain. Example: accounts in A and C
     * with programs A, B, C give accounts A and C and programs [B]. The guest profile must be
     * non-null here.
     */
    private void showAccountSelection(List<LoyaltyProgramSummary> allPrograms) {
        List<LoyaltyProgramSummary> programs = LoyaltyUtils.copyOf(allPrograms);

        String current = getIntent().getStringExtra("com.drabenix.android.intent.extra.CURRENT");

        List<LoyaltyAccount> accounts = new ArrayList<>();
        GuestProfileServiceResponse profile = ChoiceData.getInstance().getGuestProfile();

        if (profile.getLoyaltyAccounts() != null) {
            for (LoyaltyAccount account : profile.getLoyaltyAccounts()) {
                LoyaltyProgramSummary program = LoyaltyUtils.findProgram(account.getLoyaltyProgramId(), programs);

                if (program != null) {
                    accounts.add(account);
                }

                if (getIntent().getBooleanExtra("com.drabenix.android.intent.extra.NEW_ONLY", false)) {
                    // We want to only add an account, so remove the one they already have
                    programs.remove(program);
                }
            }
        }

        getSupportFragmentManager()
            .q()
            .b(Ids.fragment_container, AccountListFragment.newInstance(current, accounts, programs))
            .i();
    }

    @Override
    public void onAccountSelected(LoyaltyAccount account) {
        finishWithAccount(account);
    }

    /**
     * The lookup matches on the program id's inner id against the profile's accounts.
     */
    @Override
    public void onProgramSelected(LoyaltyProgramSummary program) {
        // See if they have an account in that program
        LoyaltyAccount existingAccount = LoyaltyUtils.findAccount(
            ChoiceData.getInstance().getGuestProfile().getLoyaltyAccounts(),
            program.getId().getId()
        );

        if (existingAccount == null) {
            setTitle(Strings.add_loyalty_account_title);

            getSupportFragmentManager()
                .q()
                .q(Ids.fragment_container, AddAccountFragment.newInstance(program))
                .g("add")
                .i();

            // The flag keeps repeated program picks from registering one more title-resetting
            // listener each time.
            if (!backStackListenerAdded) {
                backStackListenerAdded = true;
                getSupportFragmentManager().l(() -> {
                    if (getSupportFragmentManager().s0() == 0) {
                        setTitle(Strings.select_loyalty_account_title);
                    }
                });
            }
        } else {
            finishWithAccount(existingAccount);
        }
    }

    /**
     * A null account finishes without setting a result, so the caller receives the default
     * RESULT_CANCELED.
     */
    private void finishWithAccount(LoyaltyAccount account) {
        if (account != null) {
            setResult(RESULT_OK, new Intent().putExtra("com.drabenix.android.intent.extra.LOYALTY_ACCOUNT", account));
        }

        finish();
    }

    private void trackPageView() {
        // A missing or empty page name means no page view is tracked.
        String pageName = getIntent().getStringExtra("com.drabenix.android.intent.extra.ANALYTICS_PAGE_NAME");

        if (!TextUtils.isEmpty(pageName)) {
            trackPage(pageName);
        }
    }

    /**
     * Called from the handler's message processing with the delivered program list.
     */
    static void deliverPrograms(SelectLoyaltyAccountActivity activity, List<LoyaltyProgramSummary> programs) {
        activity.showAccountSelection(programs);
    }

    /**
     * Carries program lists from the LiveData observer to whichever activity instance is currently
     * attached.
     */
    private static class ProgramListHandler extends WeakActivityHandler<SelectLoyaltyAccountActivity> {
        /**
         * Set once a program list reaches a live activity; onCreate reads it to decide whether to
         * request programs again.
         */
        private boolean delivered;

        private ProgramListHandler(SelectLoyaltyAccountActivity activity) {
            super(activity);
        }

        /**
         * The list is queued as a message with code 3 rather than handled inline.
         */
        void sendPrograms(List<LoyaltyProgramSummary> programs) {
            sendMessage(obtainMessage(3, programs));
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void processMessage(Message msg) {
            super.processMessage(msg);

            // With no activity attached, the message is dropped and delivered stays false, so the
            // next onCreate requests programs again.
            if (getActivity() == null) {
                return;
            }

            // Only code 3 is handled here; other codes get just the base processing.
            if (msg.what == 3) {
                delivered = true;
                deliverPrograms(getActivity(), (List<LoyaltyProgramSummary>) (msg.obj));
            }
        }
    }
}
