package resources;

public final class GiftCardStrings
{
	public static final int headingSubtitle = R.string.headingSubtitle;
	public static final int headingTitle = R.string.headingTitle;
	public static final int itemDescription = R.string.itemDescription;
	public static final int itemText = R.string.itemText;
	public static final int memberInfoLabel = R.string.memberInfoLabel;
	public static final int memberInfoTitle = R.string.memberInfoTitle;
	public static final int memberInfoValue = R.string.memberInfoValue;
	public static final int pointsDescription = R.string.pointsDescription;
	public static final int pointsLabel = R.string.pointsLabel;
	public static final int pointsRowDescription = R.string.pointsRowDescription;
	public static final int remainingDescription = R.string.remainingDescription;
	public static final int remainingLabel = R.string.remainingLabel;
	public static final int summaryTitle = R.string.summaryTitle;
	public static final int totalDescription = R.string.totalDescription;
	public static final int totalText = R.string.totalText;
}
