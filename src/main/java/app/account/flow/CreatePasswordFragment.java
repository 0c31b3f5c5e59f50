/*
 * Builds a form for setting a new password, tied to the email passed in the arguments. The view
 * model is created by the factory from that email and from services fetched through KoinLocator.
 * It is scoped to the activity, so it outlives this fragment's view. onCreateView binds the two
 * password inputs and registers them as form fields. onViewCreated then obtains the view model,
 * observes its state and wires the listeners. Typing sends the current text to the view model, and
 * Save calls submit. State comes back through handleState, which shows the status, applies field
 * errors and can clear the confirm input.
 */
package app.account.flow;

import android.app.Application;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

import app.auth.DelegatingAuthProvider;

import app.hotelinfo.ui.BaseFragment;

import chi.common.utility.ObjectUtils;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.prefs.MemberPreferences;
import com.drabenix.androidcommon.util.ViewUtils;
import com.google.android.material.textfield.TextInputEditText;

import app.checkout2.ViewModelFactories;

import app.di19.KoinLocator;

import form.FormField;
import form.FormFieldFactory;
import form.FormFieldUtils;

import java.util.HashMap;
import java.util.Map;

import options.ToggleOptions;

import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import app.ui.text.TextWatcherAdapter;

import account.viewmodel.ChangePasswordViewModel;

public class CreatePasswordFragment extends BaseFragment {
    /**
     * Maps the names "password" and "passwordConfirm" to their field wrappers. handleState passes
     * this map to FormFieldUtils.applyErrors along with the state's field errors.
     */
    private final Map<String, FormField> fields = new HashMap<>();
    private TextView statusView;
    private TextInputEditText passwordField;
    private TextInputEditText confirmPasswordField;
    private Button saveButton;
    /**
     * Copied from state.isVisible() on each visible state. While true, the confirm input's watcher
     * drops edits instead of forwarding them.
     */
    private boolean confirmCleared;
    private ChangePasswordViewModel viewModel;
    private ViewModelProvider.Factory viewModelFactory;

    public CreatePasswordFragment() {
        // The lambda runs only when the provider has no ChangePasswordViewModel for the activity
        // yet. The email argument is therefore read at that moment, not when the fragment is
        // constructed.
        this.viewModelFactory = ViewModelFactories.createSimpleFactory(() -> {
            return new ChangePasswordViewModel(ObjectUtils.mapOrNull(this.getArguments(), (b) -> {
                return b.getString("email");
            }), (ChoiceData)KoinLocator.get(Application.class), (GuestProfileManager)KoinLocator.get(GuestProfileManager.class), (MemberPreferences)KoinLocator.get(MemberPreferences.class), (DelegatingAuthProvider)KoinLocator.get(DelegatingAuthProvider.class));
        });
    }

    /**
     * The factory in the constructor reads this same key back when it creates the view model.
     */
    public static CreatePasswordFragment newInstance(String email) {
        Bundle args = new Bundle();
        // Stored under "email".
        args.putString("email", email);
        CreatePasswordFragment fragment = new CreatePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.layoutCreatePassword, container, false);
        this.statusView = (TextView)ViewUtils.findView(view, ViewIds.statusText);
        this.passwordField = (TextInputEditText)ViewUtils.findView(view, ViewIds.passwordInput);
        this.confirmPasswordField = (TextInputEditText)ViewUtils.findView(view, ViewIds.passwordConfirmInput);
        this.saveButton = (Button)ViewUtils.findView(view, ViewIds.savePasswordButton);
        // put replaces the wrappers on every view creation, so the map never keeps inputs from an
        // earlier, destroyed view.
        this.fields.put("password", FormFieldFactory.create(this.passwordField));
        this.fields.put("passwordConfirm", FormFieldFactory.create(this.confirmPasswordField));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.trackScreen("Create Password");
    }

    private void handleState(ToggleOptions state) {
        // Hidden states are ignored entirely: the status, the errors and the confirm input are
        // left as they were.
        if (!state.isHidden()) {
            this.statusView.setText(this.getString(StringResources.createPasswordStatus, state.getTitle()));
            if (state.getErrors() != null && !state.getErrors().isEmpty()) {
                FormFieldUtils.applyErrors(new HashMap<>(state.getFieldErrors()), this.fields);
            }

            // While set, edits of the confirm field are not passed to the view model
            this.confirmCleared = state.isVisible();
            // The flag is set before the text is cleared. That way, the watcher call triggered by
            // setText("") sees the flag and does not send an empty confirm value to the view
            // model.
            if (state.isVisible()) {
                this.confirmPasswordField.setText("");
            }

            // Field errors are applied on every visible state, whether or not getErrors reported
            // anything.
            FormFieldUtils.applyErrors(state.getFieldErrors(), this.fields);
        }
    }

    private void bindListeners() {
        this.passwordField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Sends the whole current text after every change, not just the edited part.
                CreatePasswordFragment.this.viewModel.setNewPassword(s.toString());
            }
        });
        this.confirmPasswordField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!CreatePasswordFragment.this.confirmCleared) {
                    CreatePasswordFragment.this.viewModel.setConfirmPassword(s.toString());
                }

            }
        });
        this.saveButton.setOnClickListener((v) -> {
            AnalyticsTracker.setButtonLink("Save Password");
            this.viewModel.submit();
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity scope means the same instance is returned whenever this fragment's view is
        // recreated. This must run before bindListeners, because the watchers and the click
        // listener dereference viewModel.
        this.viewModel = (new ViewModelProvider(this.getActivity(), this.viewModelFactory)).get(ChangePasswordViewModel.class);
        // Using the view lifecycle owner ties delivery to this view, and LiveData hands the latest
        // state to a newly registered observer.
        this.viewModel.getStateLiveData().observe(this.getViewLifecycleOwner(), this::handleState);
        this.bindListeners();
    }
}
