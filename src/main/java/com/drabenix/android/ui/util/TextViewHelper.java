/*
 * Takes a text view and its attributes and leaves both untouched.
 */
package com.drabenix.android.ui.util;

import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewHelper {
	public static void applyTextAttributes(TextView textView, AttributeSet attrs) {
		// Intentionally empty.
	}
}
