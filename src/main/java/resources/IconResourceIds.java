package resources;

public final class IconResourceIds
{
	public static int adultsOnlyText() { return R.string.iconResourceIds_adultsOnlyText; }
	public static final int bookingC = R.string.iconResourceIds_bookingC;
	public static final int bookingCText = R.string.iconResourceIds_bookingCText;
	public static final int bookingHRHeader = R.string.iconResourceIds_bookingHRHeader;
	public static final int bookingIconLock = R.string.iconResourceIds_bookingIconLock;
	public static final int bookingIconLock1 = R.string.iconResourceIds_bookingIconLock1;
	public static final int bookingTermsShadedText1 = R.string.iconResourceIds_bookingTermsShadedText1;
	public static final int checkoutInterstitialMessage = R.drawable.checkoutInterstitialMessage;
	public static final int checkoutInterstitialTitle = R.drawable.checkoutInterstitialTitle;
	public static int grandTotalText() { return R.string.iconResourceIds_grandTotalText; }
	public static final int iconPayment = R.string.iconResourceIds_iconPayment;
	public static final int membershipRequired = R.string.iconResourceIds_membershipRequired;
	public static int ppcCheckboxDefaultText() { return R.string.iconResourceIds_ppcCheckboxDefaultText; }
	public static int ppcTotalText() { return R.string.iconResourceIds_ppcTotalText; }
	public static final int removeRoomCancelLabel = R.drawable.removeRoomCancelLabel;
	public static final int removeRoomConfirmLabel = R.drawable.removeRoomConfirmLabel;
	public static final int removeRoomMessage = R.drawable.removeRoomMessage;
	public static final int removeRoomTitle = R.drawable.removeRoomTitle;
	public static final int text2VDismissIconDesc = R.string.iconResourceIds_text2VDismissIconDesc;
}
