package app.colors;

import com.drabenix.android.R;

public final class ColorIds
{
	public static final int strikethroughText = R.color.strikethroughText;
}
