package colors;

import com.drabenix.android.R;

public final class ColorResources
{
	public static final int textDisabled = R.color.textDisabled;
	public static final int textLink = R.color.textLink;
}
