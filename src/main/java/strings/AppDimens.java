package strings;

public final class AppDimens
{
	public static final int nameContentDescription = R.dimen.nameContentDescription;
	public static final int nameLabel = R.dimen.nameLabel;
}
