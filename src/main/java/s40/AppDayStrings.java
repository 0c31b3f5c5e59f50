package s40;

import com.drabenix.android.R;

public final class AppDayStrings
{
	public static final int economy = R.string.economy;
	public static final int extendedStay = R.string.extendedStay;
	public static final int midscale = R.string.midscale;
	public static final int upperUpscale = R.string.upperUpscale;
	public static final int upscale = R.string.upscale;
}
