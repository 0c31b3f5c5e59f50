package uicomponents;

import com.drabenix.android.R;

public final class ComponentLayoutRes
{
	public static final int spinner_item = R.layout.spinner_item;
}
