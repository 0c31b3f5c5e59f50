package strings;

import dev.icerock.moko.resources.StringResource;

public final class PropertyStrings
{
	public static final StringResource modifyDates = new StringResource(R.string.modifyDates);
	public static final StringResource noRoomsMessage = new StringResource(R.string.noRoomsMessage);
	public static final StringResource noRoomsTitle = new StringResource(R.string.noRoomsTitle);
	public static final StringResource runOfHouseTitle = new StringResource(R.string.runOfHouseTitle);
	public static final StringResource selectRoom = new StringResource(R.string.selectRoom);
}
