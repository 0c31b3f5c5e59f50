package colors;

import com.drabenix.android.R;

public final class AppColors
{
	public static final int fallbackImageBackground = R.color.fallbackImageBackground;
}
