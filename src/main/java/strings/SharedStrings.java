package strings;

public final class SharedStrings
{
	public static final int heroImageDescription = R.string.heroImageDescription;
}
