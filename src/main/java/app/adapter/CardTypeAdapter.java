package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import chi.mobile.model.PaymentForm2;

import com.drabenix.android.ui.enums.CardRules;

import java.util.List;

import payment.CardTypeMatcher;

/**
 * Spinner adapter of the card types a hotel accepts, each shown by its name. The caller puts the
 * hint entry (empty code) at position 0.
 */
public class CardTypeAdapter extends ArrayAdapter<PaymentForm2> implements CardTypeMatcher {

    public CardTypeAdapter(Context context, List<PaymentForm2> cardTypes) {
        super(context, android.R.layout.simple_spinner_item, cardTypes);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindName(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindName(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Both platform layouts are a single TextView (text1); the entry's name replaces the
     * toString text ArrayAdapter would put there.
     */
    private View bindName(View view, int position) {
        PaymentForm2 form = getItem(position);
        if (view instanceof TextView && form != null) {
            ((TextView) view).setText(form.getName());
        }
        return view;
    }

    /**
     * The position of the entry with this type code (VI, MC ...), case ignored; -1 when none has
     * it.
     */
    public int getPositionForCardType(String cardType) {
        if (cardType == null) {
            return -1;
        }
        for (int i = 0; i < getCount(); i++) {
            PaymentForm2 form = getItem(i);
            if (form != null && cardType.equalsIgnoreCase(form.getCode())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int findPosition(String cardNumber) {
        CardRules rule = CardRules.fromCardNumber(cardNumber);
        return rule != null ? getPositionForCardType(rule.getCode()) : -1;
    }
}
