package common;

public final class CommonStrings
{
	public static final int grandTotalNote = R.string.grandTotalNote;
	public static final int primaryButtonLabel = R.string.primaryButtonLabel;
	public static final int primaryButtonText = R.string.primaryButtonText;
}
