package resources;

public final class Plurals
{
	public static final int dayCount = R.plurals.dayCount;
}
