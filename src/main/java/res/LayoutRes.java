package res;

public final class LayoutRes
{
	public static final int activity_ratings_and_reviews = R.layout.activity_ratings_and_reviews;
	public static final int activity_sweepstakes = R.layout.activity_sweepstakes;
	public static final int activity_web_content = R.layout.activity_web_content;
	public static final int activity_web_view = R.layout.activity_web_view;
	public static final int item_choice_privileges_benefit = R.layout.item_choice_privileges_benefit;
	public static final int view_checkout_sign_in = R.layout.view_checkout_sign_in;
	public static final int view_choice_privileges_benefits = R.layout.view_choice_privileges_benefits;
	public static final int view_credentials_edit = R.layout.view_credentials_edit;
}
