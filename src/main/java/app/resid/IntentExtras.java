/*
 * Builds namespaced string keys: each constant passes its bare name through extraKey, which
 * prepends one fixed dotted prefix ending in intent.extra., so all keys share a single namespace.
 * The constants are computed once, in declaration order, when the class initializes.
 */
package app.resid;

public class IntentExtras
{
	/**
	 * Each value is the prefix followed by the argument, so RATE_PLAN_CODE ends in
	 * intent.extra.RATE_PLAN_CODE; the twenty-one arguments are all distinct, so no two keys
	 * collide.
	 */
	public static final String RATE_PLAN_CODE = extraKey("RATE_PLAN_CODE");
	public static final String CHECK_IN_DATE = extraKey("CHECK_IN_DATE");
	public static final String CHECK_OUT_DATE = extraKey("CHECK_OUT_DATE");
	public static final String HOTEL_ID = extraKey("HOTEL_ID");
	public static final String ANALYTICS_PAGE_NAME = extraKey("ANALYTICS_PAGE_NAME");
	public static final String NAVIGATE_MY_REWARDS = extraKey("NAVIGATE_MY_REWARDS");
	public static final String NAVIGATE_HOME = extraKey("NAVIGATE_HOME");
	public static final String DISPLAY_ACCOUNT_UPDATE_DIALOG = extraKey("DISPLAY_ACCOUNT_UPDATE_DIALOG");
	public static final String CHECKOUT_RESPONSE = extraKey("CHECKOUT_RESPONSE");
	public static final String CHECKOUT_CRITERIA = extraKey("CHECKOUT_CRITERIA");
	public static final String RESERVATION = extraKey("RESERVATION");
	public static final String HOTEL_INFO = extraKey("HOTEL_INFO");
	public static final String GUEST = extraKey("GUEST");
	public static final String CONFIRMATION_NUMBER = extraKey("CONFIRMATION_NUMBER");
	public static final String GUEST_LAST_NAME = extraKey("GUEST_LAST_NAME");
	public static final String CP_AUTH_RESET_PWORD = extraKey("CP_AUTH_RESET_PWORD");
	public static final String ONLINE_ACCOUNT_STATUS = extraKey("ONLINE_ACCOUNT_STATUS");
	public static final String CONTEXT_ID = extraKey("CONTEXT_ID");
	public static final String PENDING_ROOM = extraKey("PENDING_ROOM");
	public static final String PROMOTION_DISCOUNT = extraKey("PROMOTION_DISCOUNT");
	public static final String EXTRA_RESULT = extraKey("EXTRA_RESULT");

	/**
	 * Delegates to extraKey, so either method yields equal strings for the same name and the two
	 * can be used interchangeably.
	 */
	public static String defineIntentExtra(String key)
	{
		return extraKey(key);
	}

	public static String extraKey(String key)
	{
		// %1$s inserts the first argument as text; a null key gives the prefix followed by the
		// word null rather than throwing.
		return String.format("com.drabenix.intent.extra.%1$s", key);
	}
}
