package strings;

import dev.icerock.moko.resources.StringResource;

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

	// Labels and formats of the stay cards, read as resources by the stays screen model.
	public static StringResource callLabel() { return new StringResource(R.string.callLabel); }
	public static StringResource directionsLabel() { return new StringResource(R.string.stays_directionsLabel); }
	public static StringResource detailsLabel() { return new StringResource(R.string.stays_detailsLabel); }
	public static StringResource bookAgainLabel() { return new StringResource(R.string.stays_bookAgainLabel); }
	public static StringResource viewMapLabel() { return new StringResource(R.string.stays_viewMapLabel); }
	public static StringResource cancellationMessage() { return new StringResource(R.string.stays_cancellationMessage); }
	public static StringResource checkInTimeFormat() { return new StringResource(R.string.stays_checkInTimeFormat); }
	public static StringResource checkOutTimeFormat() { return new StringResource(R.string.stays_checkOutTimeFormat); }
	public static StringResource dateRangeFormat() { return new StringResource(R.string.stays_dateRangeFormat); }
	public static StringResource refreshError() { return new StringResource(R.string.stays_refreshError); }
	public static StringResource showCancelledStays() { return new StringResource(R.string.stays_showCancelledStays); }
}
