package app.di13;

import com.drabenix.android.R;

public final class SupportTypeIds
{
	public static final int BASE_SUPPORT_FACTORY = R.string.BASE_SUPPORT_FACTORY;
	public static final int BASE_SUPPORT_KEY = R.string.BASE_SUPPORT_KEY;
	public static final int CHOICE_BUTTON_TEXT = R.string.supportTypeIds_CHOICE_BUTTON_TEXT;
	public static final int CONTACT_KEY = R.string.CONTACT_KEY;
	public static final int FEATURE_KEY = R.string.FEATURE_KEY;
	public static final int FEEDBACK_FACTORY = R.string.FEEDBACK_FACTORY;
	public static final int FEEDBACK_KEY = R.string.FEEDBACK_KEY;
	public static final int FEEDBACK_SELECTOR = R.string.FEEDBACK_SELECTOR;
	public static final int HOTEL_SUPPORT_KEY = R.string.HOTEL_SUPPORT_KEY;
	public static final int INTERNAL_KEY = R.string.INTERNAL_KEY;
	public static final int PHONE_FACTORY = R.string.PHONE_FACTORY;
	public static final int PHONE_NUMBERS_KEY = R.string.PHONE_NUMBERS_KEY;
	public static final int POLICY_KEY = R.string.POLICY_KEY;
	public static final int RATES_KEY = R.string.RATES_KEY;
	public static final int RATING_KEY = R.string.RATING_KEY;
	public static final int REVIEW_KEY = R.string.REVIEW_KEY;
	public static final int ROOM_KEY = R.string.ROOM_KEY;
	public static final int SCREEN_KEY = R.string.SCREEN_KEY;
	public static final int SUMMARY_KEY = R.string.SUMMARY_KEY;
	public static final int TEXT_LINE_100 = R.string.supportTypeIds_TEXT_LINE_100;
	public static final int TEXT_LINE_121 = R.string.supportTypeIds_TEXT_LINE_121;
	public static final int TEXT_LINE_126 = R.string.supportTypeIds_TEXT_LINE_126;
	public static final int TEXT_LINE_94 = R.string.supportTypeIds_TEXT_LINE_94;
	public static final int TEXT_LINE_99 = R.string.supportTypeIds_TEXT_LINE_99;
}
