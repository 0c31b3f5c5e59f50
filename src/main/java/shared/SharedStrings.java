package shared;

import com.drabenix.android.R;

public final class SharedStrings
{
	public static final int primaryButton = R.string.primaryButton;
	public static final int tertiaryButton = R.string.tertiaryButton;
}
