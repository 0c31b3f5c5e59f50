package app.res;

import com.drabenix.android.R;

public final class Strings
{
	public static final int accessibleRoom = R.string.accessibleRoom;
	public static final int directBillAvailable = R.string.directBillAvailable;
	public static final int extraBedFormat = R.string.extraBedFormat;
	public static final int iconLabel = R.string.iconLabel;
	public static final int kitchen = R.string.kitchen;
	public static final int kitchenette = R.string.kitchenette;
	public static final int maxOccupancyMessage = R.string.maxOccupancyMessage;
	public static final int maxOccupancyPrompt = R.string.maxOccupancyPrompt;
	public static final int nonSmokingRoom = R.string.nonSmokingRoom;
	public static final int roomLabel = R.string.roomLabel;
	public static final int smokingRoom = R.string.smokingRoom;
}
