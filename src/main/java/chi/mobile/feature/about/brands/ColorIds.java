package chi.mobile.feature.about.brands;

import com.drabenix.android.R;

public final class ColorIds
{
	public static final int BRAND = R.color.BRAND;
}
