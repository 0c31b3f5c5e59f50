/*
 * Username, password and confirm-password form with field-level validation. initViews inflates the
 * layout, caches the fields, their input layouts and helper texts, and attaches focus and text
 * listeners. As its last step it registers one ErrorHandler per field in errorHandlers under
 * "username", "password" and "passwordConfirm", the same keys listed in credentialsErrorKeys. The
 * listeners look their handler up by key each time they fire. Getters expose the views and the
 * live map to outside callers.
 */
package com.drabenix.android.ui.component;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import utils.ViewFinder;

import watchers.AfterTextWatcher;
import watchers.ClearErrorWatcher;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabenix.android.ui.util.FocusChangeListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import errors.ErrorHandler;
import errors.ErrorHandlers;

import helpers.ValidationMessages;

public class CredentialsEditView extends FrameLayout {

    private EditText confirmField;
    private EditText passwordField;
    private EditText usernameField;
    private TextView usernameHelper;
    private TextView passwordHelper;

    private ClearErrorTextInputLayout confirmLayout;
    private ClearErrorTextInputLayout usernameLayout;
    private ClearErrorTextInputLayout passwordLayout;

    /**
     * Starts true. initViews reads it, and setUsernameEditable updates both the flag and the
     * field.
     */
    private boolean usernameEditable = true;

    /**
     * Arrays.asList gives a fixed-size list, so callers of getCredentialsErrorKeys cannot add or
     * remove keys.
     */
    private final List<String> credentialsErrorKeys = Arrays.asList("username", "password", "passwordConfirm");
    private Map<String, ErrorHandler> errorHandlers = new HashMap<>();

    public CredentialsEditView(Context context) {
        super(context);
        initViews();

    }

    public CredentialsEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(LayoutRes.view_credentials_edit, this, true);

        usernameField = ViewFinder.find(view, IdRes.username);
        passwordField = ViewFinder.find(view, IdRes.password);
        confirmField = ViewFinder.find(view, IdRes.password_confirm);

        usernameLayout = ViewFinder.find(view, IdRes.username_til);
        passwordLayout = ViewFinder.find(view, IdRes.password_til);
        confirmLayout = ViewFinder.find(view, IdRes.password_confirm_til);

        usernameHelper = ViewFinder.find(view, IdRes.username_helper);
        passwordHelper = ViewFinder.find(view, IdRes.password_helper);

        // usernameEditable is applied here and again whenever setUsernameEditable is called.
        if (!usernameEditable) {
            usernameField.setEnabled(false);
        }

        usernameField.addTextChangedListener(new ClearErrorWatcher(usernameField));

        usernameField.setOnFocusChangeListener(new FocusChangeListener() {
            @Override
            public void onFocusChange(View view) {
                // showForEmpty is true, so an empty field also gets a message on the focus
                // callback. Any message goes to whichever handler is stored under "username" at
                // that moment.
                reportUsernameError(usernameField.getText(), true, errorHandlers.get("username"));
            }
        });

        passwordField.setOnFocusChangeListener(new FocusChangeListener() {
            @Override
            public void onFocusChange(View view) {
                reportPasswordError(passwordField.getText(), true, errorHandlers.get("password"));
            }
        });
        confirmField.setOnFocusChangeListener(new FocusChangeListener() {
            @Override
            public void onFocusChange(View view) {
                // The confirm field is checked against the same password rules as the password
                // field, but its errors go to its own handler.
                reportPasswordError(confirmField.getText(), true, errorHandlers.get("passwordConfirm"));
            }
        });

        confirmField.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String password = passwordField.getText().toString();
                // Reports a mismatch as soon as the typed text stops being a prefix of the
                // password. With password "secret", "sec" passes, while "sez" and "secret1" fail,
                // and an empty confirm field always passes.
                if (!password.startsWith(s.toString())) {
                    errorHandlers.get("passwordConfirm").handle(getContext().getString(StringRes.error_password_mismatch));
                }
            }
        });

        // Registered after the listeners are attached. This works because those listeners read the
        // map only when a focus or text event fires after initViews returns.
        errorHandlers.put("username", ErrorHandlers.forField(usernameField));
        errorHandlers.put("password", ErrorHandlers.forField(passwordField));
        errorHandlers.put("passwordConfirm", ErrorHandlers.forField(confirmField));
    }


    /**
     * A null message means the value passed, and then nothing is sent to the handler, so an error
     * shown earlier is not cleared here.
     */
    private void reportPasswordError(CharSequence password, boolean showForEmpty, ErrorHandler errorHandler) {
        String message = ValidationMessages.passwordError(getContext(), password, showForEmpty);

        if (message != null) {
            errorHandler.handle(message);
        }
    }

    private void reportUsernameError(CharSequence username, boolean showForEmpty, ErrorHandler errorHandler) {
        String message = ValidationMessages.usernameError(getContext(), username, showForEmpty);

        if (message != null) {
            errorHandler.handle(message);
        }
    }

    public EditText getConfirm() {
        return confirmField;
    }

    public ClearErrorTextInputLayout getConfirmTil() {
        return confirmLayout;
    }

    public List<String> getCredentialsErrorKeys() {
        return credentialsErrorKeys;
    }

    /**
     * Returns the map itself, so replacing an entry changes which handler the field listeners use
     * from then on.
     */
    public Map<String, ErrorHandler> getErrorHandlers() {
        return errorHandlers;
    }

    public EditText getPassword() {
        return passwordField;
    }

    public TextView getPasswordHelper() {
        return passwordHelper;
    }

    public ClearErrorTextInputLayout getPasswordTil() {
        return passwordLayout;
    }

    public EditText getUsername() {
        return usernameField;
    }

    public TextView getUsernameHelper() {
        return usernameHelper;
    }

    public ClearErrorTextInputLayout getUsernameTil() {
        return usernameLayout;
    }

    /**
     * Stores the flag and enables or disables the username field to match.
     */
    public void setUsernameEditable(boolean editable) {
        this.usernameEditable = editable;
        usernameField.setEnabled(editable);
    }
}
