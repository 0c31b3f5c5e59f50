/*
 * Collects an email address and submits it through EmailEntryViewModel, showing a recoverable
 * error panel with a call-support link. onCreateView binds the views and starts with the submit
 * button disabled. It also wires the listeners and obtains the activity-scoped view model there,
 * instead of in onViewCreated. Typing sends the text to the view model and enables submit only
 * while the model says the email is valid. Leaving the input shows its field errors, and submit
 * calls viewModel.submit. State comes back through handleState, which applies or clears the field
 * errors and toggles the error panel.
 */
package app.account.flow;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import app.hotelinfo.ui.BaseFragment;

import com.drabenix.android.feature.common.ui.view.ErrorView;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.ui.util.FocusLostListener;
import com.drabenix.androidcommon.util.ViewUtils;
import com.google.android.material.textfield.TextInputEditText;

import app.checkout2.Navigator;
import app.checkout2.ViewModelFactories;
import util.VisibilityUtils;

import app.di19.KoinLocator;

import info.RateInfo;
import form.FormField;
import form.FormFieldFactory;
import form.FormFieldUtils;

import java.util.HashMap;
import java.util.Map;

import options.TextOptions;

import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import app.ui.text.TextWatcherAdapter;

import account.viewmodel.EmailEntryViewModel;

public class EmailEntryFragment extends BaseFragment {
    private final Map<String, FormField> fieldValues = new HashMap<>();
    private ErrorView errorView;
    private TextInputEditText emailField;
    private Button submitButton;
    private EmailEntryViewModel viewModel;
    private ViewModelProvider.Factory viewModelFactory;

    public EmailEntryFragment() {
        this.viewModelFactory = ViewModelFactories.createSimpleFactory(() -> {
            return new EmailEntryViewModel((Application)KoinLocator.get(Application.class), (GuestProfileManager)KoinLocator.get(GuestProfileManager.class));
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.layoutEmailEntry, container, false);
        this.errorView = (ErrorView)ViewUtils.findView(view, ViewIds.errorView);
        this.emailField = (TextInputEditText)ViewUtils.findView(view, ViewIds.emailInput);
        this.submitButton = (Button)ViewUtils.findView(view, ViewIds.submitButton);
        // Only the text watcher turns the button back on, and only while isEmailValid returns
        // true.
        this.submitButton.setEnabled(false);
        this.fieldValues.put("email", FormFieldFactory.create(this.emailField));
        this.errorView.setTitle(this.getString(StringResources.emailErrorTitle));
        this.errorView.setMessage(this.getString(StringResources.emailErrorMessage));
        this.errorView.setRecoveryMessage(this.getString(StringResources.emailRecoveryMessage));
        // The recovery text dials the customer service number taken from string resources.
        this.errorView.setOnRecoveryMessageClickListener((v) -> {
            Navigator.dialPhone(this.getContext(), this.getString(StringResources.customerServicePhone));
        });
        // The listeners read viewModel only when they fire, so it must be assigned before any text
        // change or focus loss reaches them. It is set on the next line.
        this.bindListeners();
        this.viewModel = (new ViewModelProvider(this.getActivity(), this.viewModelFactory)).get(EmailEntryViewModel.class);
        this.viewModel.getStateLiveData().observe(this.getViewLifecycleOwner(), this::handleState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.trackScreen("Verification Link Expired");
    }

    private void handleState(TextOptions state) {
        // getFieldErrors must not be null, while getErrors may be.
        Map<String, String> errors = state.getFieldErrors();
        // Here errors holds per-field messages, while fields holds the state's getErrors map,
        // which only decides whether the error panel is shown.
        Map<String, RateInfo> fields = state.getErrors();
        // Clearing on an empty map removes stale messages once the input becomes acceptable.
        if (!errors.isEmpty()) {
            FormFieldUtils.applyErrors(errors, this.fieldValues);
        } else {
            FormFieldUtils.clearErrors(this.fieldValues);
        }

        // A null map is treated the same as an empty one: the panel stays hidden.
        VisibilityUtils.setVisible(this.errorView, fields != null && !fields.isEmpty());
        // Fires on every state delivered with an error (the link expired), including the redelivery after the view is
        // recreated.
        if (state.hasError()) {
            this.trackEventWithDetails(this.getString(StringResources.emailErrorTitle), "Verification Link Expired");
        }

    }

    private void bindListeners() {
        this.emailField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validity is checked again after every change, so deleting one character can
                // disable submit again.
                EmailEntryFragment.this.viewModel.setEmail(s);
                EmailEntryFragment.this.submitButton.setEnabled(EmailEntryFragment.this.viewModel.isEmailValid());
            }
        });
        this.submitButton.setOnClickListener((v) -> {
            this.viewModel.submit();
        });
        this.emailField.setOnFocusChangeListener(new FocusLostListener() {
            @Override
            protected void onFocusLost(View v) {
                // Errors appear when the input loses focus rather than on each keystroke, so a
                // half-typed address is not flagged while the user is typing.
                FormFieldUtils.applyErrors(EmailEntryFragment.this.viewModel.getFieldErrors(), EmailEntryFragment.this.fieldValues);
            }
        });
    }
}
