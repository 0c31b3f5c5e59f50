package styleables;

import com.drabenix.android.R;

public final class ViewStyleables
{
	public static final int[] STICKY_VIEW_STYLEABLE = R.styleable.STICKY_VIEW;
	public static final int STICKY_VIEW_ENABLED = R.styleable.STICKY_VIEW_ENABLED;
}
