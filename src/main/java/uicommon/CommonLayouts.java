package uicommon;

import com.drabenix.android.R;

public final class CommonLayouts
{
	public static final int spinnerItem = R.layout.spinnerItem;
}
