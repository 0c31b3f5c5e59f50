package res;

public final class RoomRateStrings
{
	public static final int cancellationTerms = R.string.cancellationTerms;
	public static final int crib = R.string.crib;
	public static final int directBill = R.string.directBill;
	public static final int flashRateTag = R.string.flashRateTag;
	public static final int flashRateTitle = R.string.flashRateTitle;
	public static final int freeCancellation = R.string.freeCancellation;
	public static final int memberPriceDescription = R.string.memberPriceDescription;
	public static final int memberPriceTitle = R.string.memberPriceTitle;
	public static final int memberRateDescription = R.string.memberRateDescription;
	public static final int memberRateTitle = R.string.memberRateTitle;
	public static final int noExtraBed = R.string.noExtraBed;
	public static final int nonRefundable = R.string.nonRefundable;
	public static final int packagesSectionTitle = R.string.packagesSectionTitle;
	public static final int ratesSectionTitle = R.string.ratesSectionTitle;
	public static final int rewardNightAlert = R.string.rewardNightAlert;
	public static final int rollaway = R.string.rollaway;
	public static final int savings = R.string.savings;
	public static final int srdSavings = R.string.srdSavings;
	public static final int standardRateDescription = R.string.standardRateDescription;
	public static final int standardRateTitle = R.string.standardRateTitle;
}
