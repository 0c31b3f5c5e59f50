package resources;

public final class StringIds
{
	public static final int amenities_tab = R.string.amenities_tab;
	public static final int bannerLabel = R.string.bannerLabel;
	public static final int brands_tab = R.string.brands_tab;
	public static final int cancel = R.string.cancel;
	public static final int ok_button = R.string.ok_button;
	public static final int search_dates_result_message = R.string.search_dates_result_message;
	public static final int search_dates_result_title = R.string.search_dates_result_title;
	public static final int search_dates_sign_in_message = R.string.search_dates_sign_in_message;
	public static final int search_dates_title = R.string.search_dates_title;
	public static final int signInPromotion = R.string.signInPromotion;
	public static final int signIn = R.string.signIn;
	public static final int sign_in = R.string.sign_in;
	public static final int sign_in_required = R.string.sign_in_required;
}
