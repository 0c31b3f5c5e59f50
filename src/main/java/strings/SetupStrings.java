package strings;

public final class SetupStrings
{
	public static final int detailText = R.string.detailText;
	public static final int headerTitle = R.string.headerTitle;
	public static final int messageText = R.string.messageText;
}
