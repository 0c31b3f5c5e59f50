package app.dimens;

import com.drabenix.android.R;

public final class Dimen
{
	public static final int touchExpansionHorizontal = R.dimen.touchExpansionHorizontal;
	public static final int touchExpansionVertical = R.dimen.touchExpansionVertical;
}
