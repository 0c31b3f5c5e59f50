package ui2;

import com.drabenix.android.R;

public final class Dimen
{
	public static final int imageMinSize = R.dimen.imageMinSize;
}
