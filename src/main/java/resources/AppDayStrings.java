package resources;

public final class AppDayStrings
{
	public static final int renovationFully = R.string.renovationFully;
	public static final int renovationLobby = R.string.renovationLobby;
	public static final int renovationNew = R.string.renovationNew;
	public static final int renovationRooms = R.string.renovationRooms;
}
