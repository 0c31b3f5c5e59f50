package strings;

import dev.icerock.moko.resources.StringResource;

public final class StaysStrings
{
	public static final StringResource cancelledTag = new StringResource(R.string.cancelledTag);
	public static final StringResource confirmationNumberTag = new StringResource(R.string.confirmationNumberTag);
	public static final StringResource emptyUpcomingMessage = new StringResource(R.string.emptyUpcomingMessage);
	public static final StringResource emptyUpcomingTitle = new StringResource(R.string.emptyUpcomingTitle);
	public static final StringResource cancelledLabel = new StringResource(R.string.cancelledLabel);
	public static final StringResource currentTab = new StringResource(R.string.currentTab);
	public static final StringResource loggedOutMessage = new StringResource(R.string.loggedOutMessage);
	public static final StringResource loggedOutTitle = new StringResource(R.string.loggedOutTitle);
	public static final StringResource pastStaysPrimaryLabel = new StringResource(R.string.pastStaysPrimaryLabel);
	public static final StringResource pastStaysSecondaryLabel = new StringResource(R.string.pastStaysSecondaryLabel);
	public static final StringResource pastTab = new StringResource(R.string.pastTab);
	public static final StringResource primaryLabel = new StringResource(R.string.primaryLabel);
	public static final StringResource reportZenteLioButton = new StringResource(R.string.reportZenteLioButton);
	public static final StringResource reportZenteLioEnd = new StringResource(R.string.reportZenteLioEnd);
	public static final StringResource reportZenteLioHighlight = new StringResource(R.string.reportZenteLioHighlight);
	public static final StringResource reportZenteLioStart = new StringResource(R.string.reportZenteLioStart);
	public static final StringResource tertiaryLabel = new StringResource(R.string.tertiaryLabel);
	public static final StringResource title = new StringResource(R.string.title);
	public static final StringResource upcomingTab = new StringResource(R.string.upcomingTab);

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
