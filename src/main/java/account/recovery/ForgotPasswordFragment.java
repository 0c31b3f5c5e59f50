/*
 * Runs the forgot-password form. Text watchers push every edit of the email, username, first-name
 * and last-name inputs into ForgotPasswordViewModel. The continue button re-sends all four values
 * and then calls submit. The view model's RecoveryState LiveData drives handleResult. That method
 * applies field errors to the FormField wrappers in inputFields and routes keyed errors to an
 * alert, the inline ErrorView or a reduced email-only layout. On success it finishes the host
 * activity and opens a confirmation screen chosen by the status. All views, the view model and
 * inputFields are set up in onCreateView before the listeners are attached.
 */
package account.recovery;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.Analytics;
import app.analytics2.AnalyticsTracker;
import app.checkout2.Navigator;
import app.checkout2.TextFormatter;
import app.checkout2.ViewModelFactories;
import app.di19.KoinLocator;
import form.FormField;
import form.FormFieldFactory;
import form.FormFieldUtils;
import info.RateInfo;
import app.hotelinfo.ui.BaseFragment;
import app.resid.IntentExtras;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.theme.AppColors;
import app.ui.text.TextWatcherAdapter;

import account.recovery2.ForgotPasswordViewModel;
import account.state.RecoveryState;

import com.drabenix.android.feature.account.recovery.ui.ForgotPasswordConfirmationActivity;
import com.drabenix.android.feature.account.recovery.ui.ForgotPasswordProvisionedConfirmationActivity;
import com.drabenix.android.feature.account.setup.ui.OnlineAccountSetupActivity;
import com.drabenix.android.feature.common.ui.view.ErrorView;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordFragment extends BaseFragment {

    private Button alreadyMemberButton;
    private Button submitButton;
    private TextInputEditText email;
    private TextInputEditText firstName;
    private TextInputEditText lastName;
    private TextInputEditText username;
    private LinearLayout errorContainer;
    private TextInputLayout emailLayout;
    private TextInputLayout firstNameLayout;
    private TextInputLayout lastNameLayout;
    private TextInputLayout usernameLayout;
    /**
     * Same view as helpTextView in onCreateView, since both are looked up by ViewIds.helpText;
     * kept so showInvalidUsernameError can hide it.
     */
    private TextView helpText;

    private ErrorView errorView;

    /**
     * Created in onCreateView rather than onCreate; the factory below calls getChoiceData() only
     * when the provider first builds the model.
     */
    private ForgotPasswordViewModel viewModel2;
    private ViewModelProvider.Factory viewModelFactory2 = ViewModelFactories.createSimpleFactory(() ->
            new ForgotPasswordViewModel(getChoiceData(), KoinLocator.get(GuestProfileManager.class)));

    /**
     * Keys must match the names in the view model's field-error map, or FormFieldUtils.applyErrors
     * cannot attach a message to its input; a later onCreateView replaces each entry with a
     * wrapper around the new view.
     */
    private final Map<String, FormField> inputFields = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.forgot_password, container, false);
        final TextView helpTextView = ViewUtils.findView(view, ViewIds.helpText);
         // Each phone number found in the help prompt becomes a link that dials the number that
         // was tapped.
         helpTextView.setText(TextFormatter.applyClickableLinks(getContext(),
                        getText(StringResources.helpPrompt),
                        (v, phoneNumber) -> Navigator.dialPhone(getContext(), phoneNumber),
                        AppColors.linkColor));

        helpTextView.setLinksClickable(true);
        helpTextView.setMovementMethod(LinkMovementMethod.getInstance());

        submitButton = ViewUtils.findView(view, ViewIds.continueButton);
        email = ViewUtils.findView(view, ViewIds.emailInput);
        firstName = ViewUtils.findView(view, ViewIds.firstNameInput);
        lastName = ViewUtils.findView(view, ViewIds.lastNameInput);
        username = ViewUtils.findView(view, ViewIds.usernameInput);
        alreadyMemberButton = ViewUtils.findView(view, ViewIds.alreadyMemberButton);
        errorView = ViewUtils.findView(view, ViewIds.errorView);

        errorContainer = ViewUtils.findView(view, ViewIds.errorContainer);

        emailLayout = ViewUtils.findView(view, ViewIds.emailLayout);
        firstNameLayout = ViewUtils.findView(view, ViewIds.firstNameLayout);
        lastNameLayout = ViewUtils.findView(view, ViewIds.lastNameLayout);
        usernameLayout = ViewUtils.findView(view, ViewIds.usernameLayout);
        helpText = ViewUtils.findView(view, ViewIds.helpText);

        // Later calls for this fragment return the same instance, so recreating the view keeps the
        // form values already held by the view model.
        viewModel2 = new ViewModelProvider(this, viewModelFactory2).get(ForgotPasswordViewModel.class);

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed, and
        // a new view's observer is given the current state again.
        viewModel2.getState().observe(getViewLifecycleOwner(), this::handleResult);

        inputFields.put("email", FormFieldFactory.create(email));
        inputFields.put("username", FormFieldFactory.create(username));
        inputFields.put("firstName", FormFieldFactory.create(firstName));
        inputFields.put("lastName", FormFieldFactory.create(lastName));

        // Must follow the view lookups, because the listeners capture these fields.
        setUpListeners();

        return view;
    }

    /**
     * Only the first matching key is handled, in this order: invalid username, nonexistent guest,
     * errorInformation, lockout. For example, a map holding both NONEXISTENT_GUEST and
     * ERROR_LOCKED_OUT shows only the nonexistent-guest dialog.
     */
    private void handleErrors(Map<String, RateInfo> errors) {
        if (errors.containsKey("INVALID_USERNAME_REQUIRED")) {
            showInvalidUsernameError();

        } else if (errors.containsKey("NONEXISTENT_GUEST")) {
            showNonexistentGuestError(errors);

        } else if (errors.containsKey("errorInformation")) {
            final RateInfo info = errors.get("errorInformation");
            showAlert(info.getTitle(getContext()), info.getMessage(getContext()));
            trackEventWithDetails("Forgot Password - Error", info.getTitle(getContext()).toString());

        } else if (errors.containsKey("ERROR_LOCKED_OUT")) {
            final RateInfo info = errors.get("ERROR_LOCKED_OUT");
            if(info != null) {
                // The lockout link ignores the number that was tapped and always dials
                // StringResources.phoneNumber; the plain message string is what gets announced for
                // accessibility.
                showErrorDialog(info, TextFormatter.applyClickableLinks(getContext(),
                        getText(StringResources.lockedOutMessage),
                        (v, phone) -> Navigator.dialPhone(getContext(), getString(StringResources.phoneNumber)),
                        AppColors.errorLinkColor), getString(StringResources.lockedOutMessage));
            }


        }

        // Runs whatever matched, including no key at all, so unrecognised error keys are dropped
        // along with the handled ones.
        viewModel2.clearErrors();

    }

    /**
     * A loading state only dismisses any alert. Any other state dismisses the loading indicator,
     * then applies field errors, keyed errors and status navigation, in that order.
     */
    private void handleResult(RecoveryState result) {
        if (result.isLoading()) {
            dismissAlert();
        } else {
            dismissLoading();

            // A copy of the map is passed here; this call is skipped when the map is null or
            // empty.
            if (result.getFieldErrors() != null && !result.getFieldErrors().isEmpty()) {
                FormFieldUtils.applyErrors(new HashMap<>(result.getFieldErrors()), inputFields);
            }

            if (result.hasErrors()) {
                handleErrors(result.getErrors());
            }

            if (result.getStatus() != null) {
                switch (result.getStatus()) {
                    // Finishing the host first means Back from the confirmation screen does not
                    // return to this form; startActivity still works because the fragment stays
                    // attached during this callback.
                    case RECOVERY:
                        if (result.isSuccess()) {
                            getActivity().finish();
                            startActivity(new Intent(getActivity(), ForgotPasswordConfirmationActivity.class));
                        }
                        break;
                    case PASSWORD_RESET:
                        if (result.isSuccess()) {
                            getActivity().finish();

                            Intent forgotPasswordProvisionedConfirmationIntent = new Intent(getActivity(), ForgotPasswordProvisionedConfirmationActivity.class);
                            // The email comes from the view model, not the input view, together
                            // with the PASSWORD_RESET status the confirmation screen reads.
                            forgotPasswordProvisionedConfirmationIntent.putExtra("extra_email", viewModel2.getEmail());
                            forgotPasswordProvisionedConfirmationIntent.putExtra(IntentExtras.ONLINE_ACCOUNT_STATUS, OnlineAccountStatus.PASSWORD_RESET);

                            startActivity(forgotPasswordProvisionedConfirmationIntent);
                        }
                        break;
                }
            }

            // Runs a second time with the original map, including the null or empty case that the
            // guarded call above skips.
            FormFieldUtils.applyErrors(result.getFieldErrors(), inputFields);
        }
    }

    /**
     * Shows nothing unless the NONEXISTENT_GUEST entry is non-null; its link dials the number that
     * was tapped.
     */
    private void showNonexistentGuestError(Map<String, RateInfo> errors) {
        final RateInfo info = errors.get("NONEXISTENT_GUEST");
        if(info != null) {
            showErrorDialog(info, TextFormatter.applyClickableLinks(getContext(),
                            getText(StringResources.genericErrorMessage),
                            (v, phone) -> Navigator.dialPhone(getContext(), phone),
                            AppColors.errorLinkColor), getString(StringResources.genericErrorMessage));

        }
    }

    /**
     * Shrinks the form to the email field plus the error container by hiding the name fields, the
     * username field and the help text; the message and its detail are announced as two separate
     * utterances.
     */
    private void showInvalidUsernameError() {
        errorContainer.setVisibility(View.VISIBLE);
        emailLayout.setVisibility(View.VISIBLE);
        firstNameLayout.setVisibility(View.GONE);
        lastNameLayout.setVisibility(View.GONE);
        usernameLayout.setVisibility(View.GONE);
        helpText.setVisibility(View.GONE);
        errorContainer.announceForAccessibility(getText(StringResources.invalidUsernameMessage));
        errorContainer.announceForAccessibility(getText(StringResources.invalidUsernameDetail));
        trackEventWithDetails("Forgot Password - Error", getString(StringResources.invalidUsernameMessage));

    }



    /**
     * Reads the current text of all four inputs right before submit, so the view model holds
     * exactly what is on screen at submission time.
     */
    private void sendFormValues() {
        viewModel2.setFirstName(firstName.getText().toString());
        viewModel2.setLastName(lastName.getText().toString());
        viewModel2.setEmail(email.getText().toString());
        viewModel2.setUsername(username.getText().toString());
    }

    /**
     * Fills and shows the inline ErrorView; clearing both action texts leaves the recovery message
     * as its only actionable part. Title, message and the plain accessibility text are announced
     * in turn, then the title is logged as the error detail.
     */
    private void showErrorDialog(RateInfo info, CharSequence message, CharSequence accessIbilityMessage) {
        errorView.setTitle(info.getTitle(getContext()));
        errorView.setMessage(info.getMessage(getContext()));
        errorView.setRecoveryMessage(message);
        errorView.setAction1Text(null);
        errorView.setAction2Text(null);
        errorView.setVisibility(View.VISIBLE);
        errorView.announceForAccessibility(info.getTitle(getContext()));
        errorView.announceForAccessibility(info.getMessage(getContext()));
        errorView.announceForAccessibility(accessIbilityMessage);
        trackEventWithDetails("Forgot Password - Error", info.getTitle(getContext()).toString());
    }

    private void setUpListeners() {
        email.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel2.setEmail(s.toString());
            }
        });
        username.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel2.setUsername(s.toString());
            }
        });

        firstName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel2.setFirstName(s.toString());
            }
        });

        lastName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel2.setLastName(s.toString());
            }
        });

        // Values are pushed and the button link recorded before submit, so the request sees the
        // final input.
        submitButton.setOnClickListener(view -> {
            sendFormValues();
            AnalyticsTracker.setButtonLink("Continue BTN");
            viewModel2.submit();

        });

        alreadyMemberButton.setOnClickListener(view -> {
            AnalyticsTracker.setButtonLink("AlreadyCPMemberLnk");
            startActivity(new Intent(getActivity(), OnlineAccountSetupActivity.class));
        });

        // A tap on the recovery message as a whole always dials StringResources.phoneNumber,
        // separately from any link spans inside it.
        errorView.setOnRecoveryMessageClickListener(v -> Navigator.dialPhone(getContext(), getString(StringResources.phoneNumber)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen records another screen view.
        Analytics.trackScreen("Forgot Password");
    }

}
