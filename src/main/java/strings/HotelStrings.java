package strings;

public final class HotelStrings
{
	public static final int allInclusive = R.string.allInclusive;
}
