package ui.style;

import com.drabenix.android.R;

public final class ColorValue
{
	public static final int confirmationImage = R.drawable.confirmationImage;
	public static final int defaultValue = R.drawable.defaultValue;
}
