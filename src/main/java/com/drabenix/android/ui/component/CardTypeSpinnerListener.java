/*
 * Moves a card-type spinner to the entry that matches the typed card number, or back to position 0
 * when the number is empty.
 */
package com.drabenix.android.ui.component;

import android.widget.AdapterView;

import payment.CardTypeMatcher;

/**
 * Change the spinner to the right position when the card number changes
 */
public class CardTypeSpinnerListener implements CreditCardInputEditText.CardNumberListener {

	private CardTypeMatcher cardTypes;

	private AdapterView spinner;

	public CardTypeSpinnerListener(CardTypeMatcher cardTypes, AdapterView spinner) {
		this.cardTypes = cardTypes;
		this.spinner = spinner;
	}

	@Override
	public void onCardNumberChanged(String cardNumber) {
		if (cardNumber.length() > 0) {
			int position = cardTypes.findPosition(cardNumber);
			// A result of -1 means no match, so the spinner keeps its previous selection.
			if (position != -1) {
				spinner.setSelection(position);
			}
		} else {
			spinner.setSelection(0);
		}
	}
}
