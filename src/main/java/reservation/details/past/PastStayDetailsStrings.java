package reservation.details.past;

import com.drabenix.android.R;

public final class PastStayDetailsStrings
{
	public static final int bookAgain = R.string.bookAgain;
	public static final int checkInCheckOutHeader = R.string.checkInCheckOutHeader;
	public static final int dateRangeFormat = R.string.dateRangeFormat;
	public static final int detailsText = R.string.detailsText;
	public static final int earnedThisStayHeader = R.string.earnedThisStayHeader;
	public static final int firstSecondaryButtonLabel = R.string.firstSecondaryButtonLabel;
	public static final int infoText = R.string.infoText;
	public static final int invoiceNumber = R.string.invoiceNumber;
	public static final int listItemText = R.string.listItemText;
	public static final int notEligible = R.string.notEligible;
	public static final int pointsLabel = R.string.pointsLabel;
	public static final int primaryButtonLabel = R.string.primaryButtonLabel;
	public static final int secondSecondaryButtonLabel = R.string.secondSecondaryButtonLabel;
	public static final int viewHotel = R.string.viewHotel;
	public static final int viewInvoice = R.string.viewInvoice;
	public static final int viewInvoices = R.string.viewInvoices;
}
