/*
 * Lets the user edit a guest's email, home phone and business phone, and exposes a mobile-phone
 * switch, all taken from the inflated layout. Once inflation finishes, onFinishInflate looks up
 * the child views, registers the three text inputs for validate under the keys "email",
 * "homePhone" and "businessPhone", and attaches focus-lost checks that put an error message on
 * each field's layout. setContactView fills the fields and only then adds text watchers. From then
 * on, each edit marks the contact info as changed and calls the DataModifiedListener if one has
 * been set.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.checkout2.GuestValidator;

import com.drabenix.android.ui.util.FocusLostListener;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.google.android.material.textfield.TextInputLayout;

import listener.DataModifiedListener;

import app.resid.StringResources;
import app.resid.ViewIds;

import app.ui.text.TextWatcherAdapter;

import form.FormField;
import form.FormFieldFactory;
import form.FormFieldUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides functionality to modify guest's contact info (email and phone numbers)
 */
public class ContactEditView extends FrameLayout {

    private EditText emailEdit;
    private PhoneInputEditText homePhoneEdit;
    private SwitchCompat mobilePhoneSwitch;
    private PhoneInputEditText businessPhoneEdit;
    private TextInputLayout emailLayout;
    private TextInputLayout homePhoneLayout;
    private TextInputLayout businessPhoneLayout;
    /**
     * Set to true by the text watchers that setContactView adds, on any later edit of the three
     * inputs; it is otherwise changed only through setContactInfoChanged.
     */
    private boolean contactInfoChanged;
    private DataModifiedListener dataModifiedListener;
    /**
     * The keys here are the ones validate matches against the keys of its errorMessages map, so
     * callers must use exactly "email", "homePhone" and "businessPhone".
     */
    private Map<String, FormField> fieldValidators = new HashMap<>();

    public ContactEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public String getBusinessPhone() {
        return businessPhoneEdit.getPhoneNumber();
    }

    public String getEmail() {
        return emailEdit.getText().toString();
    }

    public String getHomePhone() {
        return homePhoneEdit.getPhoneNumber();
    }

    public SwitchCompat getMobilePhoneSwitch() {
        return mobilePhoneSwitch;
    }

    public void notifyDataModified() {
        // Without a listener, edits still set contactInfoChanged but notify nobody.
        if(dataModifiedListener != null) {
            dataModifiedListener.onDataModified();
        }
    }

    /**
     * Shows the messages of errorMessages on the three registered fields (FormFieldUtils); false
     * when one of them shows a message.
     */
    public boolean validate(Map<String, String> errorMessages) {
        // The map is filled in onFinishInflate, so calling this before inflation has finished
        // leaves no field to receive a message.
        return !FormFieldUtils.applyErrors(errorMessages, fieldValidators);
    }

    protected void attachFocusListeners() {

        emailEdit.setOnFocusChangeListener(new FocusLostListener() {
            @Override
            public void onFocusLost(View view) {
                Resources res = getResources();
                // The email is checked for presence, for a length between 5 and 60 characters and
                // against the pattern, and each kind of failure uses its own string resource; the
                // validator's result becomes the layout's error.
                emailLayout.setError(GuestValidator.validateEmail(emailEdit.getText(), true, 5, 60,
                        "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$",
                        res.getString(StringResources.emailInvalid),
                        res.getString(StringResources.emailRequired), res.getString(StringResources.emailTooLong), res.getString(StringResources.emailTooShort)));
            }
        });

        homePhoneEdit.setOnFocusChangeListener(new FocusLostListener() {
            @Override
            public void onFocusLost(View view) {
                // The home phone check passes true as the last argument, while the business phone
                // check below passes false.
                homePhoneLayout.setError(GuestValidator.validatePhone(getContext(), homePhoneEdit.getPhoneNumber(), true));
            }
        });


        businessPhoneEdit.setOnFocusChangeListener(new FocusLostListener() {
            @Override
            public void onFocusLost(View view) {
                businessPhoneLayout.setError(GuestValidator.validatePhone(getContext(), businessPhoneEdit.getPhoneNumber(), false));
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only after inflation, so every other method depends on these lookups;
        // calling one earlier dereferences a null field and throws NullPointerException.
        emailEdit = (EditText) ViewUtils.findView(this, ViewIds.emailInput);
        homePhoneEdit = (PhoneInputEditText) ViewUtils.findView(this, ViewIds.homePhoneInput);
        mobilePhoneSwitch = (SwitchCompat) ViewUtils.findView(this, ViewIds.mobilePhoneSwitch);
        businessPhoneEdit = (PhoneInputEditText) ViewUtils.findView(this, ViewIds.businessPhoneInput);
        emailLayout = (TextInputLayout) ViewUtils.findView(this, ViewIds.emailInputLayout);
        homePhoneLayout = (TextInputLayout) ViewUtils.findView(this, ViewIds.homePhoneInputLayout);
        businessPhoneLayout = (TextInputLayout) ViewUtils.findView(this, ViewIds.businessPhoneInputLayout);
        fieldValidators.put("email", FormFieldFactory.create(emailEdit));
        fieldValidators.put("homePhone", FormFieldFactory.create(homePhoneEdit));
        fieldValidators.put("businessPhone", FormFieldFactory.create(businessPhoneEdit));
        // This must follow the lookups because the listeners use the input and layout fields found
        // above.
        attachFocusListeners();

    }

    public void setBusinessPhone(String businessPhone) {
        businessPhoneEdit.setText(businessPhone);
    }

    public void setContactInfoChanged(boolean contactInfoChanged) {
        this.contactInfoChanged = contactInfoChanged;
    }


    public void setContactView(String email, String homePhoneText, String businessPhoneText) {

        emailEdit.setText(email);

        // Only the home phone is reformatted by PhoneInputEditText.formatPhoneNumber; the email
        // and business phone are set exactly as given.
        String formattedHomePhone = PhoneInputEditText.formatPhoneNumber(homePhoneText);
        homePhoneEdit.setText(formattedHomePhone);

        String businessPhone = businessPhoneText;
        // A null or blank business phone leaves whatever the field already holds, instead of
        // clearing it.
        if(!StringUtils.isNullOrBlank(businessPhone)) {
            businessPhoneEdit.setText(businessPhone);
        }

        // The watchers are added after the three setText calls above, so filling the form does not
        // set contactInfoChanged or notify the listener; only later edits do.
        emailEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                contactInfoChanged = true;
                notifyDataModified();
                super.afterTextChanged(s);
            }
        });
        homePhoneEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                contactInfoChanged = true;
                notifyDataModified();
                super.afterTextChanged(s);
            }
        });
        businessPhoneEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                contactInfoChanged = true;
                notifyDataModified();
                super.afterTextChanged(s);
            }
        });
    }

    public void setEmail(String email) {
        emailEdit.setText(email);
    }

    public void setHomePhone(String homePhone) {
        homePhoneEdit.setText(homePhone);
    }

    public void setMobilePhone(boolean isCheck) {
        mobilePhoneSwitch.setChecked(isCheck);
    }


    public void setOnDataModifiedListener(DataModifiedListener dataModifiedListener) {
        this.dataModifiedListener = dataModifiedListener;
    }
}
