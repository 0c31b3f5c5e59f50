package strings;

public final class SettingsStrings
{
	public static final int title = R.string.title;
}
