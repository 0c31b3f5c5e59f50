/*
 * The activity observes the form state of EnrollmentViewModel and, for each OnboardingStepConfig,
 * swaps the matching fragment into the container, relabels the submit button, records a screen
 * name for error logging and makes accessibility announcements. The submit button asks the view
 * model to continue, then reads the state back to decide whether a homePhone error for a US
 * country needs a dialog. Back presses ask the view model to step back on every step but the
 * landing one. SUCCESS opens the email verification screen, and a LoginResultEvent of type 18
 * navigates away and finishes. currentStep, totalSteps and currentAction hold the last state
 * handled, so announcements fire only when they change.
 */
package com.drabenix.android.feature.account.create.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.base.ui.SignInActivity;
import app.checkout2.DeviceUtils;
import app.checkout2.Navigator;
import app.checkout2.ViewModelFactories;
import util.VisibilityUtils;
import app.account.dialog.ConfirmDialogFragment;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.onboarding.OnboardingStep;
import app.onboarding.OnboardingStepConfig;
import app.service.HotelService;
import app.repository.ReferenceDataRepository;
import info.RateInfo;

import account.okta.ui.MailingAddressFragment;
import account.okta.ui.MemberInfoFragment;
import account.okta.ui.OktaLandingFragment;
import account.okta.ui.PreferencesFragment;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.ui.util.DebouncedClickListener;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;

import app.di19.KoinLocator;
import enrollment.EnrollmentViewModel;

import org.greenrobot.eventbus.Subscribe;

/**
 * Walks the user through the join-now steps, showing one fragment per step.
 */
public class CreateAccountActivity extends SignInActivity {

    /**
     * Obtained through ViewModelProvider in onCreate, so the same instance is handed back when the
     * activity is recreated.
     */
    private EnrollmentViewModel viewModel;
    private Button submitButton;
    private View contentContainer;
    private TextView stepText;
    /**
     * currentStep and totalSteps start at 0, so the first visible state with a nonzero index or
     * count is announced.
     */
    private int currentStep;
    private int totalSteps;
    /**
     * Null until the first state is handled; a null value always counts as a step change.
     */
    private OnboardingStep currentAction;
    /**
     * Set only by the five form steps; used as the prefix of the error event name in handleState.
     */
    private String screenName;
    /**
     * The fragment container, used as the source view for every accessibility announcement.
     */
    private View rootView;

    /**
     * The lambda runs only when ViewModelProvider first needs an instance, so getApplication and
     * the KoinLocator lookups happen then, not at field initialisation.
     */
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createSimpleFactory(() ->
            new EnrollmentViewModel(this.getApplication(),
                    KoinLocator.get(HotelService.class),
                    KoinLocator.get(ReferenceDataRepository.class),
                    KoinLocator.get(GuestProfileManager.class)));

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below can return its views.
        setContentView(LayoutIds.activityCreateAccount);
        setUpActionBar();

        this.submitButton = findViewById(ViewIds.submitButton);
        this.contentContainer = findViewById(ViewIds.contentContainer);
        stepText = findViewById(ViewIds.stepText);
        rootView = findViewById(ViewIds.fragmentContainer);

        // Observing with this ties delivery of form states to the activity's lifecycle.
        this.viewModel = (new ViewModelProvider(this, viewModelFactory)
                .get(EnrollmentViewModel.class));
        this.viewModel.getFormState().observe(this, this::handleState);

        // Each click hides the keyboard for the clicked view before the view model advances.
        this.submitButton.setOnClickListener(DebouncedClickListener.wrap(view -> {
            DeviceUtils.hideKeyboard(CreateAccountActivity.this, view);
            this.viewModel.continueStep();
            // The check uses the form state as it stands right after continueStep returns. For
            // example, a homePhone field error with country code "US" opens the dialog, and the
            // same error with any other code does not.
            final OnboardingStepConfig stepConfig = this.viewModel.getFormState().getValue();
            if (stepConfig != null && stepConfig.getFieldErrors() != null && stepConfig.getFieldErrors().containsKey("homePhone") && "US"
                    .equals(this.viewModel.getCountry().getCode())) {
                final ConfirmDialogFragment dialog = new ConfirmDialogFragment.Builder(this)
                        .setTitleResId(StringResources.homePhoneDialogTitle)
                        .setMessageResId(StringResources.homePhoneDialogMessage)
                        .setStacked(true)
                        .setPositiveTextResId(StringResources.dialogPositiveButton)
                        .build();
                // The positive button only dismisses; the dialog changes no form state.
                dialog.setListener((dialogInterface, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        dialogInterface.dismiss();
                    }
                });
                dialog.show(getSupportFragmentManager(), "BasicDialogFragment");
            }

        }));
    }

    /**
     * The isRequired reset runs first for every state. After it, a state shows either an error
     * dialog or the step UI, never both.
     */
    private void handleState(final OnboardingStepConfig state) {
        if (state.isRequired()) {
            dismissLoading();
            // Returns the back stack to the member info entry; popPersonalInfoFragment shows how.
            popPersonalInfoFragment();
        }

        // The outer test uses getErrorInfo and the inner one the error map's key. If only the
        // outer test passes, loading is dismissed and nothing else happens for this state, the
        // step UI included.
        if (state.getErrors() != null && state.getErrorInfo("errorInformation") != null) {
            dismissLoading();
            if (state.getErrors().containsKey("errorInformation")) {
                RateInfo rateInfo = state.getErrors().get("errorInformation");
                showErrorDialog(rateInfo.getTitle(this), rateInfo.getMessage(this));
                // The event name joins the current screen name with a suffix, for example "Okta
                // New Mailing Address Form - Error".
                logEvent(this.screenName + " - Error", rateInfo.getMessage(this).toString());
            }
        } else {
            VisibilityUtils.setVisible(contentContainer, state.isVisible());

            // Stays null for ONBOARDING, JOIN and SUCCESS, so those steps never make a text
            // announcement below.
            String announcementText = null;

            switch (state.getStep()) {
                case ONBOARDING:
                    // The landing fragment is always replaced anew, with no tag lookup and no back
                    // stack entry.
                    showLandingFragment();
                    this.submitButton.setText(StringResources.onboardingButton);
                    screenName = "Okta New Landing Page";
                    break;
                case MEMBER_INFORMATION:
                    showMemberInfoFragment();
                    announcementText = getString(StringResources.memberInfoAnnouncement);
                    this.submitButton.setText(StringResources.continueButton);
                    screenName = "Okta New Member Info Form";
                    break;
                case ADDRESS:
                    showAddressFragment();
                    announcementText = getString(StringResources.addressAnnouncement);
                    this.submitButton.setText(StringResources.continueButton);
                    screenName = "Okta New Mailing Address Form";
                    break;
                case SMS_PREFERENCES:
                    showSmsFragment();
                    announcementText = getString(StringResources.smsAnnouncement);
                    this.submitButton.setText(StringResources.continueButton);
                    screenName = "Okta New Text Notifications Form";
                    break;
                case PRIVACY_PREFERENCES:
                    showPrivacyFragment();
                    announcementText = getString(StringResources.privacyAnnouncement);
                    this.submitButton.setText(StringResources.privacyButton);
                    screenName = "Okta New Privacy Preference Form";
                    break;
                case JOIN:
                    // JOIN only shows a loading message; the button label and screen name keep
                    // their previous values.
                    showJoinMessage();
                    break;
                case SUCCESS:
                    dismissLoading();
                    // The state's title is passed on as the email address for the verification
                    // screen.
                    openEmailVerification(state.getTitle());
                    break;
                default:
                    Logger2.debug("Unknown action");
            }
            if (state.isVisible()) {
                // For index 2 and count 4, both strings are formatted with 2 and 4. Only when the
                // stored pair differs from (2, 4) is it replaced and announced, so a repeated
                // delivery of the same pair updates the text silently.
                stepText.setText(getString(StringResources.stepProgress, state.getIndex(), state.getCount()));
                stepText.setContentDescription(getString(StringResources.stepProgressDescription, state.getIndex(), state.getCount()));
                if (currentStep != state.getIndex() || totalSteps != state.getCount()) {
                    currentStep = state.getIndex();
                    totalSteps = state.getCount();
                    rootView.announceForAccessibility(stepText.getContentDescription());
                }
            }

            // currentAction is updated even when the state is not visible, so a later visible
            // state of the same step is not announced again.
            if (currentAction == null || currentAction != state.getStep()) {
                currentAction = state.getStep();
                if (!StringUtils.isEmpty2(announcementText)) {
                    rootView.announceForAccessibility(announcementText);
                }
            }
        }
    }

    /**
     * The fragment is added only when none exists under its tag, so repeated states for this step
     * do not stack duplicates. The back stack entry uses the same name as the tag.
     */
    private void showAddressFragment() {
        MailingAddressFragment fragment = (MailingAddressFragment) getSupportFragmentManager().findFragmentByTag("AccountJoinNowAddressInformationFragment");
        if (fragment == null) {
            getSupportFragmentManager().beginTransaction().replace(ViewIds.fragmentContainer, new MailingAddressFragment(), "AccountJoinNowAddressInformationFragment").addToBackStack("AccountJoinNowAddressInformationFragment").commit();
        }
    }

    private void showJoinMessage() {
        showLoadingMessage(getString(StringResources.joiningMessage));
    }

    private void showMemberInfoFragment() {
        // The back stack entry name "AccountJoinNowPersonalInformationFragment" is the name
        // popPersonalInfoFragment pops back to.
        MemberInfoFragment memberInfoFragment = (MemberInfoFragment) getSupportFragmentManager().findFragmentByTag("AccountJoinNowPersonalInformationFragment");
        if (memberInfoFragment == null) {
            getSupportFragmentManager().beginTransaction().replace(ViewIds.fragmentContainer, new MemberInfoFragment(), "AccountJoinNowPersonalInformationFragment").addToBackStack("AccountJoinNowPersonalInformationFragment").commit();
        }
    }

    private void showLandingFragment() {
        getSupportFragmentManager().beginTransaction().replace(ViewIds.fragmentContainer, new OktaLandingFragment(), "JoinChoicePrivilegesLandingFragment").commit();
    }

    private void showPrivacyFragment() {
        // Privacy and SMS both use PreferencesFragment, and their separate tags keep them apart as
        // distinct instances.
        PreferencesFragment privacyFragment = (PreferencesFragment) getSupportFragmentManager().findFragmentByTag("JoinNowPrivacyPreferencesFragment");
        if (privacyFragment == null) {
            getSupportFragmentManager().beginTransaction().replace(ViewIds.fragmentContainer, new PreferencesFragment(), "JoinNowPrivacyPreferencesFragment").addToBackStack("JoinNowPrivacyPreferencesFragment").commit();
        }
    }

    private void showSmsFragment() {
        PreferencesFragment smsFragment = (PreferencesFragment) getSupportFragmentManager().findFragmentByTag("JoinNowSMSPreferencesFragment");
        if (smsFragment == null) {
            getSupportFragmentManager().beginTransaction().replace(ViewIds.fragmentContainer, new PreferencesFragment(), "JoinNowSMSPreferencesFragment").addToBackStack("JoinNowSMSPreferencesFragment").commit();
        }
    }

    /**
     * When no state has arrived yet, or on the landing step, only the default back handling runs.
     * Otherwise the view model steps back first, then the default handling pops the fragment back
     * stack.
     */
    @Override
    public void onBackPressed() {
        if (this.currentAction != null && this.currentAction != OnboardingStep.ONBOARDING) {
            this.viewModel.goBack();
        }
        super.onBackPressed();
    }

    @Override
    @Subscribe
    public void onEvent(final SignInActivity.LoginResultEvent event) {
        super.onEvent(event);
        int type = event.getType();
        // Only event type 18 leaves this flow; every other type gets just the base class handling.
        if (type == 18) {
            Navigator.navigateWithFlags(this, 26, false, false);
            finish();
        }
    }

    /**
     * The email address travels under extra_email. This activity stays open underneath the
     * verification screen.
     */
    private void openEmailVerification(final String emailId) {
        final Intent intent = new Intent(this, CreateAccountEmailVerificationActivity.class)
                .putExtra("extra_email", emailId);
        startActivity(intent);
    }

    /**
     * Flags 0 pops the entries above the named entry and keeps the entry itself. If no entry has
     * that name, nothing is popped.
     */
    private void popPersonalInfoFragment() {
        getSupportFragmentManager().popBackStack("AccountJoinNowPersonalInformationFragment", 0);
    }
}
