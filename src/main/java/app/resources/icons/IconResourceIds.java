package app.resources.icons;

import com.drabenix.android.R;

public final class IconResourceIds
{
	public static final int instance = R.drawable.instance;
}
