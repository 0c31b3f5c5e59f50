package res;

public final class Ids
{
	public static final int about_more_link = R.id.about_more_link;
	public static final int about_private_label_link = R.id.about_private_label_link;
	public static final int about_trips_activity_link = R.id.about_trips_activity_link;
	public static final int alert_indicator = R.id.alert_indicator;
	public static final int alert_text = R.id.alert_text;
	public static final int app_bar = R.id.app_bar;
	public static final int badge_button = R.id.badge_button;
	public static final int badge_count = R.id.badge_count;
	public static final int brands_link = R.id.brands_link;
	public static final int comments = R.id.comments;
	public static final int condition_checkbox = R.id.condition_checkbox;
	public static final int condition_warning = R.id.condition_warning;
	public static final int content = R.id.content;
	public static final int coordinator = R.id.coordinator;
	public static final int details_button = R.id.details_button;
	public static final int email = R.id.email;
	public static final int feedback_form = R.id.feedback_form;
	public static final int feedback_submitted = R.id.feedback_submitted;
	public static final int fragment_container = R.id.fragment_container;
	public static final int image_list = R.id.image_list;
	public static final int loading_image_1 = R.id.loading_image_1;
	public static final int loading_image_10 = R.id.loading_image_10;
	public static final int loading_image_11 = R.id.loading_image_11;
	public static final int loading_image_12 = R.id.loading_image_12;
	public static final int loading_image_2 = R.id.loading_image_2;
	public static final int loading_image_3 = R.id.loading_image_3;
	public static final int loading_image_4 = R.id.loading_image_4;
	public static final int loading_image_5 = R.id.loading_image_5;
	public static final int loading_image_6 = R.id.loading_image_6;
	public static final int loading_image_7 = R.id.loading_image_7;
	public static final int loading_image_8 = R.id.loading_image_8;
	public static final int loading_image_9 = R.id.loading_image_9;
	public static final int loyalty_account_number = R.id.loyalty_account_number;
	public static final int points_text = R.id.points_text;
	public static final int results_list = R.id.results_list;
	public static final int results_title = R.id.results_title;
	public static final int ribbon_button = R.id.ribbon_button;
	public static final int ribbon_text = R.id.ribbon_text;
	public static final int scroll_view = R.id.scroll_view;
	public static final int send_button = R.id.send_button;
	public static final int tab_layout = R.id.tab_layout;
	public static final int title = R.id.title;
	public static final int toolbar = R.id.toolbar;
	public static final int topic_spinner = R.id.topic_spinner;
}
