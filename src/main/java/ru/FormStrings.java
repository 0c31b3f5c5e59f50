package ru;

import com.drabenix.android.R;

public final class FormStrings
{
	public static final int supportingText = R.string.supportingText;
}
