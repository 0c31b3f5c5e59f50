package resources;

public final class LayoutIds
{
	public static final int activity_hotel_search_preferences = R.layout.activity_hotel_search_preferences;
	public static final int activity_search_dates_selector = R.layout.activity_search_dates_selector;
	public static final int activity_search_rate_selector = R.layout.activity_search_rate_selector;
	public static final int checkoutTimerView = R.layout.checkoutTimerView;
}
