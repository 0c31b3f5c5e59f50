package strings;

public final class PushPreferencesStrings
{
	public static final int title = R.string.title;
}
