package strings;

public final class CheckInStrings
{
	public static final int arrivalTimeSubtitle = R.string.arrivalTimeSubtitle;
	public static final int arrivalTimeTitle = R.string.arrivalTimeTitle;
	public static final int confirmLabel = R.string.confirmLabel;
	public static final int dismissLabel = R.string.dismissLabel;
	public static final int earlyArrivalTitle = R.string.earlyArrivalTitle;
	public static final int errorMessage = R.string.errorMessage;
	public static final int errorTitle = R.string.errorTitle;
	public static final int firstPromptMessage = R.string.firstPromptMessage;
	public static final int firstPromptTitle = R.string.firstPromptTitle;
	public static final int secondPromptMessage = R.string.secondPromptMessage;
	public static final int secondPromptTitle = R.string.secondPromptTitle;
	public static final int standardArrivalTitle = R.string.standardArrivalTitle;
}
