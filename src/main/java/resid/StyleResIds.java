package resid;

import com.drabenix.android.R;

public final class StyleResIds
{
	public static final int styleDefault = R.style.styleDefault;
	public static final int stylePrimary = R.style.stylePrimary;
	public static final int styleSecondary = R.style.styleSecondary;
}
