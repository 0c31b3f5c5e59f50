package common;

public final class Dimen
{
	public static final int imagePadding = R.dimen.imagePadding;
}
