package res;

public final class Layouts
{
	public static final int activity_about_choice = R.layout.activity_about_choice;
	public static final int activity_ambig_search = R.layout.activity_ambig_search;
	public static final int activity_app_settings = R.layout.activity_app_settings;
	public static final int activity_favorites = R.layout.activity_favorites;
	public static final int activity_feedback = R.layout.activity_feedback;
	public static final int activity_fragment_container = R.layout.activity_fragment_container;
	public static final int activity_member_offers = R.layout.activity_member_offers;
	public static final int activity_promotions = R.layout.activity_promotions;
	public static final int badge_count_button = R.layout.badge_count_button;
	public static final int checkable_condition = R.layout.checkable_condition;
	public static final int hotel_search_interstitial_loading_animation = R.layout.hotel_search_interstitial_loading_animation;
	public static final int multi_text_ribbon = R.layout.multi_text_ribbon;
	public static final int view_categorized_cms_content = R.layout.view_categorized_cms_content;
	public static final int view_hotel_alert = R.layout.view_hotel_alert;
}
