package strings;

public final class UpsellStrings
{
	public static final int actionLabel = R.string.actionLabel;
	public static final int message = R.string.message;
	public static final int title = R.string.title;
}
