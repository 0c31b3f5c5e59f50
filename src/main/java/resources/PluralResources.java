package resources;

public final class PluralResources
{
	public static final int guestCount = R.plurals.guestCount;
	public static final int roomCount = R.plurals.roomCount;
}
