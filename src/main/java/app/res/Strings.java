package app.res;

import com.drabenix.android.R;
import dev.icerock.moko.resources.StringResource;

public final class Strings
{
	public static final int accessibleRoom = R.string.accessibleRoom;
	public static StringResource crib() { return new StringResource(R.string.strings_crib); }
	public static final int directBillAvailable = R.string.directBillAvailable;
	public static final int extraBedFormat = R.string.extraBedFormat;
	public static StringResource guestsPlural() { return new StringResource(R.string.strings_guestsPlural); }
	public static StringResource guestsSingular() { return new StringResource(R.string.strings_guestsSingular); }
	public static final int iconLabel = R.string.iconLabel;
	public static final int kitchen = R.string.kitchen;
	public static final int kitchenette = R.string.kitchenette;
	public static final int maxOccupancyMessage = R.string.maxOccupancyMessage;
	public static final int maxOccupancyPrompt = R.string.maxOccupancyPrompt;
	public static StringResource modifyRoomTitle() { return new StringResource(R.string.strings_modifyRoomTitle); }
	public static StringResource none() { return new StringResource(R.string.strings_none); }
	public static final int nonSmokingRoom = R.string.nonSmokingRoom;
	public static StringResource rollaway() { return new StringResource(R.string.strings_rollaway); }
	public static final int roomLabel = R.string.roomLabel;
	public static final int smokingRoom = R.string.smokingRoom;
}
