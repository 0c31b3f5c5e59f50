package queuestrings;

import com.drabenix.android.R;

public final class QueueStrings
{
	public static final int accessibleRoom = R.string.accessibleRoom;
	public static final int checkInLabel = R.string.checkInLabel;
	public static final int checkOutLabel = R.string.checkOutLabel;
	public static final int hotelLabel = R.string.hotelLabel;
	public static final int maxGuests = R.string.maxGuests;
	public static final int maxGuestsWithExtraBed = R.string.maxGuestsWithExtraBed;
	public static final int ratePlanLabel = R.string.ratePlanLabel;
	public static final int removeRoomMessage = R.string.removeRoomMessage;
	public static final int removeRoomTitle = R.string.removeRoomTitle;
	public static final int roomsCount = R.string.roomsCount;
	public static final int roomsSelectedTitle = R.string.roomsSelectedTitle;
	public static final int selectMoreRoomsTitle = R.string.selectMoreRoomsTitle;
	public static final int standardRoom = R.string.standardRoom;
}
