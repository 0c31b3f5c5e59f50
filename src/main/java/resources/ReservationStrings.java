package resources;

public final class ReservationStrings
{
	public static final int detailsIconDescription = R.string.detailsIconDescription;
	public static final int feesLink = R.string.feesLink;
	public static final int feesTitle = R.string.feesTitle;
	public static final int nightlyRateAccessibility = R.string.nightlyRateAccessibility;
	public static final int nightlyRateIconDescription = R.string.nightlyRateIconDescription;
	public static final int nightlyRateLabel = R.string.nightlyRateLabel;
	public static final int nightlyRateTitle = R.string.nightlyRateTitle;
	public static final int nightsLabel = R.string.nightsLabel;
	public static final int pricingLink = R.string.pricingLink;
	public static final int pricingTitle = R.string.pricingTitle;
	public static final int roomNumber = R.string.roomNumber;
	public static final int totalLabel = R.string.totalLabel;
}
