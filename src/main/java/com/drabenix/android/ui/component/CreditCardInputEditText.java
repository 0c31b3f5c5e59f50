/*
 * Provides a numeric input for card numbers whose length limit follows the detected card type and
 * whose text is reformatted after each edit. Every constructor runs initialize, which attaches a
 * CardNumberWatcher and installs the filters. After each change the watcher rebuilds the filters,
 * strips TextSuffixSpan spans and lets TextFormatter.formatCardNumber rework the Editable in
 * place. Its onTextChanged sends the current text to the optional CardNumberListener.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import app.checkout2.TextFormatter;

import com.drabenix.android.ui.enums.CardRules;
import com.google.android.material.textfield.TextInputEditText;

import app.ui.text.TextSuffixSpan;
import app.ui.text.TextWatcherAdapter;

public class CreditCardInputEditText extends TextInputEditText {

    private CardNumberListener cardNumberListener;


    public CreditCardInputEditText(Context context) {
        super(context);
        initialize();
    }

    public static CardRules detectCardType(CharSequence cardNumber) {

        // Surrounding whitespace is trimmed before CardRules.fromCardNumber sees the number.
        return CardRules.fromCardNumber(cardNumber.toString().trim());
    }

    public static boolean isAmex(CharSequence tboValue) {

        return CreditCardInputEditText.detectCardType(tboValue) == CardRules.AX;
    }

    public CreditCardInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public CreditCardInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        this.addTextChangedListener(new CardNumberWatcher());
        updateInputFilters();
        this.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void updateInputFilters() {
        final InputFilter digitFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    // Accepts digits and '*' only; one other character in the inserted range
                    // rejects the whole insertion by returning "". For example, pasting "4111
                    // 1111" inserts nothing, while returning null keeps the input unchanged.
                    if ((!Character.isDigit(src.charAt(i))) && (src.charAt(i) == "*".charAt(0) == false)) {
                        return "";
                    }
                }
                return null;
            }
        };
        // A number detected as AX is capped at 15 characters and any other at 16. The watcher
        // calls this again after each edit, so the cap follows the card type as the user types.
        if(isAmex(getText().toString())) {
            setFilters(new InputFilter[] {digitFilter, new InputFilter.LengthFilter(15)});
        }
        else {
            setFilters(new InputFilter[] {digitFilter, new InputFilter.LengthFilter(16)});
        }
    }

    public String getCreditCardNumber() {
        return this.getText().toString();
    }

    public void setCreditCardInputListener(CardNumberListener cardNumberListener) {
        this.cardNumberListener = cardNumberListener;
    }

    public interface CardNumberListener {
        public void onCardNumberChanged(String cardNumber);
    }

    private class CardNumberWatcher extends TextWatcherAdapter {
        @Override
        public void afterTextChanged(Editable s) {
            updateInputFilters();
            // Any TextSuffixSpan already on the text is removed, so formatCardNumber starts from
            // text without spans added earlier.
            TextSuffixSpan[] spans = s.getSpans(0, s.length(), TextSuffixSpan.class);
            if(spans != null) {
                for(TextSuffixSpan span : spans) {
                    s.removeSpan(span);
                }
            }

            TextFormatter.formatCardNumber(s);

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // onTextChanged runs before afterTextChanged, so the listener receives the text before
            // formatCardNumber has reworked it.
            if(cardNumberListener != null) {
                cardNumberListener.onCardNumberChanged(getCreditCardNumber());
            }

        }
    }
}
