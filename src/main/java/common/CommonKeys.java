package common;

public final class CommonKeys
{
	public static final int aboutButtonLabel = R.string.aboutButtonLabel;
}
