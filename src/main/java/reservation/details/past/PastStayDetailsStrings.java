package reservation.details.past;

import com.drabenix.android.R;
import dev.icerock.moko.resources.StringResource;

public final class PastStayDetailsStrings
{
	public static final StringResource bookAgain = new StringResource(R.string.bookAgain);
	public static final StringResource checkInCheckOutHeader = new StringResource(R.string.checkInCheckOutHeader);
	public static final StringResource dateRangeFormat = new StringResource(R.string.dateRangeFormat);
	public static final StringResource detailsText = new StringResource(R.string.detailsText);
	public static final StringResource earnedThisStayHeader = new StringResource(R.string.earnedThisStayHeader);
	public static final StringResource firstSecondaryButtonLabel = new StringResource(R.string.firstSecondaryButtonLabel);
	public static final StringResource infoText = new StringResource(R.string.infoText);
	public static final StringResource invoiceNumber = new StringResource(R.string.invoiceNumber);
	public static final StringResource listItemText = new StringResource(R.string.listItemText);
	public static final StringResource notEligible = new StringResource(R.string.notEligible);
	public static final StringResource pointsLabel = new StringResource(R.string.pointsLabel);
	public static final StringResource primaryButtonLabel = new StringResource(R.string.primaryButtonLabel);
	public static final StringResource secondSecondaryButtonLabel = new StringResource(R.string.secondSecondaryButtonLabel);
	public static final StringResource viewHotel = new StringResource(R.string.viewHotel);
	public static final StringResource viewInvoice = new StringResource(R.string.viewInvoice);
	public static final StringResource viewInvoices = new StringResource(R.string.viewInvoices);
}
