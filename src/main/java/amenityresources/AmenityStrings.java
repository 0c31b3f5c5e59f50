package amenityresources;

import com.drabenix.android.R;

public final class AmenityStrings
{
	public static final int adultsOnly = R.string.adultsOnly;
	public static final int airportShuttle = R.string.airportShuttle;
	public static final int allInclusiveResort = R.string.allInclusiveResort;
	public static final int beach = R.string.beach;
	public static final int breakfast = R.string.breakfast;
	public static final int businessCenter = R.string.businessCenter;
	public static final int elevator = R.string.elevator;
	public static final int familyFriendly = R.string.familyFriendly;
	public static final int fitnessCenter = R.string.fitnessCenter;
	public static final int freeWifi = R.string.freeWifi;
	public static final int golfOnSite = R.string.golfOnSite;
	public static final int guestLaundry = R.string.guestLaundry;
	public static final int hotBreakfast = R.string.hotBreakfast;
	public static final int indoorPool = R.string.indoorPool;
	public static final int kitchen = R.string.kitchen;
	public static final int meetingSpace = R.string.meetingSpace;
	public static final int nightClub = R.string.nightClub;
	public static final int outdoorPool = R.string.outdoorPool;
	public static final int petFriendly = R.string.petFriendly;
	public static final int restaurant = R.string.restaurant;
	public static final int smokeFree = R.string.smokeFree;
	public static final int snowSports = R.string.snowSports;
	public static final int truckParking = R.string.truckParking;
	public static final int whirlpool = R.string.whirlpool;
}
