package com.drabenix.android.ui.util;

import android.view.View;
import android.widget.AdapterView;

/**
 * A convenience wrapper class for OnItemSelectedListener that ignores the first onItemSelected callback and
 * forwards all later ones to the delegate.
 */
public class SkipInitialSelectionListener implements AdapterView.OnItemSelectedListener {

	private AdapterView.OnItemSelectedListener delegate;
	/**
	 * A spinner reports its initial selection at layout, and this flag discards that report.
	 */
	private boolean firstSelection = true;

	public static AdapterView.OnItemSelectedListener wrap(AdapterView.OnItemSelectedListener delegate) {
		return new SkipInitialSelectionListener(delegate);
	}

	private SkipInitialSelectionListener(AdapterView.OnItemSelectedListener delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (!firstSelection) {
			delegate.onItemSelected(parent, view, position, id);
		}
		// Cleared on the dropped call too, so exactly one callback is lost, whether or not the
		// user made it.
		firstSelection = false;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		//do nothing
	}
}
