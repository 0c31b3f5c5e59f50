package strings;

public final class PropertyStrings
{
	public static final int modifyDates = R.string.modifyDates;
	public static final int noRoomsMessage = R.string.noRoomsMessage;
	public static final int noRoomsTitle = R.string.noRoomsTitle;
	public static final int runOfHouseTitle = R.string.runOfHouseTitle;
	public static final int selectRoom = R.string.selectRoom;
}
