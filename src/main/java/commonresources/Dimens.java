package commonresources;

import com.drabenix.android.R;

public final class Dimens
{
	public static final int drawable_padding = R.dimen.drawable_padding;
}
