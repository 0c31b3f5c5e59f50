package resources;

public final class PricingStrings
{
	public static final int feeDetailsClickLabel = R.string.feeDetailsClickLabel;
	public static final int feeDetailsTitle = R.string.feeDetailsTitle;
	public static final int pricingDetailsClickLabel = R.string.pricingDetailsClickLabel;
	public static final int pricingDetailsTitle = R.string.pricingDetailsTitle;
}
