package res;

public final class StringRes
{
	public static final int about_choice_privileges_content = R.string.about_choice_privileges_content;
	public static final int error_password_mismatch = R.string.error_password_mismatch;
	public static final int refer_a_friend_submit = R.string.refer_a_friend_submit;
	public static final int sweepstakes_title = R.string.sweepstakes_title;
	public static final int sweepstakes_url = R.string.sweepstakes_url;
	public static final int terms_of_use_url = R.string.terms_of_use_url;
}
