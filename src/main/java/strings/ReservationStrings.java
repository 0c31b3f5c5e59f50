package strings;

public final class ReservationStrings
{
	public static final int checkInLabel = R.string.checkInLabel;
	public static final int checkOutLabel = R.string.checkOutLabel;
	public static final int editRoomsNotice = R.string.editRoomsNotice;
	public static final int editRoomsTitle = R.string.editRoomsTitle;
	public static final int errorMessage = R.string.errorMessage;
	public static final int errorTitle = R.string.errorTitle;
	public static final int higherRateMessageRoom = R.string.higherRateMessageRoom;
	public static final int higherRateMessageRooms = R.string.higherRateMessageRooms;
	public static final int higherRateTitle = R.string.higherRateTitle;
	public static final int nameLabel = R.string.nameLabel;
	public static final int noInventoryMessage = R.string.noInventoryMessage;
	public static final int noInventoryTitle = R.string.noInventoryTitle;
	public static final int propertyLabel = R.string.propertyLabel;
	public static final int save = R.string.save;
	public static final int select = R.string.select;
	public static final int selectNewRoom = R.string.selectNewRoom;
	public static final int unavailableDescription = R.string.unavailableDescription;
	public static final int unavailableLabel = R.string.unavailableLabel;
	public static final int updatingReservation = R.string.updatingReservation;
}
