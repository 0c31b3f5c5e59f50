package com.drabenix.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * An extension of the AppCompat AutoCompleteTextView that passes the hint of its parent TextInputLayout to the input
 * method. This should only
 * be used if the text input is wrapped in a TextInputLayout; otherwise it will not do anything.
 */
public class TextInputAutoCompleteTextView extends AppCompatAutoCompleteTextView {
	public TextInputAutoCompleteTextView(Context context) {
		super(context);
	}

	public TextInputAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextInputAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// Setting hintText gives the input method a label, since TextInputLayout shows the hint
		// itself rather than on this view.
		InputConnection ic = super.onCreateInputConnection(outAttrs);

		// A hint the superclass already set is kept, and without a connection there is nothing to
		// label.
		if (ic != null && outAttrs.hintText == null) {
			ViewParent parent = getParent();
			// Only a direct parent is checked.
			if (parent instanceof TextInputLayout) {
				outAttrs.hintText = ((TextInputLayout) parent).getHint();
			}
		}

		return ic;
	}
}
