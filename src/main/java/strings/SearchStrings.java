package strings;

public final class SearchStrings
{
	public static final int distanceDescription = R.string.distanceDescription;
}
