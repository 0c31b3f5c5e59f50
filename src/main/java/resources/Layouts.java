package resources;

public final class Layouts
{
	public static final int activity_rapid_book = R.layout.activity_rapid_book;
	public static final int activity_rapid_book_checkout = R.layout.activity_rapid_book_checkout;
	public static final int activity_recently_viewed_hotels = R.layout.activity_recently_viewed_hotels;
	public static final int activity_search = R.layout.activity_search;
	public static final int view_rapid_book_brand_header = R.layout.view_rapid_book_brand_header;
	public static final int view_rapid_book_sheet_item = R.layout.view_rapid_book_sheet_item;
}
