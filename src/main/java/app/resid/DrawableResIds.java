/*
 * Holds public static int fields in three groups: literals named by upper-case letters, literals
 * named by lower-case letters (A to L each paired with a 0-suffixed partner), and fields copied
 * from the like-named R.drawable constant. None are final, so they are not compile-time constants;
 * the R.drawable copies are taken once, when this class initializes. No two literal fields share a
 * value, since each group ascends strictly and the groups occupy separate numeric bands.
 */
package app.resid;

public final class DrawableResIds
{
	/**
	 * Upper-case A to Z: twenty-six strictly ascending values, all above every unsuffixed
	 * lower-case value and below every 0-suffixed one.
	 */
	public static int drawableUpperA = 2131231355;
	public static int drawableUpperB = 2131231356;
	/**
	 * Spacing is uneven, for example B to C steps 13 while G to H steps 1, so a field's value
	 * cannot be derived from its letter; look each one up by name.
	 */
	public static int drawableUpperC = 2131231369;
	public static int drawableUpperD = 2131231376;
	public static int drawableUpperE = 2131231393;
	public static int drawableUpperF = 2131231438;
	public static int drawableUpperG = 2131231457;
	public static int drawableUpperH = 2131231458;
	public static int drawableUpperI = 2131231461;
	public static int drawableUpperJ = 2131231469;
	public static int drawableUpperK = 2131231470;
	public static int drawableUpperL = 2131231471;
	public static int drawableUpperM = 2131231477;
	public static int drawableUpperN = 2131231485;
	public static int drawableUpperO = 2131231492;
	public static int drawableUpperP = 2131231493;
	public static int drawableUpperQ = 2131231512;
	public static int drawableUpperR = 2131231513;
	public static int drawableUpperS = 2131231526;
	public static int drawableUpperT = 2131231527;
	public static int drawableUpperU = 2131231534;
	public static int drawableUpperV = 2131231544;
	public static int drawableUpperW = 2131231553;
	public static int drawableUpperX = 2131231557;
	public static int drawableUpperY = 2131231565;
	public static int drawableUpperZ = 2131231575;

	/**
	 * Each lower-case letter from A to L is followed by its 0-suffixed partner; no fixed offset
	 * links the two, for example A to A0 is 638 apart while B to B0 is 655.
	 */
	public static int drawableLowerA = 2131230964;
	public static int drawableLowerA0 = 2131231602;

	public static int drawableLowerB = 2131231001;
	public static int drawableLowerB0 = 2131231656;

	public static int drawableLowerC = 2131231026;
	public static int drawableLowerC0 = 2131231657;

	public static int drawableLowerD = 2131231035;
	public static int drawableLowerD0 = 2131231676;

	/**
	 * E through N run consecutively, 2131231099 to 2131231108, one apart each.
	 */
	public static int drawableLowerE = 2131231099;
	public static int drawableLowerE0 = 2131231794;

	public static int drawableLowerF = 2131231100;
	public static int drawableLowerF0 = 2131231826;

	public static int drawableLowerG = 2131231101;
	public static int drawableLowerG0 = 2131231834;

	public static int drawableLowerH = 2131231102;
	public static int drawableLowerH0 = 2131231952;

	public static int drawableLowerI = 2131231103;
	public static int drawableLowerI0 = 2131231953;

	public static int drawableLowerJ = 2131231104;
	public static int drawableLowerJ0 = 2131232129;

	public static int drawableLowerK = 2131231105;
	public static int drawableLowerK0 = 2131232139;

	public static int drawableLowerL = 2131231106;
	public static int drawableLowerL0 = 2131232173;

	/**
	 * From M onward the lower-case fields have no 0-suffixed partner.
	 */
	public static int drawableLowerM = 2131231107;
	public static int drawableLowerN = 2131231108;
	public static int drawableLowerO = 2131231116;
	public static int drawableLowerP = 2131231121;
	public static int drawableLowerQ = 2131231122;
	public static int drawableLowerR = 2131231123;
	public static int drawableLowerS = 2131231124;
	public static int drawableLowerT = 2131231131;
	public static int drawableLowerU = 2131231134;
	/**
	 * V to Y are consecutive, 2131231300 to 2131231303; Z comes five later at 2131231308.
	 */
	public static int drawableLowerV = 2131231300;
	public static int drawableLowerW = 2131231301;
	public static int drawableLowerX = 2131231302;
	public static int drawableLowerY = 2131231303;
	public static int drawableLowerZ = 2131231308;

	/**
	 * From here each field copies the R.drawable constant of the same name, and the fields are
	 * declared in character-code order of their names (upper case before underscore before lower
	 * case), so a new entry belongs at its sorted position.
	 */
	public static int accessible = R.drawable.accessible;
	public static int account_update_icon = R.drawable.account_update_icon;
	/**
	 * alertIcon and alert_icon are separate fields, each copied from its own R.drawable entry, as
	 * are accessible and ic_accessible; the one whose name matches the wanted R entry is the one
	 * to use.
	 */
	public static int alertIcon = R.drawable.alertIcon;
	public static int alert_icon = R.drawable.alert_icon;
	public static int backNavigationIcon = R.drawable.backNavigationIcon;
	public static int bg_cancellation_filled = R.drawable.bg_cancellation_filled;
	public static int bg_cancellation_outline = R.drawable.bg_cancellation_outline;
	/**
	 * cardLogo and cardLogoDiamond come from two distinct R.drawable entries.
	 */
	public static int cardLogo = R.drawable.cardLogo;
	public static int cardLogoDiamond = R.drawable.cardLogoDiamond;
	/**
	 * close, close_icon, ic_close and memberCardClose are four distinct fields with no link
	 * between them in this class.
	 */
	public static int close = R.drawable.close;
	public static int close_icon = R.drawable.close_icon;
	public static int ctaIcon = R.drawable.ctaIcon;
	/**
	 * defaultAlertIcon is separate from alertIcon and alert_icon; nothing here falls back from one
	 * to another.
	 */
	public static int defaultAlertIcon = R.drawable.defaultAlertIcon;
	public static int defaultDrawable = R.drawable.defaultDrawable;
	public static int defaultWeatherIcon = R.drawable.defaultWeatherIcon;
	public static int deleteIcon = R.drawable.deleteIcon;
	public static int detailsIcon = R.drawable.detailsIcon;
	public static int diminishedButtonIcon = R.drawable.diminishedButtonIcon;
	public static int directPayDialogButtonIcon = R.drawable.directPayDialogButtonIcon;
	public static int directPayImage = R.drawable.directPayImage;
	public static int directionsIcon = R.drawable.directionsIcon;
	public static int drawIconRes = R.drawable.drawIconRes;
	public static int drawImageRes = R.drawable.drawImageRes;
	public static int enrollmentHeaderIcon = R.drawable.enrollmentHeaderIcon;
	public static int enrollmentIcon = R.drawable.enrollmentIcon;
	public static int errorIcon = R.drawable.errorIcon;
	public static int ic_accessible = R.drawable.ic_accessible;
	public static int ic_close = R.drawable.ic_close;
	public static int ic_notify = R.drawable.ic_notify;
	public static int iconButtonIcon = R.drawable.iconButtonIcon;
	/**
	 * image_placeholder and room_placeholder are distinct copies; this class does not choose
	 * between them.
	 */
	public static int image_placeholder = R.drawable.image_placeholder;
	public static int infoIcon = R.drawable.infoIcon;
	public static int inlineIcon = R.drawable.inlineIcon;
	public static int memberCardClose = R.drawable.memberCardClose;
	public static int navigationIcon = R.drawable.navigationIcon;
	public static int primaryButtonIcon = R.drawable.primaryButtonIcon;
	public static int roomDetailsIcon = R.drawable.roomDetailsIcon;
	public static int roomDetailsSecondaryIcon = R.drawable.roomDetailsSecondaryIcon;
	public static int room_placeholder = R.drawable.room_placeholder;
	public static int secondaryButtonIcon = R.drawable.secondaryButtonIcon;
	public static int shortcutNearMeIcon = R.drawable.shortcutNearMeIcon;
	public static int shortcutReservationsIcon = R.drawable.shortcutReservationsIcon;
	public static int shortcutRewardsIcon = R.drawable.shortcutRewardsIcon;
	public static int summary_of_charges_icon = R.drawable.summary_of_charges_icon;
	public static int termsImage = R.drawable.termsImage;
	public static int tertiaryButtonIcon = R.drawable.tertiaryButtonIcon;
	public static int tertiaryIconButtonIcon = R.drawable.tertiaryIconButtonIcon;
	public static int textButtonIcon = R.drawable.textButtonIcon;
	/**
	 * The four tierIcon fields are independent copies; nothing in this class maps a tier name to
	 * one of them.
	 */
	public static int tierIconDiamond = R.drawable.tierIconDiamond;
	public static int tierIconGold = R.drawable.tierIconGold;
	public static int tierIconPlatinum = R.drawable.tierIconPlatinum;
	public static int tierIconStandard = R.drawable.tierIconStandard;
	public static int toolbarNavigation = R.drawable.toolbarNavigation;
	public static int upsellLinkIcon = R.drawable.upsellLinkIcon;
	public static int warningIcon = R.drawable.warningIcon;
}
