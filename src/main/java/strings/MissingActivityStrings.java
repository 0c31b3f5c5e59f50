package strings;

public final class MissingActivityStrings
{
	public static final int footerMessage = R.string.footerMessage;
	public static final int footerTitle = R.string.footerTitle;
	public static final int formTitle = R.string.formTitle;
	public static final int submit = R.string.submit;
}
