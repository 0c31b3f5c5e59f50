package strings;

public final class StringIds
{
	public static final int adultsOnlyMessage = R.string.adultsOnlyMessage;
	public static final int bookingErrorTitle = R.string.bookingErrorTitle;
	public static final int cancelBookingConfirm = R.string.cancelBookingConfirm;
	public static final int cancelBookingDismiss = R.string.cancelBookingDismiss;
	public static final int cancelBookingMessage = R.string.cancelBookingMessage;
	public static final int cancelBookingTitle = R.string.cancelBookingTitle;
	public static final int close = R.string.close;
	public static final int cpIneligibleButton = R.string.cpIneligibleButton;
	public static final int cpIneligibleMessage = R.string.cpIneligibleMessage;
	public static final int cpIneligibleTitle = R.string.cpIneligibleTitle;
	public static final int cpRequiredButton = R.string.cpRequiredButton;
	public static final int cpRequiredMessage = R.string.cpRequiredMessage;
	public static final int cpRequiredTitle = R.string.cpRequiredTitle;
	public static final int errorDialogButton = R.string.errorDialogButton;
	public static final int invalidCardNumberMessage = R.string.invalidCardNumberMessage;
	public static final int parseErrorMessage = R.string.parseErrorMessage;
	public static final int ppcPaymentMessage = R.string.ppcPaymentMessage;
	public static final int preferred_partnership_title = R.string.preferred_partnership_title;
	public static final int processingErrorMessage = R.string.processingErrorMessage;
	public static final int serviceErrorTitle = R.string.serviceErrorTitle;
	public static final int serviceUnavailableMessage = R.string.serviceUnavailableMessage;
	public static final int timeoutButton = R.string.timeoutButton;
	public static final int timeoutMessage = R.string.timeoutMessage;
	public static final int timeoutTitle = R.string.timeoutTitle;
}
