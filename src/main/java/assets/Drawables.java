package assets;

import com.drabenix.android.R;

public final class Drawables
{
	public static final int topBarIcon = R.drawable.topBarIcon;
}
