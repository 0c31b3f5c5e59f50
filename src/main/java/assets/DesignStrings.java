package assets;

import com.drabenix.android.R;

public final class DesignStrings
{
	public static final int logoContentDescription = R.string.logoContentDescription;
}
