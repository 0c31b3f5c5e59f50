package strings;

public final class CommonStrings
{
	public static final int closeLabel = R.string.closeLabel;
	public static final int errorTemplate = R.string.errorTemplate;
	public static final int snackbarAction = R.string.snackbarAction;
}
