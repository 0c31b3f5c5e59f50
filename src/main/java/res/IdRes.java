package res;

public final class IdRes
{
	public static final int benefit_text = R.id.benefit_text;
	public static final int benefits_container = R.id.benefits_container;
	public static final int benefits_title = R.id.benefits_title;
	public static final int country_spinner = R.id.country_spinner;
	public static final int disclaimer_text = R.id.disclaimer_text;
	public static final int fragment_container = R.id.fragment_container;
	public static final int hotel_address = R.id.hotel_address;
	public static final int hotel_name = R.id.hotel_name;
	public static final int password = R.id.password;
	public static final int password_confirm = R.id.password_confirm;
	public static final int password_confirm_til = R.id.password_confirm_til;
	public static final int password_helper = R.id.password_helper;
	public static final int password_til = R.id.password_til;
	public static final int reviews_web_view = R.id.reviews_web_view;
	public static final int sign_in_button = R.id.sign_in_button;
	public static final int sign_in_optional_content = R.id.sign_in_optional_content;
	public static final int toolbar = R.id.toolbar;
	public static final int username = R.id.username;
	public static final int username_helper = R.id.username_helper;
	public static final int username_til = R.id.username_til;
	public static final int web_view = R.id.web_view;
}
