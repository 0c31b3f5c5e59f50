/*
 * Text field for phone numbers that sets the phone input type and formats digits while typing with
 * the platform's PhoneNumberFormattingTextWatcher. getPhoneNumber passes the shown text to
 * GuestValidator.normalizePhoneNumber, and the static formatPhoneNumber formats a stored number
 * for display using the default locale's country.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.InputType;
import android.util.AttributeSet;

import app.checkout2.GuestValidator;

import com.drabenix.androidcommon.util.StringUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;

public class PhoneInputEditText extends TextInputEditText {

    public PhoneInputEditText(Context context) {
        super(context);
        initInput();
    }

    public PhoneInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInput();
    }

    public PhoneInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInput();
    }

    /**
     * Blank or null input gives an empty string; when the platform returns null because it cannot
     * format the number for that country, the input comes back unchanged.
     */
    public static String formatPhoneNumber(String number) {
        if (StringUtils.isNullOrBlank(number)) {
            return "";
        }
        String formattedNumber = PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
        return formattedNumber != null ? formattedNumber : number;
    }

    private void initInput() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        // The watcher takes its formatting country from the default locale at the moment it is
        // created.
        addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    }

    public String getPhoneNumber() {
        // Normalizes the text as shown, including any separators the watcher inserted.
        return GuestValidator.normalizePhoneNumber(getText().toString());
    }
}
