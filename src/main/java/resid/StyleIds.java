package resid;

import com.drabenix.android.R;

public final class StyleIds
{
	public static final int datePickerTheme = R.style.datePickerTheme;
	public static final int labeledTextView = R.style.labeledTextView;
	public static final int labeledTextViewStacked = R.style.labeledTextViewStacked;
}
