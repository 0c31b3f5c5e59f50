package resources;

import dev.icerock.moko.resources.StringResource;

public final class ReservationStrings
{
	public static final StringResource detailsIconDescription = new StringResource(R.string.detailsIconDescription);
	public static final StringResource feesLink = new StringResource(R.string.feesLink);
	public static final StringResource feesTitle = new StringResource(R.string.feesTitle);
	public static final StringResource nightlyRateAccessibility = new StringResource(R.string.nightlyRateAccessibility);
	public static final StringResource nightlyRateIconDescription = new StringResource(R.string.nightlyRateIconDescription);
	public static final StringResource nightlyRateLabel = new StringResource(R.string.nightlyRateLabel);
	public static final StringResource nightlyRateTitle = new StringResource(R.string.nightlyRateTitle);
	public static final StringResource nightsLabel = new StringResource(R.string.nightsLabel);
	public static final StringResource pricingLink = new StringResource(R.string.pricingLink);
	public static final StringResource pricingTitle = new StringResource(R.string.pricingTitle);
	public static final StringResource roomNumber = new StringResource(R.string.roomNumber);
	public static final StringResource totalLabel = new StringResource(R.string.totalLabel);
}
