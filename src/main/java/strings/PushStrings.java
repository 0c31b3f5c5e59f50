package strings;

public final class PushStrings
{
	public static final int savingPreferences = R.string.savingPreferences;
}
