package app.common.resources;

import com.drabenix.android.R;

public final class CommonStrings
{
	public static final int wizardSubtitle = R.string.wizardSubtitle;
}
