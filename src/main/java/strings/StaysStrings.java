package strings;

public final class StaysStrings
{
	public static final int cancelledLabel = R.string.cancelledLabel;
	public static final int currentTab = R.string.currentTab;
	public static final int loggedOutMessage = R.string.loggedOutMessage;
	public static final int loggedOutTitle = R.string.loggedOutTitle;
	public static final int pastStaysPrimaryLabel = R.string.pastStaysPrimaryLabel;
	public static final int pastStaysSecondaryLabel = R.string.pastStaysSecondaryLabel;
	public static final int pastTab = R.string.pastTab;
	public static final int primaryLabel = R.string.primaryLabel;
	public static final int reportZenteLioButton = R.string.reportZenteLioButton;
	public static final int reportZenteLioEnd = R.string.reportZenteLioEnd;
	public static final int reportZenteLioHighlight = R.string.reportZenteLioHighlight;
	public static final int reportZenteLioStart = R.string.reportZenteLioStart;
	public static final int tertiaryLabel = R.string.tertiaryLabel;
	public static final int title = R.string.title;
	public static final int upcomingTab = R.string.upcomingTab;
}
