package resources;

public final class UiStrings
{
	public static final int addresses = R.string.addresses;
	public static final int airports = R.string.airports;
	public static final int attractions = R.string.attractions;
	public static final int cities = R.string.cities;
	public static final int postalAreas = R.string.postalAreas;
	public static final int recentlySearched = R.string.recentlySearched;
}
