package assets;

import com.drabenix.android.R;

public final class Strings
{
	public static final int topBarIconDescription = R.string.topBarIconDescription;
}
