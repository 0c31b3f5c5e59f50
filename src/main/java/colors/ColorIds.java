package colors;

import com.drabenix.android.R;

public final class ColorIds
{
	public static final int custom_tab_toolbar = R.color.custom_tab_toolbar;
}
