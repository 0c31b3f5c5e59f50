package app.resourceids;

public final class HotelStrings
{
	public static final int rateUnknown = R.string.rateUnknown;
}
