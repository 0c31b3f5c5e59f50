package com.drabenix.android.ui.util;

import android.view.View;

/**
 * A simple listener which throws out the "hasFocus" parameter and only notifies you when
 * focus has been lost.
 */
public abstract class FocusLostListener implements View.OnFocusChangeListener {
	/**
	 * Final, so subclasses see only focus loss and focus gains are dropped.
	 */
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			onFocusLost(v);
		}
	}

	protected abstract void onFocusLost(View v);
}
