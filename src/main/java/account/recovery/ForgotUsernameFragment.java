/*
 * Collects an email and a loyalty account number for a username lookup. Text watchers push each
 * edit into ForgotUsernameAccountViewModel, and the submit button calls submit. The view model is
 * created and observed in onCreate. On success, handleStateChange hands the status, email and
 * loyalty number to the host through RecoveryHostListener. Otherwise it routes errors to the
 * inline ErrorView, an alert or field errors on inputFields.
 */
package account.recovery;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.checkout2.ErrorMessages;
import app.checkout2.Navigator;
import app.checkout2.TextFormatter;
import app.checkout2.ViewModelFactories;
import app.di19.KoinLocator;
import form.FormField;
import form.FormFieldFactory;
import form.FormFieldUtils;
import info.RateInfo;
import app.hotelinfo.ui.BaseFragment;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.theme.AppColors;
import app.ui.text.TextWatcherAdapter;

import account.host.RecoveryHostListener;
import account.recovery2.ForgotUsernameAccountViewModel;
import account.state.RecoveryState;

import com.drabenix.android.feature.account.setup.ui.OnlineAccountSetupActivity;
import com.drabenix.android.feature.common.ui.view.ErrorView;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;

public class ForgotUsernameFragment extends BaseFragment {
    private ErrorView errorView;
    private TextInputEditText emailInput;
    private TextInputEditText loyaltyNumberInput;
    private TextView helpLinkText;
    private Button submitButton;

    /**
     * Set in onCreate, so it already exists when onCreateView attaches the listeners.
     */
    private ForgotUsernameAccountViewModel viewModel;
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createSimpleFactory(() ->
            new ForgotUsernameAccountViewModel(KoinLocator.get(Application.class), KoinLocator.get(GuestProfileManager.class)));

    private final Map<String, FormField> inputFields = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ForgotUsernameAccountViewModel.class);

        // The fragment itself, not its view, is the lifecycle owner, so this observer is
        // registered once and stays across view recreation; handleStateChange relies on view
        // fields assigned in onCreateView.
        viewModel.getResult().observe(this, this::handleStateChange);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.forgot_username, container, false);

        errorView =  ViewUtils.findView(rootView, ViewIds.errorView);
        emailInput = ViewUtils.findView(rootView, ViewIds.emailInput);
        loyaltyNumberInput = ViewUtils.findView(rootView, ViewIds.loyaltyNumberInput);
        helpLinkText = ViewUtils.findView(rootView, ViewIds.linkText);
        submitButton = ViewUtils.findView(rootView, ViewIds.submitButton);

        // Keys must match the names in the view model's field-error map for
        // FormFieldUtils.applyErrors to find each input.
        inputFields.put("email", FormFieldFactory.create(emailInput));
        inputFields.put("loyaltyAccountNumber", FormFieldFactory.create(loyaltyNumberInput));

        setUpListeners();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Forgot Username");
    }

    private void setUpListeners() {
        // Nothing is read from the inputs here; submit relies on the values the text watchers have
        // already pushed.
        submitButton.setOnClickListener(v -> {
            AnalyticsTracker.setButtonLink("EmailUsernameBtn");
            viewModel.submit();

        });

        emailInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                viewModel.setEmail(s.toString());
            }
        });

        loyaltyNumberInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                viewModel.setLoyaltyAccountNumber(s.toString());
            }
        });

        // This link opens online account setup rather than dialling, and records
        // "AlreadyCPMemberLnk".
        helpLinkText.setOnClickListener(view -> {
            AnalyticsTracker.setButtonLink("AlreadyCPMemberLnk");
            startActivity(new Intent(getContext(), OnlineAccountSetupActivity.class));
        });

    }

    /**
     * Returns null when the fragment is detached or the host does not implement the listener.
     */
    private RecoveryHostListener getHostListener() {
        if (getActivity() instanceof RecoveryHostListener) {
            return (RecoveryHostListener) getActivity();
        }
        return null;
    }


    /**
     * Only two keys are recognised, checked in order; any other key shows nothing but is still
     * cleared below. Both links dial StringResources.phoneNumber whatever number was tapped.
     */
    private void handleErrorResponse(Map<String, RateInfo> errors) {
        if (errors.containsKey("UNEXPECTED_FAILURE_FORGOT_USERNAME")) {
            final RateInfo info = errors.get("UNEXPECTED_FAILURE_FORGOT_USERNAME");
            if(info != null) {
                showErrorDialog(info, TextFormatter.applyClickableLinks(getContext(),
                        getText(StringResources.genericErrorMessage),
                        (v, phone) -> Navigator.dialPhone(getContext(), getString(StringResources.phoneNumber)),
                        AppColors.errorLinkColor), getString(StringResources.genericErrorMessage));
            }

        } else if (errors.containsKey("ERROR_LOCKED_OUT")) {
            final RateInfo info = errors.get("ERROR_LOCKED_OUT");
            if(info != null) {
                showErrorDialog(info, TextFormatter.applyClickableLinks(getContext(),
                        getText(StringResources.lockedOutMessage),
                        (v, phone) -> Navigator.dialPhone(getContext(), getString(StringResources.phoneNumber)),
                        AppColors.errorLinkColor), getString(StringResources.lockedOutMessage));
            }

        }

        viewModel.clearErrors();
    }

    /**
     * Keyed errors take priority: a raw exception is shown only when hasErrors is false. Field
     * errors are applied separately in either case.
     */
    private void handleErrors(RecoveryState result) {
        if (result.hasErrors()) {
            final Map<String, RateInfo> errors = result.getErrors();
            handleErrorResponse(errors);
        } else if (result.getError() != null) {
            Exception e = result.getError();
            // The fallback message becomes the alert title and the exception's message the body.
            showAlert(ErrorMessages.getFallbackErrorMessage(getContext(), e), ErrorMessages.getErrorMessage(getContext(), e));
            viewModel.clearErrors();
        }

        if (result.getFieldErrors() != null && !result.getFieldErrors().isEmpty()) {
            FormFieldUtils.applyErrors(new HashMap<>(result.getFieldErrors()), inputFields);
        }
    }

    /**
     * Does nothing when the status is null or no host listens, so a success without a status
     * leaves the screen unchanged.
     */
    private void navigateToStatus(OnlineAccountStatus onlineAccountStatus) {
        RecoveryHostListener hostListener = getHostListener();
        if (hostListener != null && onlineAccountStatus != null) {
            hostListener.onUsernameLookupResult(onlineAccountStatus, viewModel.getEmail(), viewModel.getLoyaltyAccountNumber());
        }
    }

    /**
     * Success navigates and anything else goes to handleErrors. Field errors are then applied
     * again unconditionally, so a failure carrying field errors applies them twice: once as a
     * copy, once as the original map.
     */
    private void handleStateChange(RecoveryState result) {
        if (result.isLoading()) {
            dismissAlert();
        } else {
            dismissLoading();
            if (result.isSuccess()) {
                navigateToStatus(result.getStatus());
            } else {
                handleErrors(result);
            }
            FormFieldUtils.applyErrors(result.getFieldErrors(), inputFields);
        }
    }

    /**
     * Same inline ErrorView setup as the password screen, but the view is made visible only after
     * the announcements, and the title is logged as the event name with "Forgot Username" as the
     * detail.
     */
    private void showErrorDialog(RateInfo info, CharSequence message, CharSequence accessibilityMessage) {
        errorView.setTitle(info.getTitle(getContext()));
        errorView.setMessage(info.getMessage(getContext()));
        errorView.setRecoveryMessage(message);
        errorView.setAction1Text(null);
        errorView.setAction2Text(null);
        errorView.announceForAccessibility(info.getTitle(getContext()));
        errorView.announceForAccessibility(info.getMessage(getContext()));
        errorView.announceForAccessibility(accessibilityMessage);
        errorView.setVisibility(View.VISIBLE);
        trackEventWithDetails(info.getTitle(getContext()).toString(), "Forgot Username");
    }

}
