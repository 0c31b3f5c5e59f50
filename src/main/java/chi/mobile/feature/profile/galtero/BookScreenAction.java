package chi.mobile.feature.profile.galtero;

import com.drabenix.android.R;

/**
 * The string ids GalteRoTextStyles wraps, one field per style of the same name.
 */
public final class BookScreenAction
{
	public static final int primaryText = R.string.primaryText;
	public static final int secondaryText = R.string.secondaryText;
	public static final int accentText = R.string.accentText;
	public static final int headline = R.string.headline;
	public static final int caption = R.string.caption;
	public static final int subtitle = R.string.subtitle;
}
