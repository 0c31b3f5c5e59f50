package strings;

public final class RateTheAppStrings
{
	public static final int dialogMessage = R.string.dialogMessage;
	public static final int dialogTitle = R.string.dialogTitle;
}
