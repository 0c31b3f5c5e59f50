/*
 * Makes the same checkbox and DialogTitle substitutions as the AppCompat inflater in this package.
 * Because it extends the Material Components inflater, every other view still gets that inflater's
 * Material replacements.
 */
package com.drabenix.android.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.drabenix.android.ui.widget.ChoiceCheckbox;
import com.drabenix.android.ui.widget.ChoiceDialogTitle;
import com.google.android.material.theme.MaterialComponentsViewInflater;

@Keep
public class ChoiceMaterialComponentsViewInflater extends MaterialComponentsViewInflater {

	@Override
	protected AppCompatCheckBox createCheckBox(Context context, AttributeSet attrs) {
		return new ChoiceCheckbox(context, attrs);
	}

	@Override
	protected View createView(Context context, String name, AttributeSet attrs) {
		if ("android.support.v7.widget.DialogTitle".equals(name)) {
			return new ChoiceDialogTitle(context, attrs);
		}

		return super.createView(context, name, attrs);
	}
}
