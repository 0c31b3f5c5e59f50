package choice.scaffold;

import com.drabenix.android.R;

public final class FlashSaleStrings
{
	public static final int countDownLessThanOneDay = R.string.countDownLessThanOneDay;
	public static final int countDownLessThanOneDayDescription = R.string.countDownLessThanOneDayDescription;
	public static final int countDownMoreThanOneDay = R.string.countDownMoreThanOneDay;
	public static final int countDownMoreThanOneDayDescription = R.string.countDownMoreThanOneDayDescription;
}
