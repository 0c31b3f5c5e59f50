package resources;

public final class ModifyReservationStrings
{
	public static final int addRoom = R.string.addRoom;
	public static final int checkInLabel = R.string.checkInLabel;
	public static final int checkOutLabel = R.string.checkOutLabel;
	public static final int datesLabel = R.string.datesLabel;
	public static final int datesTitle = R.string.datesTitle;
	public static final int directPayAll = R.string.directPayAll;
	public static final int directPayLabel = R.string.directPayLabel;
	public static final int directPayRoomAndTax = R.string.directPayRoomAndTax;
	public static final int edit = R.string.edit;
	public static final int guestInfoTitle = R.string.guestInfoTitle;
	public static final int modifyReservation = R.string.modifyReservation;
	public static final int paymentTitle = R.string.paymentTitle;
	public static final int rateNoticeTitle = R.string.rateNoticeTitle;
	public static final int screenTitle = R.string.screenTitle;
	public static final int termsIntro = R.string.termsIntro;
	public static final int termsOfUse = R.string.termsOfUse;
	public static final int termsOutro = R.string.termsOutro;
	public static final int termsTitle = R.string.termsTitle;
	public static final int viewRateNotice = R.string.viewRateNotice;
}
