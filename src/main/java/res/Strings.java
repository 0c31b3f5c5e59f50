package res;

public final class Strings
{
	public static final int about_points_summary = R.string.about_points_summary;
	public static final int about_title = R.string.about_title;
	public static final int add_loyalty_account_title = R.string.add_loyalty_account_title;
	public static final int all_promotions = R.string.all_promotions;
	public static final int ambig_search_screen = R.string.ambig_search_screen;
	public static final int ambig_search_title_prefix = R.string.ambig_search_title_prefix;
	public static final int ambig_search_title_suffix = R.string.ambig_search_title_suffix;
	public static final int badge_count_description = R.string.badge_count_description;
	public static final int favorite_add_error = R.string.favorite_add_error;
	public static final int favorite_added = R.string.favorite_added;
	public static final int favorite_remove_error = R.string.favorite_remove_error;
	public static final int favorite_removed = R.string.favorite_removed;
	public static final int favorite_selected_description = R.string.favorite_selected_description;
	public static final int favorite_selected_description_no_name = R.string.favorite_selected_description_no_name;
	public static final int favorite_unselected_description = R.string.favorite_unselected_description;
	public static final int favorite_unselected_description_no_name = R.string.favorite_unselected_description_no_name;
	public static final int feedback_title = R.string.feedback_title;
	public static final int navigationIconDescription = R.string.navigationIconDescription;
	public static final int phoneSupportImageDescription = R.string.phoneSupportImageDescription;
	public static final int promotions_for_you = R.string.promotions_for_you;
	public static final int range_bar_full_range_label = R.string.range_bar_full_range_label;
	public static final int range_bar_maximum_description = R.string.range_bar_maximum_description;
	public static final int range_bar_minimum_description = R.string.range_bar_minimum_description;
	public static final int range_bar_selected_range_label = R.string.range_bar_selected_range_label;
	public static final int remove_favorite_cancel = R.string.remove_favorite_cancel;
	public static final int remove_favorite_confirm = R.string.remove_favorite_confirm;
	public static final int remove_favorite_message = R.string.remove_favorite_message;
	public static final int remove_favorite_title = R.string.remove_favorite_title;
	public static final int select_loyalty_account_title = R.string.select_loyalty_account_title;
	public static final int statements_title = R.string.statements_title;
	public static final int textButtonLabel = R.string.textButtonLabel;
}
