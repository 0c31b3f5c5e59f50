package strings;

public final class AppDimens
{
	public static final int nameContentDescription = R.string.nameContentDescription;
	public static final int nameLabel = R.string.nameLabel;
}
