package app.rates3;

import com.drabenix.android.R;

public final class RateTypeIds
{
	public static final int cancellationRate = R.string.cancellationRate;
	public static final int corporateRate = R.string.corporateRate;
	public static final int dailyRate = R.string.dailyRate;
	public static final int depositRate = R.string.depositRate;
	public static final int earlyBirdRate = R.string.earlyBirdRate;
	public static final int extendedRate = R.string.extendedRate;
	public static final int groupRate = R.string.groupRate;
	public static final int lastMinuteRate = R.string.lastMinuteRate;
	public static final int longStayRate = R.string.longStayRate;
	public static final int packageRate = R.string.packageRate;
	public static final int promoRate = R.string.promoRate;
	public static final int seasonalRate = R.string.seasonalRate;
	public static final int standardRate = R.string.standardRate;
	public static final int weekendRate = R.string.weekendRate;
}
