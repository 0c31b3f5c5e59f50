/*
 * Shows a change-password form of three text fields and a submit button, and connects it to a
 * ChangePasswordViewModel scoped to the host activity. Each edit is pushed to the view model, and
 * the submit button asks it to submit. Every state the view model publishes is drawn back onto the
 * form: a non-empty error label is logged to analytics, field errors are applied to the matching
 * fields, and a state flagged visible clears the confirmation field. The view model must exist
 * before the listeners are bound, and onViewCreated ensures this by creating it first.
 */
package app.account.flow;

import android.app.Application;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import account.viewmodel.ChangePasswordViewModel;

import app.analytics2.Analytics;
import app.analytics2.ScreenEvent;
import app.auth.DelegatingAuthProvider;
import app.checkout2.ViewModelFactories;
import app.di19.KoinLocator;
import app.hotelinfo.ui.BaseFragment;
import app.resid.LayoutIds;
import app.resid.ViewIds;
import app.ui.text.TextWatcherAdapter;

import chi.common.utility.ObjectUtils;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.account.update.ui.AccountUpdatePasswordActivity;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.prefs.MemberPreferences;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import options.ToggleOptions;

import form.FormField;
import form.FormFieldFactory;
import form.FormFieldUtils;

public class ChangePasswordFragment extends BaseFragment {
    /**
     * Maps error keys to the form fields built in onCreateView; FormFieldUtils.applyErrors gets
     * this map together with each state's field errors, so these keys are what the errors are
     * paired with.
     */
    private final Map<String, FormField> fieldValues = new HashMap<>();
    /**
     * Called by the ViewModelProvider in onViewCreated only when the activity has no
     * ChangePasswordViewModel yet. It then reads the "email" argument set by newInstance, takes
     * the other dependencies from KoinLocator, and casts the Application to ChoiceData.
     */
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createSimpleFactory(() -> new ChangePasswordViewModel(
        ObjectUtils.mapOrNull(getArguments(), bundle -> bundle.getString("email")),
        (ChoiceData) KoinLocator.get(Application.class),
        KoinLocator.get(GuestProfileManager.class),
        KoinLocator.get(MemberPreferences.class),
        KoinLocator.get(DelegatingAuthProvider.class)
    ));
    private EditText currentPasswordField;
    private EditText passwordField;
    private EditText confirmPasswordField;
    private Button submitButton;
    private ChangePasswordViewModel viewModel;
    /**
     * Set from each state's isVisible flag; while it is true, edits to the confirmation field are
     * not forwarded to the view model.
     */
    private boolean ignoreConfirmChanges;

    public ChangePasswordFragment() {
    }

    /**
     * Stores the email under the same "email" key that the view model factory reads back from the
     * arguments.
     */
    public static ChangePasswordFragment newInstance(String email) {
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void applyAccountState(ToggleOptions options) {
        // Only states with a non-empty label are logged, and the subtitle is used as the screen
        // name.
        if (!StringUtils.isEmpty2(options.getLabel())) {
            ScreenEvent e = new ScreenEvent();
            e.setScreenName(options.getSubtitle());
            e.setErrorMessage(options.getLabel());
            Analytics.logError(e);
        }
        FormFieldUtils.applyErrors(new HashMap<>(options.getFieldErrors()), this.fieldValues);
        // The flag is set before the field is cleared because setText fires the confirmation
        // watcher synchronously; with the flag already true, the cleared text is not sent to the
        // view model as a new confirmation value.
        this.ignoreConfirmChanges = options.isVisible();
        if (options.isVisible()) {
            confirmPasswordField.setText("");
        }
        FormFieldUtils.applyErrors(options.getFieldErrors(), this.fieldValues);
    }

    private void bindListeners() {
        this.currentPasswordField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                ChangePasswordFragment.this.viewModel.setCurrentPassword(editable.toString());
            }
        });
        this.passwordField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                ChangePasswordFragment.this.viewModel.setNewPassword(editable.toString());
            }
        });
        this.confirmPasswordField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (!ChangePasswordFragment.this.ignoreConfirmChanges) {
                    ChangePasswordFragment.this.viewModel.setConfirmPassword(editable.toString());
                }

            }
        });
        this.submitButton.setOnClickListener((view) -> {
            this.viewModel.submit();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.fragment_change_password, container, false);
        this.currentPasswordField = (EditText) ViewUtils.findView(v, ViewIds.current_password);
        this.passwordField = (EditText) ViewUtils.findView(v, ViewIds.password);
        this.confirmPasswordField = (EditText) ViewUtils.findView(v, ViewIds.password_confirm);
        this.submitButton = (Button) ViewUtils.findView(v, ViewIds.submit_button);
        this.fieldValues.put(AccountUpdatePasswordActivity.currentPasswordKey, FormFieldFactory.create(this.currentPasswordField));
        this.fieldValues.put("password", FormFieldFactory.create(this.passwordField));
        this.fieldValues.put("passwordConfirm", FormFieldFactory.create(this.confirmPasswordField));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, so coming back to this screen from another one tracks it again.
        this.trackScreen("Account - Change Password");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the same instance outlives this fragment's view and is shared
        // with other users of the activity's ViewModelProvider.
        this.viewModel = (new ViewModelProvider(this.getActivity(), this.viewModelFactory)).get(ChangePasswordViewModel.class);
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so a
        // state is not applied to a view that has been torn down.
        this.viewModel.getStateLiveData().observe(this.getViewLifecycleOwner(), (state) -> {
            this.applyAccountState(state);
        });
        // Bound last because every listener dereferences viewModel, which is only assigned just
        // above.
        this.bindListeners();
    }
}
