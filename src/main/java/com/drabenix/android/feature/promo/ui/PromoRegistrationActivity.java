/*
 * Runs a promotion registration screen for the offer named by the offerId query parameter of the
 * launching intent's URI. Text inputs copy each edit into PromotionRegistrationViewModel, and
 * handleRegistrationState renders its RegistrationState LiveData as a loading indicator, as field
 * or general errors, or as a switch from the form to a thank-you panel with its own web content.
 * The register button prefills the view model from the loaded guest profile, or starts a login
 * first and leaves onLoginResult to prefill once a profile arrives. The other button submits the
 * typed form. fieldValues links service error keys to inputs or to custom handlers.
 */
package com.drabenix.android.feature.promo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.Analytics;
import app.analytics2.AnalyticsTracker;
import app.base.ui.SignInActivity;
import app.account.dialog.ConfirmDialogFragment;
import app.promotion.PromotionRegistrationViewModel;
import app.resid.DrawableResIds;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.ui.text.TextWatcherAdapter;
import app.checkout2.ErrorMessages;
import app.checkout2.ImageLoader;
import app.checkout2.Navigator;
import app.checkout2.TaskExecutors;
import app.checkout2.TextFormatter;
import app.checkout2.ViewModelFactories;

import chi.mobile.app.bridge.feature.webview.WebViewBridgeFragment;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.common.ui.view.ErrorView;
import com.drabenix.android.ui.DeepLinkActivity;
import com.drabenix.android.ui.util.NavigationButtonConfig;
import com.drabenix.android.util.braze.BrazeAnalytics;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;

import java.util.HashMap;
import java.util.Map;

import theme.AppColors;

import form.FormField;
import form.FormFieldFactory;
import form.FormFieldUtils;

public class PromoRegistrationActivity extends SignInActivity {

    private PromotionRegistrationViewModel viewModel;

    private ViewGroup formContainer;
    private ViewGroup loyaltyContainer;
    private ViewGroup thankYouContainer;
    private RadioGroup registrationTypeGroup;
    private Button submitButton;
    private ErrorView errorView;

    /**
     * Keyed by field name or by service error code, and handed to FormFieldUtils.applyErrors. The
     * custom entries return true to mark their error as handled.
     */
    private Map<String, FormField> fieldValues = new HashMap<>();

    /**
     * The lambda runs only when onCreate first asks ViewModelProvider for the view model, so
     * getApplication and getIntent are usable by then. The launching intent must carry a data URI
     * because getData is dereferenced directly, and a missing offerId parameter yields null.
     */
    private ViewModelProvider.Factory viewModelFactory =
            ViewModelFactories.createSimpleFactory(
                    () ->
                            new PromotionRegistrationViewModel(
                                    PromoRegistrationActivity.this.getApplication(),
                                    PromoRegistrationActivity.this.getIntent().getData().getQueryParameter("offerId"), (TaskExecutors) org.koin.java.KoinJavaComponent.get(TaskExecutors.class)));

    private String getTitleForState() {
        if (isRegistrationComplete()) {
            return "Promotion Registration Confirmation";
        } else {
            return "Promotion Registration";
        }
    }

    /**
     * A null state, before the LiveData holds any value, counts as not complete.
     */
    private boolean isRegistrationComplete() {
        PromotionRegistrationViewModel.RegistrationState state = viewModel.stateLiveData().getValue();
        return state != null && state.isCompleted();
    }


    /**
     * finish only schedules teardown, so the search deep link still starts from here, and back
     * from the search does not return to this screen.
     */
    private void onFindHotelsClicked() {
        AnalyticsTracker.setButtonLink("FindHotelsBTN");

        finish();

        startActivity(new Intent(Intent.ACTION_VIEW, DeepLinkActivity.searchUri));
    }

    /**
     * Clears any earlier inline error, then takes one of three paths. A loaded profile goes
     * straight to prefillFromProfile, a logged-in session without a profile logs in with the
     * stored credentials, and anyone else goes through loginWithDefaults. Both login paths depend
     * on onLoginResult to prefill afterwards.
     */
    private void onRegisterWithProfile() {
        errorView.setVisibility(View.GONE);

        ChoiceData choiceData = getChoiceData();
        GuestProfileServiceResponse profileServiceResponse = choiceData.getGuestProfileResponse();

        AnalyticsTracker.setButtonLink("RegisterBTN");
        ((BrazeAnalytics) org.koin.java.KoinJavaComponent.get(BrazeAnalytics.class)).trackPromoRegistration(viewModel.getOfferId());

        // Without a loaded profile the guest has to sign in first
        if (profileServiceResponse != null) {
            viewModel.prefillFromProfile(profileServiceResponse);
        } else if (choiceData.isLoggedIn()) {
            login(buildLoginCriteria(credentialStore.getUsername(), credentialStore.getPassword()), false,
                    choiceData.isRememberMe(), false, true, 255);
        } else {
            loginWithDefaults();
        }
    }

    /**
     * Submits whatever the text watchers have already stored in the view model, with no profile or
     * login step.
     */
    private void onRegisterWithoutProfile() {
        AnalyticsTracker.setButtonLink("RegisterBTN");
        ((BrazeAnalytics) org.koin.java.KoinJavaComponent.get(BrazeAnalytics.class)).trackPromoRegistration(viewModel.getOfferId());

        errorView.setVisibility(View.GONE);

        viewModel.submit();
    }

    /**
     * Errors take priority over completion. A non-null error map that is empty, or that
     * applyErrors reports it could not apply (it returns false), shows the generic dialog. A state
     * that carries both errors and completion never reaches the thank-you branch.
     */
    private void handleRegistrationState(PromotionRegistrationViewModel.RegistrationState state) {
        if (state.isLoading()) {
            showLoading();
        } else {
            dismissLoading();
        }

        if (state.getErrors() != null) {
            if (state.getErrors().isEmpty() || !FormFieldUtils.applyErrors(state.getErrors(), fieldValues)) {
                showErrorDialog(ErrorMessages.getFallbackErrorMessage(this, null),
                        ErrorMessages.getErrorMessage(this, null));
                Analytics.trackError("ErrorPop",
                        ErrorMessages.getErrorMessage(this, null).toString());
            }
        } else if (state.isCompleted()) {
            // The action bar is rebuilt because getToolbarConfig now sees the completed state and
            // switches to back navigation.
            setUpActionBar();

            formContainer.setVisibility(View.GONE);
            thankYouContainer.setVisibility(View.VISIBLE);

            // Replaces the fragment in the shared container instead of adding one, so the offer
            // page gives way to the page named offerId plus "-thank-you"; for example, offer "ABC"
            // becomes "ABC-thank-you".
            getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.web_view_container, WebViewBridgeFragment.newInstance(viewModel.getOfferId() + "-thank-you", null), "WebViewBridgeFragment")
                    .commit();

            logMessage(getTitleForState());
        }
    }

    /**
     * Read during setUpActionBar. The toolbar offers home navigation until a completed state
     * exists and back navigation after it.
     */
    @Override
    protected NavigationButtonConfig getToolbarConfig() {
        PromotionRegistrationViewModel.RegistrationState state = viewModel.stateLiveData().getValue();
        if (state != null && state.isCompleted()) {
            return NavigationButtonConfig.backNavigation();
        }
        return NavigationButtonConfig.homeNavigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_promo_registration);

        // The view model must exist before setUpActionBar, because getToolbarConfig reads its
        // state.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PromotionRegistrationViewModel.class);

        setUpActionBar();

        ImageView imageView = findViewById(ViewIds.promo_image);
        ((ImageLoader) org.koin.java.KoinJavaComponent.get(ImageLoader.class)).loadUrlImage(this, viewModel.getImageUrl(),
                DrawableResIds.image_placeholder, DrawableResIds.image_placeholder, imageView);

        loyaltyContainer = findViewById(ViewIds.loyalty_container);
        TextView linkView = loyaltyContainer.findViewById(ViewIds.message_text);
        // Turns the links in the loyalty message into clickable spans. An empty link is ignored,
        // and any other link opens the same Navigator destination no matter which link was tapped.
        linkView.setText(TextFormatter.applyClickableLinks(this, linkView.getText(), (view, link) -> {
            if (!StringUtils.isEmpty2(link)) {
                AnalyticsTracker.setButtonLink("ChooseUNPWBTN");
                Navigator.navigate(PromoRegistrationActivity.this, 1);
            }
        }, AppColors.LINK));
        linkView.setLinksClickable(true);
        // Without LinkMovementMethod the spans would be drawn but would not react to taps.
        linkView.setMovementMethod(LinkMovementMethod.getInstance());


        formContainer = findViewById(ViewIds.form_container);
        thankYouContainer = findViewById(ViewIds.thank_you_container);

        registrationTypeGroup = findViewById(ViewIds.registration_type_group);
        // The listener is attached before the default radio is checked, so the check call below
        // runs it and hides the alternate fields on first display. Any other checked id only logs
        // a warning and leaves visibility as it was.
        registrationTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == ViewIds.registration_type_default_radio) {
                formContainer.findViewById(ViewIds.default_registration_fields).setVisibility(View.VISIBLE);
                formContainer.findViewById(ViewIds.alternate_registration_fields).setVisibility(View.GONE);
            } else if (checkedId == ViewIds.registration_type_alternate_radio) {
                formContainer.findViewById(ViewIds.alternate_registration_fields).setVisibility(View.VISIBLE);
                formContainer.findViewById(ViewIds.default_registration_fields).setVisibility(View.GONE);
            } else {
                Logger2.warn("Unhandled promo registration type.");
            }
        });
        registrationTypeGroup.check(ViewIds.registration_type_default_radio);

        errorView = findViewById(ViewIds.error_view);
        EditText firstNameEditText = findViewById(ViewIds.first_name_input);
        EditText lastNameEditText = findViewById(ViewIds.last_name_input);
        EditText loyaltyNumberEditText = findViewById(ViewIds.loyalty_number_input);
        EditText emailAddressEditText = findViewById(ViewIds.email_input);

        // Each watcher copies the full field text after every change, so the view model holds the
        // current input whenever submit or prefill runs.
        firstNameEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.setFirstName(editable.toString());
            }
        });
        lastNameEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.setLastName(editable.toString());
            }
        });
        loyaltyNumberEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.setLoyaltyAccount(editable.toString());
            }
        });
        emailAddressEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.setEmail(editable.toString());
            }
        });

        submitButton = findViewById(ViewIds.register_button);
        submitButton.setOnClickListener(v -> onRegisterWithProfile());

        findViewById(ViewIds.register_without_profile_button).setOnClickListener(v -> onRegisterWithoutProfile());

        findViewById(ViewIds.find_hotels_button).setOnClickListener(v -> onFindHotelsClicked());

        // These keys are the names FormFieldUtils.applyErrors uses to route service errors to the
        // matching input.
        fieldValues.put("firstName", FormFieldFactory.create(firstNameEditText));
        fieldValues.put("lastName", FormFieldFactory.create(lastNameEditText));
        fieldValues.put("loyaltyAccountNumber", FormFieldFactory.create(loyaltyNumberEditText));
        fieldValues.put("email", FormFieldFactory.create(emailAddressEditText));
        // Error codes that are not tied to a single form field
        fieldValues.put("INVALID_LOYALTY_REGISTER_PROMO_LOYALTY_ACCOUNT_NOT_FOUND", errorCode -> {
            Analytics.trackError("Promotion Registration - Error",
                    getString(StringResources.promo_error_account_not_found));
            errorView.setTitle(getString(StringResources.promo_error_account_not_found));
            errorView.setMessage(null);
            errorView.setRecoveryMessage(null);
            errorView.setVisibility(View.VISIBLE);
            return true;
        });
        fieldValues.put("MEMBER_ALREADY_REGISTERED", errorCode -> {
            Analytics.trackError("ErrorPop",
                    getString(StringResources.promo_error_already_registered_message));
            ConfirmDialogFragment confirmDialogFragment =
                    new ConfirmDialogFragment.Builder(PromoRegistrationActivity.this)
                            .setTitle(getString(StringResources.promo_error_already_registered_title))
                            .setMessage(getString(StringResources.promo_error_already_registered_message))
                            .setPositiveText(getString(StringResources.ok)).build();
            confirmDialogFragment.show(getSupportFragmentManager(), "BasicDialogFragment");
            // The listener is set after show, and any click on the dialog finishes the activity.
            confirmDialogFragment.setListener((dialog, which) -> {
                finish();
            });
            return true;
        });


        // Registered only after every view and error handler exists, because
        // handleRegistrationState uses them as soon as a state is delivered.
        viewModel.stateLiveData().observe(this, this::handleRegistrationState);

        // After a recreation the fragment manager restores whichever page was in the container, so
        // the fragment is added only on first creation to avoid stacking a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.web_view_container, WebViewBridgeFragment.newInstance(viewModel.getOfferId(), null), "WebViewBridgeFragment")
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChoiceData choiceData = ChoiceData.getInstance();
        // Logged-in guests get a shorter form without the loyalty prompt or the registration type
        // choice.
        if (choiceData.isLoggedIn()) {
            loyaltyContainer.setVisibility(View.GONE);
            registrationTypeGroup.setVisibility(View.GONE);
            submitButton.setText(StringResources.register);
        }
        logMessage(getTitleForState());
    }

    @Override
    public void onLoginResult(boolean loginSuccess, boolean isUserInitiated) {
        // Whatever the login result, the view model is prefilled only if ChoiceData now holds a
        // profile.
        super.onLoginResult(loginSuccess, isUserInitiated);

        ChoiceData choiceData = ChoiceData.getInstance();
        if (choiceData.getGuestProfileResponse() != null) {
            viewModel.prefillFromProfile(choiceData.getGuestProfileResponse());
        }
    }
}
