package theme;

/**
 * The colour resources of the view-based screens, by the names those screens use. The link, text
 * and timer colours are the app's own; the loyalty card colours follow the tiers (standard on the
 * brand green, gold, platinum, diamond).
 */
public final class AppColors {
	public static final int LINK = com.drabenix.android.R.color.LINK;
	public static final int TEXT_HIGHLIGHT = com.drabenix.android.R.color.TEXT_HIGHLIGHT;
	public static final int TEXT_PRIMARY = com.drabenix.android.R.color.TEXT_PRIMARY;
	public static final int actionLinkColor = com.drabenix.android.R.color.actionLinkColor;
	public static final int cancel_available_text = com.drabenix.android.R.color.cancel_available_text;
	public static final int cancel_expired_text = com.drabenix.android.R.color.cancel_expired_text;
	public static final int cardDiamondBackground = com.drabenix.android.R.color.cardDiamondBackground;
	public static final int cardDiamondIconTint = com.drabenix.android.R.color.cardDiamondIconTint;
	public static final int cardDiamondNameText = com.drabenix.android.R.color.cardDiamondNameText;
	public static final int cardDiamondNumberText = com.drabenix.android.R.color.cardDiamondNumberText;
	public static final int cardGoldBackground = com.drabenix.android.R.color.cardGoldBackground;
	public static final int cardGoldNameText = com.drabenix.android.R.color.cardGoldNameText;
	public static final int cardGoldNumberText = com.drabenix.android.R.color.cardGoldNumberText;
	public static final int cardIconTint = com.drabenix.android.R.color.cardIconTint;
	public static final int cardPlatinumBackground = com.drabenix.android.R.color.cardPlatinumBackground;
	public static final int cardPlatinumNameText = com.drabenix.android.R.color.cardPlatinumNameText;
	public static final int cardPlatinumNumberText = com.drabenix.android.R.color.cardPlatinumNumberText;
	public static final int cardStandardBackground = com.drabenix.android.R.color.cardStandardBackground;
	public static final int cardStandardText = com.drabenix.android.R.color.cardStandardText;
	public static final int confirmationColor = com.drabenix.android.R.color.confirmationColor;
	public static final int disabledColor = com.drabenix.android.R.color.disabledColor;
	public static final int errorLinkColor = com.drabenix.android.R.color.errorLinkColor;
	public static final int errorText = com.drabenix.android.R.color.errorText;
	public static final int freeCancellationBackground = com.drabenix.android.R.color.freeCancellationBackground;
	public static final int freeCancellationText = com.drabenix.android.R.color.freeCancellationText;
	public static final int highlightText = com.drabenix.android.R.color.highlightText;
	public static final int link = com.drabenix.android.R.color.link;
	public static final int linkColor = com.drabenix.android.R.color.linkColor;
	public static final int linkText = com.drabenix.android.R.color.linkText;
	public static final int link_text = com.drabenix.android.R.color.link_text;
	public static final int mutableFooter = com.drabenix.android.R.color.mutableFooter;
	public static final int nonRefundableBackground = com.drabenix.android.R.color.nonRefundableBackground;
	public static final int nonRefundableText = com.drabenix.android.R.color.nonRefundableText;
	public static final int points = com.drabenix.android.R.color.points;
	public static final int ppcTotal = com.drabenix.android.R.color.ppcTotal;
	public static final int price = com.drabenix.android.R.color.price;
	public static final int recovery_text = com.drabenix.android.R.color.recovery_text;
	public static final int textAlert = com.drabenix.android.R.color.textAlert;
	public static final int textDefault = com.drabenix.android.R.color.textDefault;
	public static final int timerAlertBackground = com.drabenix.android.R.color.timerAlertBackground;
	public static final int timerAlertText = com.drabenix.android.R.color.timerAlertText;
	public static final int timerBackground = com.drabenix.android.R.color.timerBackground;
	public static final int timerText = com.drabenix.android.R.color.timerText;

	private AppColors() {
	}
}
