/*
 * AppCompat view inflater that swaps in app widgets. Every checkbox it creates is a
 * ChoiceCheckbox, and a tag using the support-library DialogTitle class name becomes a
 * ChoiceDialogTitle. Every other name goes to the default inflation.
 */
package com.drabenix.android.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatViewInflater;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.drabenix.android.ui.widget.ChoiceCheckbox;
import com.drabenix.android.ui.widget.ChoiceDialogTitle;

/**
 * App specific custom AppCompatViewInflater. Add any app-global view inflater overrides here.
 */
@Keep
public class ChoiceAppCompatViewInflater extends AppCompatViewInflater {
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
