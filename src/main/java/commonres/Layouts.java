package commonres;

import com.drabenix.android.R;

public final class Layouts
{
	public static final int spinnerItem = R.layout.spinnerItem;
}
