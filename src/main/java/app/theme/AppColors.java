package app.theme;

import com.drabenix.android.R;

/**
 * The colour resources of the account screens: the member card of each loyalty tier (standard on
 * the brand green, gold, platinum, diamond) and the links of the account recovery screens.
 */
public final class AppColors {
	public static final int cardStandardBackground = R.color.cardStandardBackground;
	public static final int cardStandardText = R.color.cardStandardText;
	public static final int cardIconTint = R.color.cardIconTint;
	public static final int cardGoldBackground = R.color.cardGoldBackground;
	public static final int cardGoldNameText = R.color.cardGoldNameText;
	public static final int cardGoldNumberText = R.color.cardGoldNumberText;
	public static final int cardPlatinumBackground = R.color.cardPlatinumBackground;
	public static final int cardPlatinumNameText = R.color.cardPlatinumNameText;
	public static final int cardPlatinumNumberText = R.color.cardPlatinumNumberText;
	public static final int cardDiamondBackground = R.color.cardDiamondBackground;
	public static final int cardDiamondIconTint = R.color.cardDiamondIconTint;
	public static final int cardDiamondNameText = R.color.cardDiamondNameText;
	public static final int cardDiamondNumberText = R.color.cardDiamondNumberText;
	public static final int linkColor = R.color.linkColor;
	public static final int errorLinkColor = R.color.errorLinkColor;
	public static final int mutableFooter = R.color.mutableFooter;

	private AppColors() {
	}
}
