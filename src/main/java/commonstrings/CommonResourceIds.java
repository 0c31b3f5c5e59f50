package commonstrings;

import com.drabenix.android.R;

public final class CommonResourceIds
{
	public static final int instance = R.string.instance;
}
