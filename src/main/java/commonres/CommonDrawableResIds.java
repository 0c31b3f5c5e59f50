package commonres;

import com.drabenix.android.R;

public final class CommonDrawableResIds
{
	public static final int homeNavigationIcon = R.drawable.homeNavigationIcon;
}
