package amenityresources;

import com.drabenix.android.R;

public final class AmenityIcons
{
	public static final int adultsOnly = R.drawable.adultsOnly;
	public static final int airportShuttle = R.drawable.airportShuttle;
	public static final int allInclusiveResort = R.drawable.allInclusiveResort;
	public static final int beach = R.drawable.beach;
	public static final int breakfast = R.drawable.breakfast;
	public static final int businessCenter = R.drawable.businessCenter;
	public static final int elevator = R.drawable.elevator;
	public static final int familyFriendly = R.drawable.familyFriendly;
	public static final int fitnessCenter = R.drawable.fitnessCenter;
	public static final int freeWifi = R.drawable.freeWifi;
	public static final int guestLaundry = R.drawable.guestLaundry;
	public static final int hotBreakfast = R.drawable.hotBreakfast;
	public static final int indoorPool = R.drawable.indoorPool;
	public static final int kitchen = R.drawable.kitchen;
	public static final int meetingSpace = R.drawable.meetingSpace;
	public static final int outdoorPool = R.drawable.outdoorPool;
	public static final int petFriendly = R.drawable.petFriendly;
	public static final int restaurant = R.drawable.restaurant;
	public static final int smokeFree = R.drawable.smokeFree;
	public static final int truckParking = R.drawable.truckParking;
	public static final int whirlpool = R.drawable.whirlpool;
}
