package app.strings;

import com.drabenix.android.R;

public final class BasicStrings
{
	public static final int diamond = R.plurals.diamond;
	public static final int ring = R.plurals.ring;
}
