package attrs;

import com.drabenix.android.R;

public final class AttrIds
{
	public static final int textInputStyle = R.attr.textInputStyle;
}
